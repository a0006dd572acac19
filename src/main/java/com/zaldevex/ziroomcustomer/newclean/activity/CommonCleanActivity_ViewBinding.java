/*
 * Binds views from a CommonCleanActivity layout to the activity's fields, sends clicks on ten of
 * them to the activity's single onClick method, and undoes all of this on unbind. The constructor
 * finds each required id under the source view and casts it to the field's declared type. For
 * clickable views it also keeps the View in a private field and attaches a debouncing listener.
 * unbind clears every field it set on the target, detaches those listeners through the kept
 * references and drops the target, so it must follow the constructor and can succeed only once.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.widget.LabeledEditText;

/**
 * The type bound lets this binding serve CommonCleanActivity or a subclass. Its fields are written
 * directly from this class, so they cannot be private in the activity.
 */
public class CommonCleanActivity_ViewBinding<T extends CommonCleanActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind's guard relies on that null.
   */
  protected T target;

  /**
   * Each of these View fields holds the same instance as the matching clickable target field. It
   * is kept here because unbind nulls the target's fields before it detaches the listeners.
   */
  private View serviceAddressView;

  private View serviceTimeView;

  private View cleanCouponView;

  private View fillSpecialNeedView;

  private View acarusKillingView;

  private View backView;

  private View pointView;

  private View commitView;

  private View showMoneyView;

  private View serviceListView;

  /**
   * Every lookup is required: a missing id makes the Utils call throw, and the description string
   * is used in that error. The view is not left with a null field.
   */
  public CommonCleanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view serves both a field and a click method, so it is found once with findRequiredView
    // and then cast, rather than looked up with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_service_address, "field 'tv_service_address' and method 'onClick'");
    target.tv_service_address = Utils.castView(view, R.id.tv_service_address, "field 'tv_service_address'", LabeledEditText.class);
    serviceAddressView = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across instances and
    // re-enables it on a later main-thread post. A click on any of these views briefly blocks
    // clicks on all the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_time, "field 'tv_service_time' and method 'onClick'");
    target.tv_service_time = Utils.castView(view, R.id.tv_service_time, "field 'tv_service_time'", LabeledEditText.class);
    serviceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_scoupon, "field 'tv_clean_scoupon' and method 'onClick'");
    target.tv_clean_scoupon = Utils.castView(view, R.id.tv_clean_scoupon, "field 'tv_clean_scoupon'", LabeledEditText.class);
    cleanCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fill_special_need, "field 'tv_fill_special_need' and method 'onClick'");
    target.tv_fill_special_need = Utils.castView(view, R.id.tv_fill_special_need, "field 'tv_fill_special_need'", LabeledEditText.class);
    fillSpecialNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_service_people has no click method, so the lookup and cast happen in one call and no View
    // reference is kept for unbind.
    target.tv_service_people = Utils.findRequiredViewAsType(source, R.id.tv_service_people, "field 'tv_service_people'", LabeledEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_acarus_killing, "field 'tv_acarus_killing' and method 'onClick'");
    target.tv_acarus_killing = Utils.castView(view, R.id.tv_acarus_killing, "field 'tv_acarus_killing'", LabeledEditText.class);
    acarusKillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_point, "field 'iv_point' and method 'onClick'");
    // The element with this id must be a TextView or a subclass, whatever its field name suggests,
    // or castView throws.
    target.iv_point = Utils.castView(view, R.id.iv_point, "field 'iv_point'", TextView.class);
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_price_from = Utils.findRequiredViewAsType(source, R.id.tv_price_from, "field 'tv_price_from'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.iv_all_price = Utils.findRequiredViewAsType(source, R.id.iv_all_price, "field 'iv_all_price'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_money, "field 'll_show_money' and method 'onClick'");
    target.ll_show_money = Utils.castView(view, R.id.ll_show_money, "field 'll_show_money'", LinearLayout.class);
    showMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service_list, "field 'iv_service_list' and method 'onClick'");
    target.iv_service_list = Utils.castView(view, R.id.iv_service_list, "field 'iv_service_list'", ImageView.class);
    serviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_message_dot = Utils.findRequiredViewAsType(source, R.id.tv_message_dot, "field 'tv_message_dot'", TextView.class);
    // line_two is kept as a plain View, so no cast or type check is applied.
    target.line_two = Utils.findRequiredView(source, R.id.line_two, "field 'line_two'");
    target.ll_acarus_killing = Utils.findRequiredViewAsType(source, R.id.ll_acarus_killing, "field 'll_acarus_killing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call reaches this throw because the last step of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is cleared, nineteen in all, so the activity holds no
    // views from this layout after unbinding.
    target.tv_service_address = null;
    target.tv_service_time = null;
    target.tv_clean_scoupon = null;
    target.tv_fill_special_need = null;
    target.tv_service_people = null;
    target.tv_acarus_killing = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_point = null;
    target.tv_all_price = null;
    target.tv_price_from = null;
    target.tv_unit = null;
    target.iv_all_price = null;
    target.btn_commit = null;
    target.ll_show_money = null;
    target.iv_service_list = null;
    target.tv_message_dot = null;
    target.line_two = null;
    target.ll_acarus_killing = null;

    // Each anonymous listener captures target. Removing it means a view that outlives the activity
    // does not keep the activity reachable through its click listener.
    serviceAddressView.setOnClickListener(null);
    serviceAddressView = null;
    serviceTimeView.setOnClickListener(null);
    serviceTimeView = null;
    cleanCouponView.setOnClickListener(null);
    cleanCouponView = null;
    fillSpecialNeedView.setOnClickListener(null);
    fillSpecialNeedView = null;
    acarusKillingView.setOnClickListener(null);
    acarusKillingView = null;
    backView.setOnClickListener(null);
    backView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    showMoneyView.setOnClickListener(null);
    showMoneyView = null;
    serviceListView.setOnClickListener(null);
    serviceListView = null;

    // Cleared last, so a failure partway through unbind leaves target set rather than reporting
    // the bindings as cleared.
    this.target = null;
  }
}
