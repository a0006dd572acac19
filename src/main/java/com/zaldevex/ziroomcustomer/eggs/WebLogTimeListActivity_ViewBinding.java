/*
 * Attaches a WebLogTimeListActivity to the views under a source view. The constructor stores the
 * list and text view in the activity's fields. It routes item taps to onItemClick, and routes both
 * the back icon and the delete-all control to the single onClic handler, which must tell them
 * apart by the clicked view. unbind clears the fields and all three listeners once; calling it
 * again throws because target is already null.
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

public class WebLogTimeListActivity_ViewBinding<T extends WebLogTimeListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the item listener after the activity's field is nulled.
   */
  private View webLogTimeListView;

  private View backView;

  private View deleteAllView;

  public WebLogTimeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.web_log_time_list, "field 'web_log_time_list' and method 'onItemClick'");
    // The view is cast to SlideDeleteListView, so the layout must declare that widget under this
    // id or binding fails.
    target.web_log_time_list = Utils.castView(view, R.id.web_log_time_list, "field 'web_log_time_list'", SlideDeleteListView.class);
    webLogTimeListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The tap goes to the analytics agent before the activity sees it.
        VdsAgent.onItemClick(this,parent, itemView, position, id);
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.web_log_time_tv = Utils.findRequiredViewAsType(source, R.id.web_log_time_tv, "field 'web_log_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
    backView = view;
    // Debouncing drops rapid repeat clicks before onClic runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
    // Delete-all shares onClic with the back icon, each with its own listener instance.
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onClic'");
    deleteAllView = view;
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
    // A null target means unbind already ran; a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web_log_time_list = null;
    target.web_log_time_tv = null;

    ((AdapterView<?>) webLogTimeListView).setOnItemClickListener(null);
    // Listener removal relies on the saved view reference because the target's field was cleared
    // above.
    webLogTimeListView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;

    // Dropping the target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
