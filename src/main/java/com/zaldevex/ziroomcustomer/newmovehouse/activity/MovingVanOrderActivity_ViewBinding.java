/*
 * Connects a moving van order screen to its layout. The constructor looks up six views by id,
 * stores them in the activity's fields, and gives five of them debounced click listeners that all
 * call the activity's single onClick. The views that carry listeners are kept here so unbind can
 * later remove those listeners. unbind then nulls the activity's fields and its own target, so a
 * second unbind fails.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;

public class MovingVanOrderActivity_ViewBinding<T extends MovingVanOrderActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the listener; back and chat have no activity field of their
     * own.
     */
    private View viewBack;
    private View viewChat;
    private View viewOrderState;
    private View viewOrderDetail;
    private View viewCommit;

    public MovingVanOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the layout lacks the id or the
        // view has another type, naming the field from the quoted text, so a layout change fails
        // at bind time.
        target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the field and the click listener, which is why the text names
        // both; castView then checks the type.
        View view = Utils.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state' and method 'onClick'");
        target.tv_order_state = Utils.castView(view, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
        this.viewOrderState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners go to this same onClick, and the clicked view is all it gets
                // to tell order state, order detail, commit, back and chat apart.
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'tv_order_detail' and method 'onClick'");
        target.tv_order_detail = Utils.castView(view2, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
        this.viewOrderDetail = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
        target.tv_commit = Utils.castView(view3, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        this.viewCommit = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back and chat are looked up only for their clicks; no activity field receives them.
        View view4 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.viewBack = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_chat, "method 'onClick'");
        this.viewChat = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind, so a repeated call throws instead of
        // passing silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.vp_detail = null;
        t.tv_title = null;
        t.tv_order_state = null;
        t.tv_order_detail = null;
        t.mIndicator = null;
        t.tv_commit = null;
        // Each listener is removed before its reference is dropped, because afterwards the view
        // could no longer be reached to detach it.
        this.viewOrderState.setOnClickListener(null);
        this.viewOrderState = null;
        this.viewOrderDetail.setOnClickListener(null);
        this.viewOrderDetail = null;
        this.viewCommit.setOnClickListener(null);
        this.viewCommit = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewChat.setOnClickListener(null);
        this.viewChat = null;
        this.target = null;
    }
}
