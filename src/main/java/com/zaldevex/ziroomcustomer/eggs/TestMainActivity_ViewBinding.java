/*
 * Binds the TestMainActivity layout's views to the activity and routes their events into it. The
 * constructor looks up each view by id in source, stores four of them in the activity's fields,
 * and attaches listeners: one item-click listener on the list and one click listener on each of
 * five other views. unbind undoes this: it nulls those activity fields, detaches every listener
 * and marks the binding cleared, so it may run only once.
 */
package com.zaldevex.ziroomcustomer.eggs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.ListViewForScrollView;

public class TestMainActivity_ViewBinding<T extends TestMainActivity> implements Unbinder {
    /**
     * The bound activity; it stays set until unbind, where null marks the binding as cleared.
     */
    protected T target;

    /**
     * Same view as target.eggs_web_list, kept here so unbind can still detach its item listener
     * after nulling the activity field.
     */
    private View eggsWebListView;

    private View errorLogRlView;

    private View showErrorLogView;

    private View backView;

    private View webLogRlView;

    private View showWebLogView;

    public TestMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent from source, so a layout missing the view fails while binding instead of later.
        view = Utils.findRequiredView(source, R.id.eggs_web_list, "field 'eggs_web_list' and method 'onItemClick'");
        // castView throws if the found view is not a ListViewForScrollView.
        target.eggs_web_list = Utils.castView(view, R.id.eggs_web_list, "field 'eggs_web_list'", ListViewForScrollView.class);
        eggsWebListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The click is reported to VdsAgent before the activity's own handler runs.
                VdsAgent.onItemClick(this, parent, itemView, position, id);
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.eggs_web_tv = Utils.findRequiredViewAsType(source, R.id.eggs_web_tv, "field 'eggs_web_tv'", TextView.class);
        target.error_log_im = Utils.findRequiredViewAsType(source, R.id.error_log_im, "field 'error_log_im'", ImageView.class);
        target.web_log_im = Utils.findRequiredViewAsType(source, R.id.web_log_im, "field 'web_log_im'", ImageView.class);
        // Five views in this constructor share onClic, so that method must tell them apart by the
        // id of v.
        view = Utils.findRequiredView(source, R.id.error_log_rl, "method 'onClic'");
        errorLogRlView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one's posted
        // reset, so a quick double tap calls onClic once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_error_log, "method 'onClic'");
        showErrorLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.web_log_rl, "method 'onClic'");
        webLogRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_web_log, "method 'onClic'");
        showWebLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClic(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.eggs_web_list = null;
        target.eggs_web_tv = null;
        target.error_log_im = null;
        target.web_log_im = null;

        ((AdapterView<?>) eggsWebListView).setOnItemClickListener(null);
        eggsWebListView = null;
        errorLogRlView.setOnClickListener(null);
        errorLogRlView = null;
        showErrorLogView.setOnClickListener(null);
        showErrorLogView = null;
        backView.setOnClickListener(null);
        backView = null;
        webLogRlView.setOnClickListener(null);
        webLogRlView = null;
        showWebLogView.setOnClickListener(null);
        showWebLogView = null;

        // Cleared last, after every view it depends on has been released.
        this.target = null;
    }
}
