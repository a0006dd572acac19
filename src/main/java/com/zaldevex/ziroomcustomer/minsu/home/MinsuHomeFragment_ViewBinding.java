/*
 * Binds the views of a MinsuHomeFragment layout to the fragment's fields, and later clears them
 * again. The constructor looks up each view by ID under the given root and assigns it, cast to the
 * field's type, straight into the target. unbind then sets the same fields, and finally the
 * target, to null. An instance must be built after the layout exists, and unbind can run only once
 * per instance.
 */
package com.zaldevex.ziroomcustomer.minsu.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.commonlibrary.widget.convenientbanner.ConvenientBanner;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.minsu.home.view.MinsuHomeRecyclerView;
import com.zaldevex.ziroomcustomer.minsu.home.view.MinsuHomeRecyclerViewHouseItem;
import com.zaldevex.ziroomcustomer.minsu.home.view.MinsuHomeRecyclerViewTop;

public class MinsuHomeFragment_ViewBinding<T extends MinsuHomeFragment> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The target's fields are written directly, so they must not be private; the root view must
     * already contain every ID looked up below.
     */
    public MinsuHomeFragment_ViewBinding(T t, View view) {
        this.target = t;
        // findRequiredViewAsType throws when the ID is absent or the view is not of the given
        // class, putting the quoted description in its message. Each of these views must therefore
        // exist in every layout this root can come from.
        t.minsu_home_ad_banner = Utils.findRequiredViewAsType(view, R.id.minsu_home_ad_banner, "field 'minsu_home_ad_banner'", ConvenientBanner.class);
        t.iv_top_banner = Utils.findRequiredViewAsType(view, R.id.iv_top_banner, "field 'iv_top_banner'", SimpleDraweeView.class);
        t.iv_search = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        // These five sections share the MinsuHomeRecyclerView class and differ only by layout ID.
        t.minsu_home_mdd = Utils.findRequiredViewAsType(view, R.id.minsu_home_mdd, "field 'minsu_home_mdd'", MinsuHomeRecyclerView.class);
        t.minsu_home_zry = Utils.findRequiredViewAsType(view, R.id.minsu_home_zry, "field 'minsu_home_zry'", MinsuHomeRecyclerView.class);
        t.minsu_home_huanx = Utils.findRequiredViewAsType(view, R.id.minsu_home_huanx, "field 'minsu_home_huanx'", MinsuHomeRecyclerView.class);
        t.minsu_home_fangd = Utils.findRequiredViewAsType(view, R.id.minsu_home_fangd, "field 'minsu_home_fangd'", MinsuHomeRecyclerView.class);
        t.minsu_home_pinp = Utils.findRequiredViewAsType(view, R.id.minsu_home_pinp, "field 'minsu_home_pinp'", MinsuHomeRecyclerView.class);
        // These three use a different view class, so a layout that swapped the class for any of
        // them would fail the type check.
        t.minsu_home_new = Utils.findRequiredViewAsType(view, R.id.minsu_home_new, "field 'minsu_home_new'", MinsuHomeRecyclerViewHouseItem.class);
        t.minsu_home_today = Utils.findRequiredViewAsType(view, R.id.minsu_home_today, "field 'minsu_home_today'", MinsuHomeRecyclerViewHouseItem.class);
        t.minsu_home_history = Utils.findRequiredViewAsType(view, R.id.minsu_home_history, "field 'minsu_home_history'", MinsuHomeRecyclerViewHouseItem.class);
        t.minsu_home_top = Utils.findRequiredViewAsType(view, R.id.minsu_home_top, "field 'minsu_home_top'", MinsuHomeRecyclerViewTop.class);
        t.to_landlord = Utils.findRequiredViewAsType(view, R.id.to_landlord, "field 'to_landlord'", TextView.class);
        t.to_minsu_customer_service = Utils.findRequiredViewAsType(view, R.id.to_minsu_customer_service, "field 'to_minsu_customer_service'", TextView.class);
        t.lav_home = Utils.findRequiredViewAsType(view, R.id.lav_home, "field 'lav_home'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second call after a completed unbind throws instead of silently doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each field makes the fragment drop its view references, so code that reads them
        // after unbind sees null.
        t.minsu_home_ad_banner = null;
        t.iv_top_banner = null;
        t.iv_search = null;
        t.minsu_home_mdd = null;
        t.minsu_home_zry = null;
        t.minsu_home_huanx = null;
        t.minsu_home_fangd = null;
        t.minsu_home_pinp = null;
        t.minsu_home_new = null;
        t.minsu_home_today = null;
        t.minsu_home_history = null;
        t.minsu_home_top = null;
        t.to_landlord = null;
        t.to_minsu_customer_service = null;
        t.lav_home = null;
        this.target = null;
    }
}
