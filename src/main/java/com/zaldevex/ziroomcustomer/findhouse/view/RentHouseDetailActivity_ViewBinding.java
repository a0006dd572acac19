/*
 * Wires the views of a rent-house detail screen into fields of a RentHouseDetailActivity and later
 * releases them, following Butterknife's Unbinder contract. The constructor walks a fixed list of
 * resource ids, looks each one up under the given root view and stores it, cast to its declared
 * widget type, in the matching field of the target. unbind then nulls those same fields. The only
 * state is the target reference: the constructor sets it and unbind clears it, so each instance
 * supports one bind followed by one successful unbind.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.widget.AutoLineFeedLayout;
import com.zaldevex.ziroomcustomer.widget.ExpandableTextViewNewLine;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;
import com.zaldevex.ziroomcustomer.widget.ObservableScrollView;

/**
 * The type parameter lets the same binding serve RentHouseDetailActivity or any subclass of it,
 * since every assignment below only touches fields declared on that activity type. Field access is
 * direct, so those fields must be visible from this package rather than private.
 */
public class RentHouseDetailActivity_ViewBinding<T extends RentHouseDetailActivity>
  implements Unbinder
{
  /**
   * Holds the activity whose fields were filled in. It doubles as the "still bound" flag: non-null
   * after construction, null once unbind has run.
   */
  protected T target;
  
  /**
   * The view must be a root whose hierarchy contains every id looked up below, usually the
   * activity's content view. All lookups run eagerly in declaration order, so a layout change that
   * drops or retypes any single id makes construction fail at that line and leaves the earlier
   * fields already assigned.
   */
  public RentHouseDetailActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    // findRequiredViewAsType finds the id under view and casts it to the given class. If the id is
    // absent or the view has another type it throws IllegalStateException, and the quoted field
    // text is what appears in that message to point at the failing field.
    target.mLlCarousel = Utils.findRequiredViewAsType(view, R.id.ll_carousel, "field 'mLlCarousel'", LinearLayout.class);
    target.mLlHouseIntroduce = Utils.findRequiredViewAsType(view, R.id.ll_house_introduce, "field 'mLlHouseIntroduce'", LinearLayout.class);
    target.mHscCarousel = Utils.findRequiredViewAsType(view, R.id.hsc_carousel, "field 'mHscCarousel'", HorizontalScrollView.class);
    target.mFlCarousel = Utils.findRequiredViewAsType(view, R.id.fl_carousel, "field 'mFlCarousel'", FrameLayout.class);
    target.mTvHouseInfoPrice = Utils.findRequiredViewAsType(view, R.id.tv_house_info_price, "field 'mTvHouseInfoPrice'", TextView.class);
    target.mTvHouseInfoPayType = Utils.findRequiredViewAsType(view, R.id.tv_house_info_pay_type, "field 'mTvHouseInfoPayType'", TextView.class);
    target.mTvHouseInfoName = Utils.findRequiredViewAsType(view, R.id.tv_house_info_name, "field 'mTvHouseInfoName'", TextView.class);
    // AutoLineFeedLayout and the other project widgets are cast exactly like platform widgets.
    // Changing the tag of ll house info tag in the layout to a plain layout class would fail this
    // cast at bind time rather than at compile time.
    target.mAlflHouseInfoTag = Utils.findRequiredViewAsType(view, R.id.alfl_house_info_tag, "field 'mAlflHouseInfoTag'", AutoLineFeedLayout.class);
    target.mTvHouseInfoArea = Utils.findRequiredViewAsType(view, R.id.tv_house_info_area, "field 'mTvHouseInfoArea'", TextView.class);
    target.mTvHouseInfoRoom = Utils.findRequiredViewAsType(view, R.id.tv_house_info_room, "field 'mTvHouseInfoRoom'", TextView.class);
    target.mTvHouseInfoFloor = Utils.findRequiredViewAsType(view, R.id.tv_house_info_floor, "field 'mTvHouseInfoFloor'", TextView.class);
    target.mTvHouseInfoFace = Utils.findRequiredViewAsType(view, R.id.tv_house_info_face, "field 'mTvHouseInfoFace'", TextView.class);
    target.mTvHouseInfoSubway = Utils.findRequiredViewAsType(view, R.id.tv_house_info_subway, "field 'mTvHouseInfoSubway'", TextView.class);
    target.mLlHouseInfo = Utils.findRequiredViewAsType(view, R.id.ll_house_info, "field 'mLlHouseInfo'", LinearLayout.class);
    target.mTvHouseInfoSpaceArea = Utils.findRequiredViewAsType(view, R.id.tv_house_info_space_area, "field 'mTvHouseInfoSpaceArea'", TextView.class);
    target.mTvHouseInfoSpaceFace = Utils.findRequiredViewAsType(view, R.id.tv_house_info_space_face, "field 'mTvHouseInfoSpaceFace'", TextView.class);
    target.mTvHouseInfoSpaceConfigName = Utils.findRequiredViewAsType(view, R.id.tv_house_info_space_config_name, "field 'mTvHouseInfoSpaceConfigName'", TextView.class);
    // The GridView and the ListViewForScrollView fields below are bound only as containers.
    // Adapters and item data are not set here, so they stay empty until the activity fills them.
    target.mGvHouseInfoSpaceConfig = Utils.findRequiredViewAsType(view, R.id.gv_house_info_space_config, "field 'mGvHouseInfoSpaceConfig'", GridView.class);
    target.mLlHouseInfoSpace = Utils.findRequiredViewAsType(view, R.id.ll_house_info_space, "field 'mLlHouseInfoSpace'", LinearLayout.class);
    // Two fields, this one and mEtvSubletRecommend, share the ExpandableTextViewNewLine type but
    // are bound to different ids. Keep each id paired with its own field when editing, because a
    // swap would still compile and cast without error.
    target.mEtvHouseIntroduce = Utils.findRequiredViewAsType(view, R.id.etv_house_introduce, "field 'mEtvHouseIntroduce'", ExpandableTextViewNewLine.class);
    target.mLlSubletDesc = Utils.findRequiredViewAsType(view, R.id.ll_sublet_desc, "field 'mLlSubletDesc'", LinearLayout.class);
    target.mLlSubletRecommend = Utils.findRequiredViewAsType(view, R.id.ll_sublet_recommend, "field 'mLlSubletRecommend'", LinearLayout.class);
    target.mTvSubletTime = Utils.findRequiredViewAsType(view, R.id.tv_sublet_time, "field 'mTvSubletTime'", TextView.class);
    target.mTvSubletTips = Utils.findRequiredViewAsType(view, R.id.tv_sublet_tips, "field 'mTvSubletTips'", TextView.class);
    target.mTvSubletName = Utils.findRequiredViewAsType(view, R.id.tv_sublet_name, "field 'mTvSubletName'", TextView.class);
    target.mTvSubletContact = Utils.findRequiredViewAsType(view, R.id.tv_sublet_contact, "field 'mTvSubletContact'", TextView.class);
    target.mEtvSubletRecommend = Utils.findRequiredViewAsType(view, R.id.etv_sublet_recommend, "field 'mEtvSubletRecommend'", ExpandableTextViewNewLine.class);
    target.mTvSubsidiaryAll = Utils.findRequiredViewAsType(view, R.id.tv_subsidiary_all, "field 'mTvSubsidiaryAll'", TextView.class);
    target.mTvDistrictIntroduce = Utils.findRequiredViewAsType(view, R.id.tv_district_introduce, "field 'mTvDistrictIntroduce'", TextView.class);
    target.mLvfsvSubsidiary = Utils.findRequiredViewAsType(view, R.id.lvfsv_subsidiary, "field 'mLvfsvSubsidiary'", ListViewForScrollView.class);
    // The field name and the id differ here: mLlSubsidiary is filled from ll_subsidiary_all. A
    // search for the field's own name in the layout will not find it.
    target.mLlSubsidiary = Utils.findRequiredViewAsType(view, R.id.ll_subsidiary_all, "field 'mLlSubsidiary'", LinearLayout.class);
    target.mLlRoomInfo = Utils.findRequiredViewAsType(view, R.id.ll_room_info, "field 'mLlRoomInfo'", LinearLayout.class);
    target.mLvfsvRoomInfo = Utils.findRequiredViewAsType(view, R.id.lvfsv_room_info, "field 'mLvfsvRoomInfo'", ListViewForScrollView.class);
    target.mTvEnsureTitle = Utils.findRequiredViewAsType(view, R.id.tv_ensure_title, "field 'mTvEnsureTitle'", TextView.class);
    target.mTvEnsureAll = Utils.findRequiredViewAsType(view, R.id.tv_ensure_all, "field 'mTvEnsureAll'", TextView.class);
    target.mTvEnsureA = Utils.findRequiredViewAsType(view, R.id.tv_ensure_a, "field 'mTvEnsureA'", TextView.class);
    target.mTvEnsureB = Utils.findRequiredViewAsType(view, R.id.tv_ensure_b, "field 'mTvEnsureB'", TextView.class);
    target.mTvEnsureC = Utils.findRequiredViewAsType(view, R.id.tv_ensure_c, "field 'mTvEnsureC'", TextView.class);
    target.mTvEnsureD = Utils.findRequiredViewAsType(view, R.id.tv_ensure_d, "field 'mTvEnsureD'", TextView.class);
    target.mLlEnsure = Utils.findRequiredViewAsType(view, R.id.ll_ensure, "field 'mLlEnsure'", LinearLayout.class);
    target.mLlHouseTips = Utils.findRequiredViewAsType(view, R.id.ll_house_tips, "field 'mLlHouseTips'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so any widget type may sit under this
    // id. Only its presence is checked, which suits a divider whose class does not matter.
    target.mVHouseTipsDivider = Utils.findRequiredView(view, R.id.v_house_tips_divider, "field 'mVHouseTipsDivider'");
    target.mSdvTipsIcon = Utils.findRequiredViewAsType(view, R.id.sdv_tips_icon, "field 'mSdvTipsIcon'", SimpleDraweeView.class);
    target.mTvTipsTitle = Utils.findRequiredViewAsType(view, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
    target.mTvServiceTitle = Utils.findRequiredViewAsType(view, R.id.tv_service_title, "field 'mTvServiceTitle'", TextView.class);
    target.mTvServiceAll = Utils.findRequiredViewAsType(view, R.id.tv_service_all, "field 'mTvServiceAll'", TextView.class);
    target.mLlService = Utils.findRequiredViewAsType(view, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    target.mLvfsvService = Utils.findRequiredViewAsType(view, R.id.lvfsv_service, "field 'mLvfsvService'", ListViewForScrollView.class);
    target.mTvResidentialIntroduceName = Utils.findRequiredViewAsType(view, R.id.tv_residential_introduce_name, "field 'mTvResidentialIntroduceName'", TextView.class);
    target.mTvResidentialIntroduceYear = Utils.findRequiredViewAsType(view, R.id.tv_residential_introduce_year, "field 'mTvResidentialIntroduceYear'", TextView.class);
    target.mTvResidentialIntroduceType = Utils.findRequiredViewAsType(view, R.id.tv_residential_introduce_type, "field 'mTvResidentialIntroduceType'", TextView.class);
    target.mTvResidentialIntroduceHeatingType = Utils.findRequiredViewAsType(view, R.id.tv_residential_introduce_heating_type, "field 'mTvResidentialIntroduceHeatingType'", TextView.class);
    target.mTvResidentialIntroduceGreeningRatio = Utils.findRequiredViewAsType(view, R.id.tv_residential_introduce_greening_ratio, "field 'mTvResidentialIntroduceGreeningRatio'", TextView.class);
    target.mTvAround = Utils.findRequiredViewAsType(view, R.id.tv_around, "field 'mTvAround'", TextView.class);
    target.mSdvAround = Utils.findRequiredViewAsType(view, R.id.sdv_around, "field 'mSdvAround'", SimpleDraweeView.class);
    target.mIvAroundMapCenter = Utils.findRequiredViewAsType(view, R.id.iv_around_map_center, "field 'mIvAroundMapCenter'", ImageView.class);
    target.mLvfsvAround = Utils.findRequiredViewAsType(view, R.id.lvfsv_around, "field 'mLvfsvAround'", ListViewForScrollView.class);
    target.mLlHousekeeper = Utils.findRequiredViewAsType(view, R.id.ll_housekeeper, "field 'mLlHousekeeper'", LinearLayout.class);
    target.mSdvHousekeeperAvatar = Utils.findRequiredViewAsType(view, R.id.sdv_housekeeper_avatar, "field 'mSdvHousekeeperAvatar'", SimpleDraweeView.class);
    target.mTvHousekeeperName = Utils.findRequiredViewAsType(view, R.id.tv_housekeeper_name, "field 'mTvHousekeeperName'", TextView.class);
    target.mTvHousekeeperContact = Utils.findRequiredViewAsType(view, R.id.tv_housekeeper_contact, "field 'mTvHousekeeperContact'", TextView.class);
    target.mTvHousekeeperInfo = Utils.findRequiredViewAsType(view, R.id.tv_housekeeper_info, "field 'mTvHousekeeperInfo'", TextView.class);
    target.mLlCoordination = Utils.findRequiredViewAsType(view, R.id.ll_coordination, "field 'mLlCoordination'", LinearLayout.class);
    target.mTvCoordinationTitle = Utils.findRequiredViewAsType(view, R.id.tv_coordination_title, "field 'mTvCoordinationTitle'", TextView.class);
    target.mSdvCoordination = Utils.findRequiredViewAsType(view, R.id.sdv_coordination, "field 'mSdvCoordination'", SimpleDraweeView.class);
    target.mTvCoordinationDescription = Utils.findRequiredViewAsType(view, R.id.tv_coordination_description, "field 'mTvCoordinationDescription'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(view, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    // The RecyclerView is stored without a layout manager or adapter. Until the activity supplies
    // both, it has nothing to lay out.
    target.mRvRecommend = Utils.findRequiredViewAsType(view, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    // The observable scroll view is bound like any other widget. Any scroll listener it exposes
    // has to be attached by the activity after this constructor returns, since no listener is set
    // here.
    target.mOsv = Utils.findRequiredViewAsType(view, R.id.osv, "field 'mOsv'", ObservableScrollView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(view, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    // Like the tips divider, the header and its divider are fetched as plain Views, so their
    // concrete class in the layout can change without breaking this line.
    target.mVHeader = Utils.findRequiredView(view, R.id.v_header, "field 'mVHeader'");
    target.mVHeaderDivider = Utils.findRequiredView(view, R.id.v_header_divider, "field 'mVHeaderDivider'");
    target.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The field is named mIvCollection but is read from iv_collect, so the layout id and the field
    // name do not match textually.
    target.mIvCollection = Utils.findRequiredViewAsType(view, R.id.iv_collect, "field 'mIvCollection'", ImageView.class);
    target.mIvCorrect = Utils.findRequiredViewAsType(view, R.id.iv_correct, "field 'mIvCorrect'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvCollectTips = Utils.findRequiredViewAsType(view, R.id.iv_collect_tips, "field 'mIvCollectTips'", ImageView.class);
    target.mBtnA = Utils.findRequiredViewAsType(view, R.id.btn_a, "field 'mBtnA'", Button.class);
    target.mBtnB = Utils.findRequiredViewAsType(view, R.id.btn_b, "field 'mBtnB'", Button.class);
    target.mRlRentHouseDetailRoot = Utils.findRequiredViewAsType(view, R.id.rl_rent_house_detail_root, "field 'mRlRentHouseDetailRoot'", RelativeLayout.class);
    // This stores the ViewStub itself, not the layout it will inflate. After the stub is inflated,
    // Android removes it from the hierarchy, so the field then points to a detached stub. Code
    // needing the error layout must keep the view that inflate returns.
    target.mVsError = Utils.findRequiredViewAsType(view, R.id.vs_error, "field 'mVsError'", ViewStub.class);
  }
  
  /**
   * Drops every view reference taken in the constructor so the activity no longer pins the view
   * tree. A second call, or a call on an instance whose bind never finished, is rejected rather
   * than silently ignored.
   */
  @Override
  public void unbind()
  {
    // Copying the field into a local reads it once, so the null check and all the clears below act
    // on the same object.
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here with
    // IllegalStateException before any field is touched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Fields are cleared in the same order as they were bound. Any field added to the constructor
    // needs a matching line here, or that view stays referenced after unbind.
    target.mLlCarousel = null;
    target.mLlHouseIntroduce = null;
    target.mHscCarousel = null;
    target.mFlCarousel = null;
    target.mTvHouseInfoPrice = null;
    target.mTvHouseInfoPayType = null;
    target.mTvHouseInfoName = null;
    target.mAlflHouseInfoTag = null;
    target.mTvHouseInfoArea = null;
    target.mTvHouseInfoRoom = null;
    target.mTvHouseInfoFloor = null;
    target.mTvHouseInfoFace = null;
    target.mTvHouseInfoSubway = null;
    target.mLlHouseInfo = null;
    target.mTvHouseInfoSpaceArea = null;
    target.mTvHouseInfoSpaceFace = null;
    target.mTvHouseInfoSpaceConfigName = null;
    target.mGvHouseInfoSpaceConfig = null;
    target.mLlHouseInfoSpace = null;
    target.mEtvHouseIntroduce = null;
    target.mLlSubletDesc = null;
    target.mLlSubletRecommend = null;
    target.mTvSubletTime = null;
    target.mTvSubletTips = null;
    target.mTvSubletName = null;
    target.mTvSubletContact = null;
    target.mEtvSubletRecommend = null;
    target.mTvSubsidiaryAll = null;
    target.mTvDistrictIntroduce = null;
    target.mLvfsvSubsidiary = null;
    target.mLlSubsidiary = null;
    target.mLlRoomInfo = null;
    target.mLvfsvRoomInfo = null;
    target.mTvEnsureTitle = null;
    target.mTvEnsureAll = null;
    target.mTvEnsureA = null;
    target.mTvEnsureB = null;
    target.mTvEnsureC = null;
    target.mTvEnsureD = null;
    target.mLlEnsure = null;
    target.mLlHouseTips = null;
    // Plain-View fields such as this divider are cleared the same way as the typed ones. The
    // clearing does not depend on how a view was looked up.
    target.mVHouseTipsDivider = null;
    target.mSdvTipsIcon = null;
    target.mTvTipsTitle = null;
    target.mTvServiceTitle = null;
    target.mTvServiceAll = null;
    target.mLlService = null;
    target.mLvfsvService = null;
    target.mTvResidentialIntroduceName = null;
    target.mTvResidentialIntroduceYear = null;
    target.mTvResidentialIntroduceType = null;
    target.mTvResidentialIntroduceHeatingType = null;
    target.mTvResidentialIntroduceGreeningRatio = null;
    target.mTvAround = null;
    target.mSdvAround = null;
    target.mIvAroundMapCenter = null;
    target.mLvfsvAround = null;
    target.mLlHousekeeper = null;
    target.mSdvHousekeeperAvatar = null;
    target.mTvHousekeeperName = null;
    target.mTvHousekeeperContact = null;
    target.mTvHousekeeperInfo = null;
    target.mLlCoordination = null;
    target.mTvCoordinationTitle = null;
    target.mSdvCoordination = null;
    target.mTvCoordinationDescription = null;
    target.mLlRecommend = null;
    target.mRvRecommend = null;
    target.mOsv = null;
    target.mLlHeader = null;
    // After these lines the activity's header fields are null. Any later callback in the activity
    // that reads them, such as a scroll listener still attached to mOsv, would hit a
    // NullPointerException.
    target.mVHeader = null;
    target.mVHeaderDivider = null;
    target.mIvBack = null;
    target.mIvCollection = null;
    target.mIvCorrect = null;
    target.mIvShare = null;
    target.mIvCollectTips = null;
    target.mBtnA = null;
    target.mBtnB = null;
    target.mRlRentHouseDetailRoot = null;
    // Nulling the stub field releases only this reference. If the error layout was inflated, the
    // activity's own reference to it, if any, is unaffected.
    target.mVsError = null;
    // Clearing target last marks the binding as spent. It is what makes the guard above reject a
    // second unbind, and it lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
