/*
 * Connects the views of an inflated order detail layout to fields of a
 * MovingVanOrderDetailFragment and later disconnects them. The constructor looks up each id in the
 * given root view, type-checks it and assigns it to the matching target field. Two of those views,
 * the cancel-order layout and the copy icon, also get debounced click listeners that forward to
 * target.onClick. unbind may run once after construction: it nulls every bound field, detaches
 * both listeners and drops the target, and a second call throws.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshScrollView;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;

/**
 * The type parameter lets one binding class serve subclasses of the fragment, since every
 * assignment goes through fields that T inherits.
 */
public class MovingVanOrderDetailFragment_ViewBinding<T extends MovingVanOrderDetailFragment> implements Unbinder {

    /**
     * Held so unbind can reach the fields to clear; it is null once unbind has run, which is how a
     * repeat call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the fragment field
     * ll_cancle_order refers to the same object.
     */
    private View cancelOrderClickView;
    private View copyClickView;

    public MovingVanOrderDetailFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // Each required lookup throws if the id is absent from view, and the quoted description
        // names the field in the error message, so a layout missing any of these ids fails at bind
        // time instead of leaving a null field. This one stays an untyped View; the later lookups
        // cast to the class passed as the last argument.
        target.ii_cleaner_info = Utils.findRequiredView(view, R.id.ii_cleaner_info, "field 'ii_cleaner_info'");
        target.ci_cleaner_header = Utils.findRequiredViewAsType(view, R.id.ci_cleaner_header, "field 'ci_cleaner_header'", SimpleDraweeView.class);
        target.tv_service_name = Utils.findRequiredViewAsType(view, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
        target.tv_my_num = Utils.findRequiredViewAsType(view, R.id.tv_my_num, "field 'tv_my_num'", TextView.class);
        target.iv_star1 = Utils.findRequiredViewAsType(view, R.id.iv_star1, "field 'iv_star1'", ImageView.class);
        target.iv_star2 = Utils.findRequiredViewAsType(view, R.id.iv_star2, "field 'iv_star2'", ImageView.class);
        target.iv_star3 = Utils.findRequiredViewAsType(view, R.id.iv_star3, "field 'iv_star3'", ImageView.class);
        target.iv_star4 = Utils.findRequiredViewAsType(view, R.id.iv_star4, "field 'iv_star4'", ImageView.class);
        target.iv_star5 = Utils.findRequiredViewAsType(view, R.id.iv_star5, "field 'iv_star5'", ImageView.class);
        target.tv_service_num = Utils.findRequiredViewAsType(view, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
        target.tv_order = Utils.findRequiredViewAsType(view, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.rl_order = Utils.findRequiredViewAsType(view, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
        target.tv_order_time = Utils.findRequiredViewAsType(view, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_order_phone = Utils.findRequiredViewAsType(view, R.id.tv_order_phone, "field 'tv_order_phone'", TextView.class);
        target.tv_order_start_address = Utils.findRequiredViewAsType(view, R.id.tv_order_start_address, "field 'tv_order_start_address'", TextView.class);
        target.tv_order_end_address = Utils.findRequiredViewAsType(view, R.id.tv_order_end_address, "field 'tv_order_end_address'", TextView.class);
        target.tv_order_special_need = Utils.findRequiredViewAsType(view, R.id.tv_order_special_need, "field 'tv_order_special_need'", TextView.class);
        target.rl_pull = Utils.findRequiredViewAsType(view, R.id.rl_pull, "field 'rl_pull'", RelativeLayout.class);
        target.tv_pull = Utils.findRequiredViewAsType(view, R.id.tv_pull, "field 'tv_pull'", TextView.class);
        target.iv_pull = Utils.findRequiredViewAsType(view, R.id.iv_pull, "field 'iv_pull'", ImageView.class);
        target.lv_item = Utils.findRequiredViewAsType(view, R.id.lv_item, "field 'lv_item'", ListViewForScrollView.class);
        target.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(view, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_single_time = Utils.findRequiredViewAsType(view, R.id.tv_single_time, "field 'tv_single_time'", TextView.class);
        // Fetched untyped first so the same instance can be cast for the field and also receive
        // the listener; the description mentions both uses so a failure message covers either.
        View cancelOrderView = Utils.findRequiredView(view, R.id.ll_cancle_order, "field 'll_cancle_order' and method 'onClick'");
        target.ll_cancle_order = Utils.castView(cancelOrderView, R.id.ll_cancle_order, "field 'll_cancle_order'", LinearLayout.class);
        this.cancelOrderClickView = cancelOrderView;
        // Debounced so a quick double tap does not reach onClick twice. The same target.onClick
        // also serves the copy icon below, so the clicked view passed in is the only way to tell
        // the two apart.
        cancelOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_commit = Utils.findRequiredViewAsType(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.ll_special = Utils.findRequiredViewAsType(view, R.id.ll_special, "field 'll_special'", LinearLayout.class);
        target.ci_share_banner = Utils.findRequiredViewAsType(view, R.id.ci_share_banner, "field 'ci_share_banner'", SimpleDraweeView.class);
        target.refreshScrollView = Utils.findRequiredViewAsType(view, R.id.refresh_scrollview, "field 'refreshScrollView'", PullToRefreshScrollView.class);
        // Same pattern as the cancel-order view: one lookup feeds both the typed field and the
        // listener registration.
        View copyView = Utils.findRequiredView(view, R.id.iv_copy, "field 'iv_copy' and method 'onClick'");
        target.iv_copy = Utils.castView(copyView, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        this.copyClickView = copyView;
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rl_pay_way = Utils.findRequiredViewAsType(view, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
        target.tv_pay_way = Utils.findRequiredViewAsType(view, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the check and the clearing use one reference; null here means
        // unbind already ran.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the view hierarchy be collected even if the fragment instance
        // outlives its views.
        target.ii_cleaner_info = null;
        target.ci_cleaner_header = null;
        target.tv_service_name = null;
        target.tv_my_num = null;
        target.iv_star1 = null;
        target.iv_star2 = null;
        target.iv_star3 = null;
        target.iv_star4 = null;
        target.iv_star5 = null;
        target.tv_service_num = null;
        target.tv_order = null;
        target.rl_order = null;
        target.tv_order_time = null;
        target.tv_order_phone = null;
        target.tv_order_start_address = null;
        target.tv_order_end_address = null;
        target.tv_order_special_need = null;
        target.rl_pull = null;
        target.tv_pull = null;
        target.iv_pull = null;
        target.lv_item = null;
        target.tv_price = null;
        target.tv_order_num = null;
        target.tv_single_time = null;
        target.ll_cancle_order = null;
        target.tv_commit = null;
        target.ll_special = null;
        target.ci_share_banner = null;
        target.refreshScrollView = null;
        target.iv_copy = null;
        target.rl_pay_way = null;
        target.tv_pay_way = null;
        // Each anonymous listener captures target, so leaving it attached would keep the fragment
        // reachable from the views; after removal the view references are dropped too.
        this.cancelOrderClickView.setOnClickListener(null);
        this.cancelOrderClickView = null;
        this.copyClickView.setOnClickListener(null);
        this.copyClickView = null;
        // Cleared last, so a second unbind fails the check above and throws.
        this.target = null;
    }
}
