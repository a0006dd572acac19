/*
 * Binds an ErrorLogListActivity to its layout. The list view is found, cast to SlideDeleteListView
 * and stored in the target. Its item clicks are reported to GrowingIO's VdsAgent first and then
 * forwarded to the target's onItemClick. The constructor also stores the "no file" text view and
 * sends back-view clicks to onClic. Each view that gets a listener is kept in a field so that
 * unbind can detach it and then clear the target.
 */
package com.zaldevex.ziroomcustomer.eggs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.eggs.widget.SlideDeleteListView;

public class ErrorLogListActivity_ViewBinding<T extends ErrorLogListActivity> implements Unbinder {
  protected T target;

  private View errorLogListView;

  private View backView;

  public ErrorLogListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the item-click handler, which is why the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.error_log_list, "field 'error_log_list' and method 'onItemClick'");
    target.error_log_list = Utils.castView(view, R.id.error_log_list, "field 'error_log_list'", SlideDeleteListView.class);
    // This raw view reference is what unbind later uses to remove the item listener.
    errorLogListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // GrowingIO click tracking
        VdsAgent.onItemClick(this, parent, itemView, position, id);
        // The target receives the same parent, item view, position and id only after the tracking
        // call has returned.
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.error_log_not_file_tv = Utils.findRequiredViewAsType(source, R.id.error_log_not_file_tv, "field 'error_log_not_file_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed once, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.error_log_list = null;
    target.error_log_not_file_tv = null;

    ((AdapterView<?>) errorLogListView).setOnItemClickListener(null);
    // The item listener is cleared before the reference is dropped, so the list keeps no reference
    // back to the activity.
    errorLogListView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
