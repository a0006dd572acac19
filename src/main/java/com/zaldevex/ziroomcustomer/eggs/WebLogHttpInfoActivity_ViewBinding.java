/*
 * Binds the WebLogHttpInfoActivity layout to the activity. The constructor fills four activity
 * fields from views found by id and sends clicks on two buttons to onClic. unbind nulls those
 * fields, detaches both listeners and may run only once.
 */
package com.zaldevex.ziroomcustomer.eggs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.ListViewForScrollView;

public class WebLogHttpInfoActivity_ViewBinding<T extends WebLogHttpInfoActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View helpView;

    public WebLogHttpInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These four views only get fields and no listeners, so unbind just nulls them.
        target.web_log_http_info_edit = Utils.findRequiredViewAsType(source, R.id.web_log_http_info_edit, "field 'web_log_http_info_edit'", EditText.class);
        target.web_log_http_info_code = Utils.findRequiredViewAsType(source, R.id.web_log_http_info_code, "field 'web_log_http_info_code'", TextView.class);
        target.web_log_http_info_time = Utils.findRequiredViewAsType(source, R.id.web_log_http_info_time, "field 'web_log_http_info_time'", TextView.class);
        target.web_log_http_info_list = Utils.findRequiredViewAsType(source, R.id.web_log_http_info_list, "field 'web_log_http_info_list'", ListViewForScrollView.class);
        View view;
        // The back and help buttons both call onClic, which must branch on the id of v; debouncing
        // means a rapid double tap calls it once.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClic'");
        helpView = view;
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
        // Guards against a second unbind call, which would otherwise reach null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.web_log_http_info_edit = null;
        target.web_log_http_info_code = null;
        target.web_log_http_info_time = null;
        target.web_log_http_info_list = null;

        // Listeners are cleared so the views no longer reach the activity through the anonymous
        // classes.
        backView.setOnClickListener(null);
        backView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
