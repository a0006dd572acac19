/*
 * Binds LifeOrderListActivity's five view fields and routes the two tab labels and the back icon
 * to its single onClick, which tells them apart by view id. The constructor requires every id to
 * be present in the inflated layout and keeps each clickable view so its listener can be removed
 * later. unbind clears the fields, detaches the three listeners and then forbids a second call by
 * nulling target.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.widget.XListView;

public class LifeOrderListActivity_ViewBinding<T extends LifeOrderListActivity> implements Unbinder {
  protected T target;

  private View viewOngoingList;

  private View viewHistoryList;

  private View viewBack;

  public LifeOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw at bind time if an id is missing or its view has another class, for
    // example if xl_life were not an XListView.
    target.xl_life = Utils.findRequiredViewAsType(source, R.id.xl_life, "field 'xl_life'", XListView.class);
    target.rl_un_info = Utils.findRequiredViewAsType(source, R.id.rl_un_info, "field 'rl_un_info'", RelativeLayout.class);
    target.tv_more_type = Utils.findRequiredViewAsType(source, R.id.tv_more_type, "field 'tv_more_type'", TextView.class);
    // Each tab label is both a field and a click source, so the found view is cast into the field
    // and also kept for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_ongoing_list, "field 'tv_ongoing_list' and method 'onClick'");
    target.tv_ongoing_list = Utils.castView(view, R.id.tv_ongoing_list, "field 'tv_ongoing_list'", TextView.class);
    viewOngoingList = view;
    // Debouncing drops a second tap that lands before the first has been handled, so a tab is not
    // cleared and reloaded twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_list, "field 'tv_history_list' and method 'onClick'");
    target.tv_history_list = Utils.castView(view, R.id.tv_history_list, "field 'tv_history_list'", TextView.class);
    viewHistoryList = view;
    // Same routing for the history tab; onClick tells the two tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xl_life = null;
    target.rl_un_info = null;
    target.tv_more_type = null;
    target.tv_ongoing_list = null;
    target.tv_history_list = null;

    // Detaching the listeners removes the views' references back to the activity.
    viewOngoingList.setOnClickListener(null);
    viewOngoingList = null;
    viewHistoryList.setOnClickListener(null);
    viewHistoryList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
