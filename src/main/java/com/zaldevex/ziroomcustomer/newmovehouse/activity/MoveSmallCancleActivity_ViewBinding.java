/*
 * Connects the cancel activity's five view fields to their layout views and routes taps on
 * tv_commit to the activity's onClick. tv_commit is kept in viewTvCommit so unbind can detach its
 * listener afterwards. Clicks pass through DebouncingOnClickListener, which ignores a repeat click
 * arriving before the previous one has been handled, so a quick double tap submits once.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;

public class MoveSmallCancleActivity_ViewBinding<T extends MoveSmallCancleActivity> implements Unbinder {
  protected T target;

  private View viewTvCommit;

  public MoveSmallCancleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_item = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lv_item'", ListView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fl_mark = Utils.findRequiredViewAsType(source, R.id.fl_mark, "field 'fl_mark'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_item = null;
    target.et_remark = null;
    target.tv_num = null;
    target.tv_commit = null;
    target.fl_mark = null;

    // Removing the listener drops its reference to the activity, which the anonymous class holds
    // through the captured final target.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    this.target = null;
  }
}
