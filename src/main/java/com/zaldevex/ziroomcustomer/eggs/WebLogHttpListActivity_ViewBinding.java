/*
 * Attaches a WebLogHttpListActivity to the views under a source view. The constructor stores the
 * list and text view in the activity's fields, then routes list item taps and back-button clicks
 * to the activity's handlers. unbind reverses this exactly once: it clears the fields and
 * listeners, and a second call throws because target is already null.
 */
package com.zaldevex.ziroomcustomer.eggs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;

public class WebLogHttpListActivity_ViewBinding<T extends WebLogHttpListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still detach the item listener after the activity's field has
   * been nulled.
   */
  private View webLogHttpListView;

  private View backView;

  public WebLogHttpListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.web_log_http_list, "field 'web_log_http_list' and method 'onItemClick'");
    target.web_log_http_list = Utils.castView(view, R.id.web_log_http_list, "field 'web_log_http_list'", ListView.class);
    webLogHttpListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Each tap is reported to the analytics agent first, then forwarded unchanged to the
        // activity.
        VdsAgent.onItemClick(this,parent, itemView, position, id);
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.web_log_http_tv = Utils.findRequiredViewAsType(source, R.id.web_log_http_tv, "field 'web_log_http_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClic.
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
    // A null target marks a binding already released, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these stops the activity holding on to views after unbinding.
    target.web_log_http_list = null;
    target.web_log_http_tv = null;

    ((AdapterView<?>) webLogHttpListView).setOnItemClickListener(null);
    webLogHttpListView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
