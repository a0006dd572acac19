/*
 * Assigns the three views a MovingVanOrderStateFragment uses, the log list, the commit button and
 * the pull-to-refresh scroll view, from its inflated layout, throwing at bind time if any id is
 * missing; unbind nulls them and throws if called twice.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshScrollView;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;

public class MovingVanOrderStateFragment_ViewBinding<T extends MovingVanOrderStateFragment> implements Unbinder {

    protected T target;

    public MovingVanOrderStateFragment_ViewBinding(T target, View view) {
        this.target = target;
        target.xl_state = Utils.findRequiredViewAsType(view, R.id.xl_state, "field 'xl_state'", ListViewForScrollView.class);
        target.tv_commit = Utils.findRequiredViewAsType(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.refreshScrollView = Utils.findRequiredViewAsType(view, R.id.refresh_scrollview, "field 'refreshScrollView'", PullToRefreshScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.xl_state = null;
        target.tv_commit = null;
        target.refreshScrollView = null;
        // Cleared last, so a repeat unbind fails the null check above.
        this.target = null;
    }
}
