/*
 * Binds MovingVanDetailActivity's views in the ButterKnife style. The constructor looks up each
 * required view by id, casts it into the target's field, and gives four views debouncing click
 * listeners that forward to target.onClick. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;

public class MovingVanDetailActivity_ViewBinding<T extends MovingVanDetailActivity> implements Unbinder {
  protected T target;

  /**
   * View references kept so unbind can detach the listeners; rl_order_detail has a listener but no
   * field in the target.
   */
  private View viewIvBack;

  private View viewRlOrderState;

  private View viewRlChat;

  private View viewRlOrderDetail;

  public MovingVanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.view_line_state = Utils.findRequiredView(source, R.id.view_line_state, "field 'view_line_state'");
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    target.view_line_detail = Utils.findRequiredView(source, R.id.view_line_detail, "field 'view_line_detail'");
    view = Utils.findRequiredView(source, R.id.rl_order_state, "field 'rl_order_state' and method 'onClick'");
    target.rl_order_state = Utils.castView(view, R.id.rl_order_state, "field 'rl_order_state'", RelativeLayout.class);
    viewRlOrderState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rl_chat' and method 'onClick'");
    target.rl_chat = Utils.castView(view, R.id.rl_chat, "field 'rl_chat'", RelativeLayout.class);
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click method is bound here, so no target field is written for this view.
    view = Utils.findRequiredView(source, R.id.rl_order_detail, "method 'onClick'");
    viewRlOrderDetail = view;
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
    // The target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_order_state = null;
    target.view_line_state = null;
    target.tv_order_detail = null;
    target.view_line_detail = null;
    target.rl_order_state = null;
    target.framelayout = null;
    target.rl_chat = null;

    // Removing the listeners drops the views' references to the activity's onClick.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlOrderState.setOnClickListener(null);
    viewRlOrderState = null;
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
    viewRlOrderDetail.setOnClickListener(null);
    viewRlOrderDetail = null;

    this.target = null;
  }
}
