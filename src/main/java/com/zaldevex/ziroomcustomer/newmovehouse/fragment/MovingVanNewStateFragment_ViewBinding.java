/*
 * Connects the order state fragment to its layout. It looks up the log list, the commit button and
 * the pull-to-refresh view by id and stores them in the fragment's fields; unbind clears those
 * fields and the target.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshScrollView;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;

public class MovingVanNewStateFragment_ViewBinding<T extends MovingVanNewStateFragment> implements Unbinder {
    protected T target;

    public MovingVanNewStateFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.xl_state = Utils.findRequiredViewAsType(source, R.id.xl_state, "field 'xl_state'", ListViewForScrollView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_scrollview, "field 'refreshScrollView'", PullToRefreshScrollView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.xl_state = null;
        t.tv_commit = null;
        t.refreshScrollView = null;
        this.target = null;
    }
}
