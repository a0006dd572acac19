/*
 * Binds an ErrorLogInfoActivity to its inflated layout. The constructor finds the edit text and
 * the text view by id and stores them in the target's fields. It also sends clicks on the back
 * view to the target's onClic through ButterKnife's debouncing listener. unbind reverses this, and
 * it may run only once per binding.
 */
package com.zaldevex.ziroomcustomer.eggs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;

public class ErrorLogInfoActivity_ViewBinding<T extends ErrorLogInfoActivity> implements Unbinder {
  protected T target;

  private View backView;

  public ErrorLogInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.error_log_info_ev = Utils.findRequiredViewAsType(source, R.id.error_log_info_ev, "field 'error_log_info_ev'", EditText.class);
    target.error_log_info_tv = Utils.findRequiredViewAsType(source, R.id.error_log_info_tv, "field 'error_log_info_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClic'");
    // The back view is kept here so that unbind can detach its click listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.error_log_info_ev = null;
    target.error_log_info_tv = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
