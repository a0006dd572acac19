/*
 * Connects GeneralPayActivity's annotated view fields and its onClick method to the inflated
 * layout, and releases them again. The constructor looks up each required view by id, assigns the
 * typed fields, and routes both the submit button and the back icon to the single target.onClick.
 * unbind reverses every step and may run only once, since it nulls target and then refuses a
 * second call.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;

public class GeneralPayActivity_ViewBinding<T extends GeneralPayActivity> implements Unbinder {
  protected T target;

  private View viewSubmit;

  private View viewBack;

  public GeneralPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout without these ids fails at bind time rather than later.
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_people = Utils.findRequiredViewAsType(source, R.id.tv_order_people, "field 'tv_order_people'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_address = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tv_order_address'", TextView.class);
    target.tv_order_sum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tv_order_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not send two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back has no field in the activity, so only the listener and the viewBack reference are
    // kept.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_num = null;
    target.tv_order_people = null;
    target.tv_order_time = null;
    target.tv_order_address = null;
    target.tv_order_sum = null;
    target.btn_submit = null;

    // Removing the listeners drops the views' references to target, so the view tree no longer
    // holds the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
