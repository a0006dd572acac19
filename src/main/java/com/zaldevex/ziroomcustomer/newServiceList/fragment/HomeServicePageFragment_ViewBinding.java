/*
 * Binds a HomeServicePageFragment's views to its fields in the ButterKnife binding pattern. The
 * constructor looks each view up by id in source, checks its type and stores it on target; unbind
 * later clears every one of those fields. The cleaner and keeper card layouts also get debouncing
 * click listeners that forward to target.onClick. The binding keeps its own references to those
 * two views so that unbind can detach their listeners. target is the state both methods share, and
 * unbind may run only once, because it nulls target and a second call throws.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.commonlibrary.widget.convenientbanner.ConvenientBanner;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newclean.cardpay.MyGridView;

public class HomeServicePageFragment_ViewBinding<T extends HomeServicePageFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null by unbind, which marks the bindings as
     * cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener; target.rl_service_cleaner is the same
     * view cast to RelativeLayout.
     */
    private View serviceCleanerView;
    private View serviceKeeperView;

    public HomeServicePageFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent from source or the view is of another
        // class, with the quoted field text in the message, so the layout must contain every id
        // bound below.
        target.banner_service = Utils.findRequiredViewAsType(source, R.id.zi_banner_service, "field 'banner_service'", ConvenientBanner.class);
        target.ll_service_story = Utils.findRequiredViewAsType(source, R.id.ll_service_story, "field 'll_service_story'", LinearLayout.class);
        target.rv_service_story = Utils.findRequiredViewAsType(source, R.id.rv_service_story, "field 'rv_service_story'", RecyclerView.class);
        target.ll_hot_recommend = Utils.findRequiredViewAsType(source, R.id.ll_hot_recommend, "field 'll_hot_recommend'", LinearLayout.class);
        target.gv_hot_recommend = Utils.findRequiredViewAsType(source, R.id.gv_hot_recommend, "field 'gv_hot_recommend'", MyGridView.class);
        target.ll_choice_service = Utils.findRequiredViewAsType(source, R.id.ll_choice_service, "field 'll_choice_service'", LinearLayout.class);
        target.gv_choice_service = Utils.findRequiredViewAsType(source, R.id.gv_choice_service, "field 'gv_choice_service'", MyGridView.class);
        target.ll_choice_youpin = Utils.findRequiredViewAsType(source, R.id.ll_choice_youpin, "field 'll_choice_youpin'", LinearLayout.class);
        target.vp_ziroomer = Utils.findRequiredViewAsType(source, R.id.vp_ziroomer, "field 'vp_ziroomer'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
        target.gv_choice_youpin = Utils.findRequiredViewAsType(source, R.id.gv_choice_youpin, "field 'gv_choice_youpin'", MyGridView.class);
        // Bound through a plain lookup and stored as a View without a cast, like the three line_
        // views further down.
        target.ii_my_service_people = Utils.findRequiredView(source, R.id.ii_my_service_people, "field 'ii_my_service_people'");
        // The view is looked up once and then cast, so the field and the click listener refer to
        // the same object; the description also names 'onClick' for the error message.
        View view = Utils.findRequiredView(source, R.id.rl_service_cleaner, "field 'rl_service_cleaner' and method 'onClick'");
        target.rl_service_cleaner = Utils.castView(view, R.id.rl_service_cleaner, "field 'rl_service_cleaner'", RelativeLayout.class);
        this.serviceCleanerView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both cards call the same target.onClick, which receives v and can tell the cards
                // apart only from the view itself, for example by its id.
                target.onClick(v);
            }
        });
        target.ci_cleaner = Utils.findRequiredViewAsType(source, R.id.ci_cleaner, "field 'ci_cleaner'", SimpleDraweeView.class);
        target.tv_cleaner_name = Utils.findRequiredViewAsType(source, R.id.tv_cleaner_name, "field 'tv_cleaner_name'", TextView.class);
        target.iv_cleaner_star1 = Utils.findRequiredViewAsType(source, R.id.iv_cleaner_star1, "field 'iv_cleaner_star1'", ImageView.class);
        target.iv_cleaner_star2 = Utils.findRequiredViewAsType(source, R.id.iv_cleaner_star2, "field 'iv_cleaner_star2'", ImageView.class);
        target.iv_cleaner_star3 = Utils.findRequiredViewAsType(source, R.id.iv_cleaner_star3, "field 'iv_cleaner_star3'", ImageView.class);
        target.iv_cleaner_star4 = Utils.findRequiredViewAsType(source, R.id.iv_cleaner_star4, "field 'iv_cleaner_star4'", ImageView.class);
        target.iv_cleaner_star5 = Utils.findRequiredViewAsType(source, R.id.iv_cleaner_star5, "field 'iv_cleaner_star5'", ImageView.class);
        target.tv_cleaner_score = Utils.findRequiredViewAsType(source, R.id.tv_cleaner_score, "field 'tv_cleaner_score'", TextView.class);
        target.tv_cleaner_count = Utils.findRequiredViewAsType(source, R.id.tv_cleaner_count, "field 'tv_cleaner_count'", TextView.class);
        target.tv_to_cleaner = Utils.findRequiredViewAsType(source, R.id.tv_to_cleaner, "field 'tv_to_cleaner'", TextView.class);
        target.tv_cleaner_desc = Utils.findRequiredViewAsType(source, R.id.tv_cleaner_desc, "field 'tv_cleaner_desc'", TextView.class);
        // Same lookup, cast, stored reference and debounced forwarding as the cleaner card above.
        View view2 = Utils.findRequiredView(source, R.id.rl_service_keeper, "field 'rl_service_keeper' and method 'onClick'");
        target.rl_service_keeper = Utils.castView(view2, R.id.rl_service_keeper, "field 'rl_service_keeper'", RelativeLayout.class);
        this.serviceKeeperView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ci_keeper = Utils.findRequiredViewAsType(source, R.id.ci_keeper, "field 'ci_keeper'", SimpleDraweeView.class);
        target.tv_keeper_name = Utils.findRequiredViewAsType(source, R.id.tv_keeper_name, "field 'tv_keeper_name'", TextView.class);
        target.tv_my_keeper_count = Utils.findRequiredViewAsType(source, R.id.tv_my_keeper_count, "field 'tv_my_keeper_count'", TextView.class);
        target.tv_keeper_desc = Utils.findRequiredViewAsType(source, R.id.tv_keeper_desc, "field 'tv_keeper_desc'", TextView.class);
        target.tv_to_keeper = Utils.findRequiredViewAsType(source, R.id.tv_to_keeper, "field 'tv_to_keeper'", TextView.class);
        target.line_cleaner = Utils.findRequiredView(source, R.id.line_cleaner, "field 'line_cleaner'");
        target.line_keeper = Utils.findRequiredView(source, R.id.line_keeper, "field 'line_keeper'");
        target.line_banner = Utils.findRequiredView(source, R.id.line_banner, "field 'line_banner'");
        target.iv_keeper_star1 = Utils.findRequiredViewAsType(source, R.id.iv_keeper_star1, "field 'iv_keeper_star1'", ImageView.class);
        target.iv_keeper_star2 = Utils.findRequiredViewAsType(source, R.id.iv_keeper_star2, "field 'iv_keeper_star2'", ImageView.class);
        target.iv_keeper_star3 = Utils.findRequiredViewAsType(source, R.id.iv_keeper_star3, "field 'iv_keeper_star3'", ImageView.class);
        target.iv_keeper_star4 = Utils.findRequiredViewAsType(source, R.id.iv_keeper_star4, "field 'iv_keeper_star4'", ImageView.class);
        target.iv_keeper_star5 = Utils.findRequiredViewAsType(source, R.id.iv_keeper_star5, "field 'iv_keeper_star5'", ImageView.class);
        target.tv_keeper_score = Utils.findRequiredViewAsType(source, R.id.tv_keeper_score, "field 'tv_keeper_score'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the view hierarchy be released while the fragment object lives
        // on. The 39 fields cleared here match the constructor's assignments one for one, so any
        // field bound above must also be cleared here.
        t.banner_service = null;
        t.ll_service_story = null;
        t.rv_service_story = null;
        t.ll_hot_recommend = null;
        t.gv_hot_recommend = null;
        t.ll_choice_service = null;
        t.gv_choice_service = null;
        t.ll_choice_youpin = null;
        t.vp_ziroomer = null;
        t.dotLayout = null;
        t.gv_choice_youpin = null;
        t.ii_my_service_people = null;
        t.rl_service_cleaner = null;
        t.ci_cleaner = null;
        t.tv_cleaner_name = null;
        t.iv_cleaner_star1 = null;
        t.iv_cleaner_star2 = null;
        t.iv_cleaner_star3 = null;
        t.iv_cleaner_star4 = null;
        t.iv_cleaner_star5 = null;
        t.tv_cleaner_score = null;
        t.tv_cleaner_count = null;
        t.tv_to_cleaner = null;
        t.tv_cleaner_desc = null;
        t.rl_service_keeper = null;
        t.ci_keeper = null;
        t.tv_keeper_name = null;
        t.tv_my_keeper_count = null;
        t.tv_keeper_desc = null;
        t.tv_to_keeper = null;
        t.line_cleaner = null;
        t.line_keeper = null;
        t.line_banner = null;
        t.iv_keeper_star1 = null;
        t.iv_keeper_star2 = null;
        t.iv_keeper_star3 = null;
        t.iv_keeper_star4 = null;
        t.iv_keeper_star5 = null;
        t.tv_keeper_score = null;
        // Removing the listeners drops the anonymous listeners, which hold target, from the views
        // before the binding releases its own references.
        this.serviceCleanerView.setOnClickListener(null);
        this.serviceCleanerView = null;
        this.serviceKeeperView.setOnClickListener(null);
        this.serviceKeeperView = null;
        // Cleared last, so a second unbind call reaches the IllegalStateException above instead of
        // nulling fields again.
        this.target = null;
    }
}
