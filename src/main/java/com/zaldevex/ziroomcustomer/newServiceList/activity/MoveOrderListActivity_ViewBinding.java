/*
 * Binds MoveOrderListActivity's three view fields and sends back-icon clicks to its onClick;
 * unbind clears them and may be called only once.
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

public class MoveOrderListActivity_ViewBinding<T extends MoveOrderListActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  public MoveOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws at bind time if the id is missing from the layout or its view has a
    // different class.
    target.xl_move = Utils.findRequiredViewAsType(source, R.id.xl_move, "field 'xl_move'", XListView.class);
    target.rl_un_info = Utils.findRequiredViewAsType(source, R.id.rl_un_info, "field 'rl_un_info'", RelativeLayout.class);
    target.tv_more_type = Utils.findRequiredViewAsType(source, R.id.tv_more_type, "field 'tv_more_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // Only the back icon is clickable here; the debounced listener passes the view to onClick,
    // which finishes the activity for that id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Thrown on a second unbind, because the first one ends by nulling target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xl_move = null;
    target.rl_un_info = null;
    target.tv_more_type = null;

    // Detaching the listener removes the view's reference back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
