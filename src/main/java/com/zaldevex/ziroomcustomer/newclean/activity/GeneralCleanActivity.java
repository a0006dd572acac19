/*
 * Drives a booking form for a cleaning service: it loads the service's bookable times, service
 * projects and any earlier order, lets the user choose time, duration or project, address, coupon,
 * supplies and special needs, and then asks the server for a cost estimate that it hands to the
 * next screen. Every ServiceApi call reports back through the single handler field, whose cases
 * fill the shared selection fields (appointDate, appointTime, serviceCode, addressId and others)
 * and the option lists the pickers read. Child screens report back through onActivityResult, keyed
 * by the four request codes. submitCostEstimate refuses to send until time, service code and
 * address are all set.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.dialog.ServiceDurationDialog;
import com.zaldevex.ziroomcustomer.model.CleanServiceBookTime;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceNewLoginActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceWebActivity;
import com.zaldevex.ziroomcustomer.newclean.adapter.CleanItemAdapter;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCoupon;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrderInfo;
import com.zaldevex.ziroomcustomer.newclean.model.CostEstimate;
import com.zaldevex.ziroomcustomer.newclean.model.OrderGoods;
import com.zaldevex.ziroomcustomer.newclean.model.ServiceProjectItem;
import com.zaldevex.ziroomcustomer.newclean.model.SupplyGoods;
import com.zaldevex.ziroomcustomer.newrepair.dialog.TimePickerDialog;
import com.zaldevex.ziroomcustomer.util.EventTracker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener, so one onClick switches on the view id for every row
 * that bindListeners wires up.
 */
public class GeneralCleanActivity extends BaseActivity implements OnClickListener {

    private RelativeLayout timeLayout, serviceTypeLayout, addressLayout, couponLayout, addressDetailLayout;
    private TextView timeText, serviceTypeText, addressText, couponText, buySuppliesText, specialNeedText, titleText, pointText,
            phoneText, detailAddressText, messageDot, couponUnusedText;

    private ImageView backButton, addressArrow, couponArrow;
    private Button costEstimatesButton;
    private ApplicationEx app;
    Context context;
    private Intent intent;
    private SharedPreferences statePrefs;
    private String fullRemark;
    private String remark;
    private String specialTags;
    protected String cityCode = "110000";
    protected final String channelCode = "tybj";
    protected int initialPage = 1;
    String serviceInfoId, serviceName;
    private String userId;
    protected List<CleanItem> cleanItems;

    /**
     * These hold the current booking choices. submitCostEstimate needs appointTime, serviceCode
     * and addressId to be non-empty; promoId and linkPhone are passed on as they are, null
     * included.
     */
    private String appointDate, appointPeriod, appointTime, serviceCode, addressId, promoId, linkPhone;

    /**
     * The four request codes tell the child screens apart in onActivityResult and must stay
     * distinct from each other.
     */
    private int addressRequestCode = 111;
    private int couponRequestCode = 222;
    private int supplyRequestCode = 333;
    private int specialNeedRequestCode = 444;
    /**
     * availableDates and dateOptions are built from the same ServiceApi.getAvailableDates result
     * in the same order, so a picker date index fits both lists. hourOptions is one flat list of
     * slots across all days, and durationNames runs parallel to serviceProjects.
     */
    List<String> availableDates, dateOptions = new ArrayList<String>(), hourOptions = new ArrayList<String>(),
            durationNames = new ArrayList<String>();
    List<String> serviceNameList;
    List<CleanServiceBookTime> bookTimes;
    List<ServiceProjectItem> serviceProjects;
    /**
     * Rebuilt from the supplies result with only the goods whose count is above zero. It is sent
     * with the estimate request and forwarded to CleanHourListActivity.
     */
    private List<OrderGoods> orderGoods = new ArrayList<OrderGoods>();
    private UserInfo user;
    /**
     * Read from preferences under a key per service name. For any other name it keeps the boolean
     * default, false, so no tips are requested.
     */
    private boolean firstVisit;
    CostEstimate costEstimate;

    Dialog estimateDialog;
    private CleanAddress selectedAddress;
    private CleanCoupon coupon;
    /**
     * supplyList and totalPrice are sent back to CleanSuppliesActivity each time it opens, so it
     * can start from the previous selection.
     */
    private List<SupplyGoods> supplyList;
    private double totalPrice;
    /**
     * Refreshed at the start of every onClick, so a login finished on another screen takes effect
     * on the next tap.
     */
    private boolean loginState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_clean);
        context = this;
        // bindViews must run first because both later steps use the view fields. loadInitialData
        // must follow bindListeners because its setClickable(false) on the supplies text would be
        // undone by a later setOnClickListener, which makes a view clickable.
        bindViews();
        bindListeners();
        loadInitialData();
    }

    private void loadInitialData() {
        app = (ApplicationEx) getApplication();
        // When no user info exists, userId stays null and is passed to getNewSOrderInfo in that
        // state.
        if (app.getUserInfo() != null) {
            userId = app.getUserId(this);
        }
        serviceInfoId = getIntent().getStringExtra("ServiceInfoId");
        serviceName = getIntent().getStringExtra("ServiceInfoName");
        titleText.setText(serviceName);
        // Only "日常保洁" chooses service duration and keeps the supplies entry active. Every other
        // name asks for a service project and greys the supplies text out.
        if ("日常保洁".equals(serviceName)) {
            serviceTypeText.setText("选择服务时长");
            buySuppliesText.setClickable(true);// "购买消耗品"增加一个可点击效果
        } else {
            serviceTypeText.setText("选择服务项目");
            buySuppliesText.setClickable(false);// "购买消耗品"不可点击
            buySuppliesText.setTextColor(0xffa3a3a3);
        }
        // One private preferences file holds a first-visit flag per service name. Each flag
        // defaults to true, so a missing key counts as a first visit.
        statePrefs = getSharedPreferences("generalState", Context.MODE_PRIVATE);
        if ("日常保洁".equals(serviceName)) {
            firstVisit = statePrefs.getBoolean("dialy_is_first", true);
        } else if ("深度保洁".equals(serviceName)) {
            firstVisit = statePrefs.getBoolean("deep_is_first", true);
        } else if ("开荒保洁".equals(serviceName)) {
            firstVisit = statePrefs.getBoolean("kaihuang_is_first", true);
        } else if ("消杀保洁".equals(serviceName)) {
            firstVisit = statePrefs.getBoolean("xiaosha_is_first", true);
        }
        // This must follow the flag read above, because recordFirstVisit acts on firstVisit.
        recordFirstVisit();
        // Both requests are sent at once, and their results come back to handler as separate
        // messages. A single progress indicator covers them and is hidden by the first case that
        // calls dismissProgress.
        ServiceApi.getNewTimeP(context, handler, 1, 10, serviceInfoId);
        ServiceApi.getNewSOrderInfo(context, handler, serviceInfoId, userId);
        showProgress("");
    }

    private void recordFirstVisit() {
        // The flag is written as false before the tips are requested, so the GetSubTag tip dialog
        // is asked for once per service name per install. commit writes synchronously. A name
        // outside the four matched ones does nothing here.
        if (firstVisit) {
            SharedPreferences.Editor etr = statePrefs.edit();
            if ("日常保洁".equals(serviceName)) {
                etr.putBoolean("dialy_is_first", false);
                etr.commit();
                ServiceApi.getSubmitTag(context, handler, serviceInfoId, "subscribePage", "1.1");
            } else if ("深度保洁".equals(serviceName)) {
                etr.putBoolean("deep_is_first", false);
                etr.commit();
                ServiceApi.getSubmitTag(context, handler, serviceInfoId, "subscribePage", "1.1");
            } else if ("开荒保洁".equals(serviceName)) {
                etr.putBoolean("kaihuang_is_first", false);
                etr.commit();
                ServiceApi.getSubmitTag(context, handler, serviceInfoId, "subscribePage", "1.1");
            } else if ("消杀保洁".equals(serviceName)) {
                etr.putBoolean("xiaosha_is_first", false);
                etr.commit();
                ServiceApi.getSubmitTag(context, handler, serviceInfoId, "subscribePage", "1.1");
            }
        }
    }

    private void bindViews() {
        timeLayout = (RelativeLayout) findViewById(R.id.rl_service_time);
        timeText = (TextView) findViewById(R.id.tv_service_time);
        serviceTypeLayout = (RelativeLayout) findViewById(R.id.rl_service_type);
        serviceTypeText = (TextView) findViewById(R.id.tv_service_type);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_service_address);
        addressText = (TextView) findViewById(R.id.tv_service_address);
        couponLayout = (RelativeLayout) findViewById(R.id.rl_clean_coupon);
        couponText = (TextView) findViewById(R.id.tv_clean_scoupon);
        buySuppliesText = (TextView) findViewById(R.id.tv_buy_supplies);
        specialNeedText = (TextView) findViewById(R.id.tv_fill_special_need);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        costEstimatesButton = (Button) findViewById(R.id.btn_cost_estimates);
        pointText = (TextView) findViewById(R.id.tv_point);
        messageDot = (TextView) findViewById(R.id.tv_message_dot);
        messageDot.setVisibility(View.INVISIBLE);
        addressDetailLayout = (RelativeLayout) findViewById(R.id.rl_two_part);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        detailAddressText = (TextView) findViewById(R.id.tv_detail_address);
        addressArrow = (ImageView) findViewById(R.id.iv_address_right);
        couponArrow = (ImageView) findViewById(R.id.iv_coupon_right);
        couponUnusedText = (TextView) findViewById(R.id.tv_unuse);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        // When there is no network at creation time, only the back button gets a listener. The
        // other rows stay inert for this activity instance even if the network returns later.
        if (!checkNet(context)) {
            showToast("网络请求失败，请检查您的网络设置");
        } else {
            timeLayout.setOnClickListener(this);
            serviceTypeLayout.setOnClickListener(this);
            addressLayout.setOnClickListener(this);
            couponLayout.setOnClickListener(this);
            buySuppliesText.setOnClickListener(this);
            specialNeedText.setOnClickListener(this);
            costEstimatesButton.setOnClickListener(this);
            pointText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        loginState = ApplicationEx.instance.isLoginState();
        switch (view.getId()) {
            case R.id.iv_back:
                // finish only schedules the activity to close, so the trackEvent call after it
                // still runs.
                finish();
                trackEvent("dailybook_return", "deepbook_return", "wastelandbook_return", "disinfectionbook_return");
                break;

            case R.id.rl_service_time:
                // The time row stays unclickable until a GeneralTimePoint message or a failure
                // message arrives.
                timeLayout.setClickable(false);
                showTimePicker();
                break;

            case R.id.rl_service_address:
                // A user who is not logged in is sent to the login screen without a result
                // request. They must tap the address row again after logging in.
                if (!loginState) {
                    intent = new Intent(context, ServiceNewLoginActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(this, CleanAddressActivity.class);
                    startActivityForResult(intent, addressRequestCode);
                }
                trackEvent("dailybook_address", "deepbook_address", "wastelandbook_address", "disinfectionbook_address");
                break;

            case R.id.tv_point:
                openServiceWeb();
                break;

            case R.id.rl_service_type:
                showServiceTypeDialog();
                break;

            case R.id.rl_clean_coupon:
                // Same login gate as the address row. The coupon screen gets serviceInfoId so it
                // can offer coupons that fit this service.
                if (!loginState) {
                    intent = new Intent(context, ServiceNewLoginActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(this, CleanCouponActivity.class);
                    intent.putExtra("serviceInfoId", serviceInfoId);
                    startActivityForResult(intent, couponRequestCode);
                }
                trackEvent("dailybook_coupon", "deepbook_coupon", "wastelandbook_coupon", "disinfectionbook_coupon");
                break;

            case R.id.tv_buy_supplies:
                openSupplies();
                break;

            case R.id.tv_fill_special_need:
                openSpecialNeed();
                break;

            case R.id.btn_cost_estimates:
                submitCostEstimate();
                break;

            default:
                break;
        }
    }

    private void openServiceWeb() {
        intent = new Intent(context, ServiceWebActivity.class);
        // URLs are chosen by CityManager.cityCode and serviceName. For any other city code or name,
        // ServiceWebActivity starts with no "url" extra.
        if ("110000".equals(CityManager.cityCode)) {
            if ("日常保洁".equals(serviceName))
                intent.putExtra("url", "http://www.home-service.example/static/2015/fw/bj/rcbj.html");
            if ("深度保洁".equals(serviceName))
                intent.putExtra("url", "http://www.home-service.example/static/2015/fw/bj/sdbj.html");
            if ("开荒保洁".equals(serviceName))
                intent.putExtra("url", "http://www.home-service.example/static/2015/fw/bj/khbj.html");
            if ("消杀保洁".equals(serviceName))
                intent.putExtra("url", "http://www.home-service.example/static/2015/fw/bj/xsbj.html");
        }
        if ("310000".equals(CityManager.cityCode)) {
            if ("日常保洁".equals(serviceName))
                intent.putExtra("url", "http://sh.home-service.example/static/2015/fw/sh/rcbj.html");
            if ("深度保洁".equals(serviceName))
                intent.putExtra("url", "http://sh.home-service.example/static/2015/fw/sh/sdbj.html");
            if ("开荒保洁".equals(serviceName))
                intent.putExtra("url", "http://sh.home-service.example/static/2015/fw/sh/khbj.html");
            if ("消杀保洁".equals(serviceName))
                intent.putExtra("url", "http://sh.home-service.example/static/2015/fw/sh/xsbj.html");
        }
        if ("440300".equals(CityManager.cityCode)) {
            if ("日常保洁".equals(serviceName))
                intent.putExtra("url", "http://sz.home-service.example/static/2015/fw/sz/rcbj.html");
            if ("深度保洁".equals(serviceName))
                intent.putExtra("url", "http://sz.home-service.example/static/2015/fw/sz/sdbj.html");
            if ("开荒保洁".equals(serviceName))
                intent.putExtra("url", "http://sz.home-service.example/static/2015/fw/sz/khbj.html");
            if ("消杀保洁".equals(serviceName))
                intent.putExtra("url", "http://sz.home-service.example/static/2015/fw/sz/xsbj.html");
        }
        startActivity(intent);
    }

    private void submitCostEstimate() {
        // The checks run in a fixed order: time, then service code, then address. The first empty
        // field shows its toast and stops the method. When all three are set but there is no user
        // info, the method returns without a toast or a request.
        if (TextUtils.isEmpty(appointTime)) {
            showToast("请选择服务时间");
        } else if (TextUtils.isEmpty(serviceCode)) {
            if ("日常保洁".equals(serviceName)) {
                showToast("请选择服务时长");
            } else {
                showToast("请选择服务项目");
            }
        } else if (TextUtils.isEmpty(addressId)) {
            showToast("请选择服务地址");
        } else if (ApplicationEx.instance.getUserInfo() != null) {
            user = ApplicationEx.instance.getUserInfo();
            String phone = user.getLoginName();
            // The login name is sent as the phone, next to linkPhone from the chosen address.
            // fullRemark stays null until the special-need screen returns a result. The answer
            // arrives in handler, where the NewCleanGEstimates case opens the estimate dialog.
            ServiceApi.getNewCleanCostEstimates(context, handler, user.getUid(), serviceInfoId, serviceName, serviceCode, "",
                    appointDate, appointPeriod, "", addressId, "", "", fullRemark, 12, phone, linkPhone, promoId, "", "", "", "",
                    orderGoods, appointTime);
            showProgress("");
            trackEvent("dailybook_costestimate", "deepbook_costestimate", "wastelandbook_costestimate",
                    "disinfectionbook_costestimate");
        }
    }

    private void openSpecialNeed() {
        intent = new Intent(this, SpecialNeedActivity.class);
        // The previous remark and tags are passed back so the special-need screen can prefill its
        // input and tag selection.
        intent.putExtra("lastInput", remark);// 输入框保存上次的备注信息
        intent.putExtra("lastTag", specialTags);// 标签保存上次选择
        startActivityForResult(intent, specialNeedRequestCode);
        trackEvent("dailybook_requirements", "deepbook_requirements", "wastelandbook_requirements",
                "disinfectionbook_requirements");
    }

    private void openSupplies() {
        intent = new Intent(this, CleanSuppliesActivity.class);
        intent.putExtra("serviceInfoId", serviceInfoId);
        // supplyList is null until the supplies screen has returned once, and it is put as a
        // Serializable extra as it is.
        intent.putExtra("list", (Serializable) supplyList);
        Bundle b = new Bundle();
        b.putDouble("TotalPrice", totalPrice);
        intent.putExtras(b);
        startActivityForResult(intent, supplyRequestCode);
        // Unlike the other rows, only the "日常保洁" service records a tracking event here.
        if ("日常保洁".equals(serviceName)) {
            EventTracker.onEvent(context, "dailybook_goods");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addressRequestCode) {// 地址选择的结果
            // The address result is accepted whenever the extra is present, whatever resultCode
            // is. The "addressList" extra carries a single CleanAddress.
            if (data != null && (CleanAddress) data.getSerializableExtra("addressList") != null) {
                selectedAddress = (CleanAddress) data.getSerializableExtra("addressList");
                addressId = selectedAddress.getFid();
                linkPhone = selectedAddress.getLinkPhone();
                addressText.setVisibility(View.GONE);
                addressDetailLayout.setVisibility(View.VISIBLE);
                phoneText.setText(selectedAddress.getLinkPhone());// 电话
                detailAddressText.setText(selectedAddress.getVillage() + selectedAddress.getDetAddress());// 详细地址
                // 如果重新选择和之前不是同一个城市,所有相关数据恢复默认
                String isAlert = data.getStringExtra("isSampleCity");
                // "No" resets every choice that depends on the city: time, service choice, goods,
                // the goods badge and durationNames. It then fetches the service data again. The
                // coupon and promoId are left as they are.
                if ("No".equals(isAlert)) {
                    timeText.setText("选择服务时间");// 所有相关数据恢复默认
                    timeText.setTextColor(0xffbbbbbb);
                    if ("日常保洁".equals(serviceName)) {
                        serviceTypeText.setText("选择服务时长");
                        serviceTypeText.setTextColor(0xffbbbbbb);
                    } else {
                        serviceTypeText.setText("选择服务项目");
                        serviceTypeText.setTextColor(0xffbbbbbb);
                    }
                    appointDate = "";
                    appointPeriod = "";
                    appointTime = "";
                    serviceCode = "";
                    messageDot.setVisibility(View.INVISIBLE);
                    orderGoods.clear();
                    durationNames.clear();// 必须置空,刷新数据的事防止仍用之前城市得项目名称
                    ServiceApi.getNewTimeP(context, handler, 1, 10, serviceInfoId);
                    showProgress("");
                }
            }
        }
        if (requestCode == couponRequestCode) {// 选择优惠券返回页面
            if (resultCode == RESULT_OK) {
                // The promo price is cast to int, which truncates. A price of 12.8 shows as
                // "优惠12元".
                coupon = (CleanCoupon) data.getSerializableExtra("couponItem");
                promoId = coupon.getPromoId();
                couponText.setText("优惠" + (int) coupon.getPromoPrice() + "元");
                couponText.setTextColor(0xff111111);
                couponArrow.setVisibility(View.INVISIBLE);
                couponUnusedText.setVisibility(View.INVISIBLE);
            }
        }
        if (requestCode == supplyRequestCode) {// 选择物品返回页面
            if (resultCode == RESULT_OK) {
                totalPrice = data.getExtras().getDouble("TotalPrice");
                supplyList = (List<SupplyGoods>) data.getSerializableExtra("supplylist");
                orderGoods.clear();
                // Only goods with a positive count become OrderGoods. For three goods with counts
                // 2, 0 and 1, the list ends with two entries.
                for (SupplyGoods item : supplyList) {
                    if (item.getNum() > 0) {
                        OrderGoods order = new OrderGoods();
                        order.setGoodsId(item.getGoodsId());
                        order.setGoodsName(item.getName());
                        order.setNum(item.getNum());
                        orderGoods.add(order);
                    }
                }
                // "unnum" is a numeric string. A value above zero shows the badge with that
                // number, and zero hides it.
                String num = data.getStringExtra("unnum");
                if (Integer.parseInt(num) > 0) {
                    messageDot.setVisibility(View.VISIBLE);
                    messageDot.setText(num);
                }
                if (Integer.parseInt(num) == 0) {
                    messageDot.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (requestCode == specialNeedRequestCode) {// 特殊需求页面返回来的备注信息
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                remark = bundle.getString("Remark", "");
                // A non-empty tag string is appended after a comma. Remark "x" with tags "y" gives
                // "x,y", and an empty remark with tags "y" gives ",y". Without tags, fullRemark is
                // just the remark.
                if (!"".equals(data.getStringExtra("TagStr"))) {
                    specialTags = data.getStringExtra("TagStr");
                    fullRemark = remark + "," + specialTags;
                } else {
                    fullRemark = remark;
                }

            }
        }

    }

    /**
     * 服务时长/服务项目选择弹框
     */
    private void showServiceTypeDialog() {

        // 服务时长对话框
        ServiceDurationDialog durationDialog = new ServiceDurationDialog(GeneralCleanActivity.this, new DurationSelectCallback(),
                durationNames, null);
        // These steps turn the dialog into a full-width panel at the bottom of the screen. Zero
        // decor padding and a white decor background let it reach both edges.
        durationDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = durationDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setBackgroundColor(0xffffffff);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        durationDialog.show();
        // serviceName and the title are read again from the launching intent after the dialog
        // shows. The dialog header then reads duration or project to match the service.
        serviceName = getIntent().getStringExtra("ServiceInfoName");
        TextView tv = durationDialog.getTv_choose();
        titleText.setText(serviceName);
        if ("日常保洁".equals(serviceName)) {
            tv.setText("服务时长");
        } else {
            tv.setText("服务项目");
        }
        trackEvent("dailybook_duration", "deepbook_project", "wastelandbook_project", "disinfectionbook_project");
    }

    /**
     * 选择时间对话框回调
     */
    public class TimeSelectCallback implements TimePickerDialog.TimePickerListener {

        @Override
        public void showHour(String hour, int dateId, int hourId) {
            timeText.setTextColor(0xff111111);
            // dateId is a position in the picker's date list, which matches availableDates
            // position for position. The slashes are turned into dashes, so "a/b/c" becomes
            // "a-b-c".
            appointDate = availableDates.get(dateId).replaceAll("/", "-");
            appointPeriod = "";
            // hourId is a position in the flat hourOptions list. appointTime stores that entry
            // exactly as shown, parentheses included.
            appointTime = hourOptions.get(hourId);
            timeText.setText(appointDate + "   " + hourOptions.get(hourId));
            // The capacity answer is handled in the NewCleanCapacity case, which only dismisses
            // the progress indicator.
            ServiceApi.getNewCleanCapacity(GeneralCleanActivity.this, handler, serviceInfoId, appointDate, serviceInfoId);
        }
    }

    class DurationSelectCallback implements ServiceDurationDialog.ServiceDurationListener {

        @Override
        public void showHour(String hour, int hourId) {
            // hourId is used with both durationNames and serviceProjects. The GeneralServiceInfo
            // case fills durationNames from serviceProjects in one loop, so their positions line
            // up.
            serviceTypeText.setText(durationNames.get(hourId));
            serviceTypeText.setTextColor(0xff111111);
            serviceCode = serviceProjects.get(hourId).getServPmId();
        }
    }

    /**
     * @description选择预约时间
     */
    private void showTimePicker() {
        // No picker opens here. The time point request is answered in the GeneralTimePoint case,
        // which calls showHourPicker, and that re-enables the time row the click disabled.
        ServiceApi.getSysDate(context, handler);
        ServiceApi.getGeneralTimePoint(context, handler, serviceInfoId);
        showProgress("");
        trackEvent("dailybook_time", "deepbook_time", "wastelandbook_time", "disinfectionbook_time");
    }

    private void showListDialog(final String[] sItems) {

        // Shows the first-visit tips as a list in a custom-styled dialog, and its OK text only
        // dismisses it.
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.alert_first_play_dialog, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_ok);
        ListView listView = (ListView) layout.findViewById(R.id.lv_first_content);
        List<String> list = new ArrayList<String>();
        // The array is copied into a List because CleanItemAdapter is given a List.
        for (int i = 0; i < sItems.length; i++) {
            list.add(sItems[i]);
        }
        CleanItemAdapter itemAdapter = new CleanItemAdapter(context, list);
        listView.setAdapter(itemAdapter);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setContentView(layout);
        dialog.show();

    }

    private void fillOrderInfo(final CleanOrderInfo orderInfo) {
        orderInfo.getPeriodEndPoint();// 结束时间
        orderInfo.getPeriodStartPoint();// 开始时间
        // The form is filled from the earlier order first. The null checks at the end then put
        // back placeholder text where the order lacks data, so they must stay after the fills they
        // override.
        appointTime = orderInfo.getAppointTime();// 预约时间
        if (null == orderInfo.getPeriodEndPoint()) {
        }
        timeText.setText(formatDate(orderInfo.getDate()) + " " + appointTime);
        serviceTypeText.setText(orderInfo.getSerPmName() + "  " + orderInfo.getServPmPrice() + "元");
        addressText.setVisibility(View.GONE);
        addressDetailLayout.setVisibility(View.VISIBLE);
        phoneText.setText(orderInfo.getLinkPhone());// 电话
        linkPhone = orderInfo.getLinkPhone();// 联系电话
        // The village is checked before the detail address is shown. When getDetAdress is null,
        // the check further down hides this layout again.
        if (null != orderInfo.getVillage()) {
            detailAddressText.setText(orderInfo.getVillage() + orderInfo.getDetAdress());
        }
        timeText.setTextColor(0xff111111);
        serviceTypeText.setTextColor(0xff111111);
        addressId = orderInfo.getAdressId();
        appointDate = formatDate(orderInfo.getDate());
        appointPeriod = "";
        serviceCode = orderInfo.getSerPmCode();// 服务的项目
        if (null != orderInfo.getPromoId()) {
            promoId = orderInfo.getPromoId();// 优惠券
            // The promo price arrives as a string, is parsed as a float and then truncated, so
            // "15.5" shows as "优惠15元".
            couponText.setText("优惠" + (int) Float.parseFloat(orderInfo.getPromoPrice()) + "元");
            couponText.setTextColor(0xff111111);
            couponArrow.setVisibility(View.INVISIBLE);
            couponUnusedText.setVisibility(View.INVISIBLE);
        }
        if (null == orderInfo.getDetAdress()) {
            addressText.setVisibility(View.VISIBLE);
            addressDetailLayout.setVisibility(View.GONE);
            addressText.setText("选择服务地址");
            addressText.setTextColor(0xffbbbbbb);
        }
        if (null == orderInfo.getSerPmName()) {
            if ("日常保洁".equals(serviceName)) {
                serviceTypeText.setText("选择服务时长");
                serviceTypeText.setTextColor(0xffbbbbbb);
            } else {
                serviceTypeText.setText("选择服务项目");
                serviceTypeText.setTextColor(0xffbbbbbb);
            }
        }
        if (null == orderInfo.getPeriodEndPoint()) {
            timeText.setText("选择服务时间");
            timeText.setTextColor(0xffbbbbbb);
        }
    }

    private String formatDate(long date) {
        // Turns epoch milliseconds into a dashed day string with the device's default time zone,
        // matching the dash format the time picker callback stores in appointDate.
        Date d = new Date(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sf.format(d);
        return dateStr;

    }

    /**
     * 显示费用预估对话框
     */
    final void showCostEstimateDialog() {
        // costEstimate must already be set. The only caller shown is the NewCleanGEstimates
        // handler case, which returns early on null.
        estimateDialog = new Dialog(this, R.style.MyDialogTheme);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.clean_cost_estimates_dialog, null);
        TextView itemTimeText = (TextView) layout.findViewById(R.id.tv_item_time);
        TextView itemContentText = (TextView) layout.findViewById(R.id.tv_item_content);
        TextView itemAddressText = (TextView) layout.findViewById(R.id.tv_item_address);
        TextView itemCostText = (TextView) layout.findViewById(R.id.tv_item_cost);
        TextView couponMoneyText = (TextView) layout.findViewById(R.id.tv_coupon_money);
        TextView allMoneyText = (TextView) layout.findViewById(R.id.tv_all_money);
        Button commitButton = (Button) layout.findViewById(R.id.btn_commit);
        TextView supplyMoneyText = (TextView) layout.findViewById(R.id.tv_supply_money);
        itemTimeText.setText(costEstimate.getAppointDate() + "  " + costEstimate.getAppointTime());
        itemContentText.setText(costEstimate.getServiceInfoName());
        itemAddressText.setText(costEstimate.getAddress());
        // Each amount is cast to int, which drops the fraction. The total on the next lines is
        // shown without the unit suffix the other amounts carry.
        itemCostText.setText((int) costEstimate.getServicePrice() + "元");
        couponMoneyText.setText((int) costEstimate.getDiscountPrice() + "元");
        allMoneyText.setText(((int) costEstimate.getPrice()) + "");
        supplyMoneyText.setText((int) costEstimate.getGoodsPrice() + "元");
        commitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked again at commit time. When the user is logged out, the estimate
                // dialog stays open and the login screen starts on top of it.
                if (ApplicationEx.instance.isLoginState()) {
                    estimateDialog.dismiss();
                    // The next screen gets the estimate and goods as Serializable extras, and it
                    // takes the address text from what the form currently shows.
                    Intent intent = new Intent(GeneralCleanActivity.this, CleanHourListActivity.class);
                    intent.putExtra("phone", linkPhone);
                    intent.putExtra("addressName", detailAddressText.getText().toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CostEstimate", costEstimate);
                    bundle.putSerializable("orderGoods", (Serializable) orderGoods);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent i = new Intent(context, ServiceNewLoginActivity.class);
                    startActivity(i);
                    return;
                }
            }
        });
        estimateDialog.setContentView(layout);
        estimateDialog.show();
    }

    /**
     * 选择预约时间，时刻段选择
     */
    final void showHourPicker() {
        // The picker opens only when at least one date is loaded. The time row is made clickable
        // again either way.
        timeLayout.setClickable(true);
        // dateOptions and hourOptions start as empty lists and are replaced in the
        // GeneralServiceInfo case. The picker therefore opens only after that response has
        // supplied at least one date.
        if (dateOptions != null && hourOptions != null) {
            if (dateOptions.size() > 0) {
                TimePickerDialog timePicDialog = new TimePickerDialog(GeneralCleanActivity.this, new TimeSelectCallback(),
                        dateOptions, hourOptions);
                timePicDialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = timePicDialog.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);
                dialogWindow.getDecorView().setBackgroundColor(0xffffffff);
                dialogWindow.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
                timePicDialog.show();
                TextView tv = timePicDialog.getTv_choose();
                tv.setText("预约时间");
            }
        }
    }

    /**
     * 获取当前时间，时
     *
     * @return 当前时间，时
     */
    public int GetNowHourTime() {
        // Uses android.text.format.Time set to now in the default time zone and returns the hour
        // of the day, from 0 to 23.
        Time t = new Time();
        t.setToNow();
        return t.hour;
    }

    /**
     * 按 "|;" 拆分字符串
     *
     * @param sHours
     */
    private String[] splitItems(String sHours) {
        // The pattern escapes both characters, so it matches the literal pair "|;". For example
        // "a|;b|;c" becomes ["a", "b", "c"].
        return sHours.split("\\|;");// 以 转义符
        // "\\"转为一般符；凡是规则表达式中有
        // 特殊作用的元字符(. $ ( ) [ ] { } ^ ? * + | \ ) 最前面都必须加 \\其他字符不用加
    }

    private void trackEvent(String dailyEvent, String deepEvent, String wastelandEvent, String disinfectionEvent) {
        // Picks the argument that matches serviceName, in the order daily, deep, wasteland,
        // disinfection. Any other name records nothing.
        if ("日常保洁".equals(serviceName)) {
            EventTracker.onEvent(context, dailyEvent);
        } else if ("深度保洁".equals(serviceName)) {
            EventTracker.onEvent(context, deepEvent);
        } else if ("开荒保洁".equals(serviceName)) {
            EventTracker.onEvent(context, wastelandEvent);
        } else if ("消杀保洁".equals(serviceName)) {
            EventTracker.onEvent(context, disinfectionEvent);
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it
     * binds to that thread's looper and handleMessage runs on the UI thread, where views may be
     * touched.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ServiceApi.Fail:
                    dismissProgress();
                    // The failure text chooses the toast. Any text containing "fail" gets the
                    // address message, and two exact texts add a second, more specific toast.
                    String s = (String) message.obj;
                    if (s.contains("fail")) {
                        showToast("当前地址不支持清洗");
                    } else {
                        showToast("服务器开了个小差,请稍候再试...");
                    }
                    if ("费用预估校验失败".equals(s)) {
                        showToast("费用预估失败");
                    }
                    if ("查询保洁订单信息失败".equals(s)) {
                        showToast("默认地址设置有误");
                    }
                    // Every failure switches back to the address placeholder and makes the time
                    // row clickable again, undoing the setClickable(false) done in onClick.
                    addressDetailLayout.setVisibility(View.GONE);// 将该布局设置为不可见
                    addressText.setVisibility(View.VISIBLE);
                    timeLayout.setClickable(true);
                    break;

                case ServiceApi.GeneralServiceInfo:
                    dismissProgress();
                    // The payload is a two-element array: the bookable days first and the service
                    // projects second.
                    Object[] objs = (Object[]) message.obj;
                    bookTimes = (List<CleanServiceBookTime>) objs[0];
                    serviceProjects = (List<ServiceProjectItem>) objs[1];
                    availableDates = ServiceApi.getAvailableDates(bookTimes);
                    durationNames.clear();
                    for (ServiceProjectItem spi : serviceProjects) {
                        durationNames.add(spi.getServPmName());
                    }
                    // serviceNameList receives a copy of the first len project names.
                    int len = serviceProjects.size();
                    serviceNameList = new ArrayList<String>();
                    for (int m = 0; m < len; m++) {
                        serviceNameList.add(durationNames.get(m));
                    }
                    // 初始化选择时间中的所有时间
                    hourOptions = new ArrayList<String>();
                    hourOptions.clear();
                    // The days are flattened into one list: each day adds a "Time" marker followed
                    // by its slots, and available slots are wrapped in parentheses. Two days with
                    // two slots each give six entries: Time, s1, s2, Time, s3, s4.
                    for (CleanServiceBookTime st : bookTimes) {
                        hourOptions.add("Time");
                        int l = st.getAvailableTime().size();
                        // 去处理一天的时间
                        for (int j = 0; j < l; j++) {
                            if (st.getAvailableTime().get(j).isAvailable()) {
                                hourOptions.add("(" + st.getAvailableTime().get(j).getTimePoint() + ")");
                            } else {
                                hourOptions.add(st.getAvailableTime().get(j).getTimePoint());
                            }

                        }
                    }
                    // 处理年月日集合
                    List<String> dataNames = ServiceApi.getAvailableDates(bookTimes);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date today = new Date();
                    // Today is formatted with slashes to match the dates from getAvailableDates.
                    // The matching entry is labelled "今天" and every other date is shown with
                    // dashes.
                    String todayStr = sdf.format(today).replace("-", "/");
                    dateOptions = new ArrayList<String>();
                    dateOptions.clear();
                    for (int j = 0; j < dataNames.size(); j++) {
                        if (todayStr.equals(dataNames.get(j))) {
                            dateOptions.add("今天");
                        } else {
                            dateOptions.add(dataNames.get(j).replace("/", "-"));
                        }
                    }
                    break;

                case ServiceApi.GeneralTimePoint:
                    dismissProgress();
                    showHourPicker();
                    break;

                case ServiceApi.GetNewSOrderInfo:
                    dismissProgress();
                    // The earlier order, if any, prefills the form through fillOrderInfo.
                    CleanOrderInfo orderInfo = (CleanOrderInfo) message.obj;
                    fillOrderInfo(orderInfo);
                    break;

                case ServiceApi.NewCleanCapacity:
                    dismissProgress();
                    break;

                case ServiceApi.NewCleanGEstimates:
                    dismissProgress();
                    costEstimate = (CostEstimate) message.obj;
                    // A null estimate ends handling with no dialog. The progress indicator has
                    // already been dismissed above.
                    if (costEstimate == null) {
                        return;
                    }
                    showCostEstimateDialog();
                    break;

                case ServiceApi.GetSubTag:
                    // 首次进入时展示的提示内容
                    String tips = (String) message.obj;
                    if (!TextUtils.isEmpty(tips)) {
                        showListDialog(splitItems(tips));
                    }
                    break;
            }
        }
    };

    @Override
    protected String getPageTag() {
        // The page tag gets a numeric suffix per service name (1, 4, 2, 3 in the order checked).
        // Any other name falls back to the base class tag.
        if ("日常保洁".equals(serviceName)) {
            return GeneralCleanActivity.class.getSimpleName() + "1";
        } else if ("深度保洁".equals(serviceName)) {
            return GeneralCleanActivity.class.getSimpleName() + "4";
        } else if ("开荒保洁".equals(serviceName)) {
            return GeneralCleanActivity.class.getSimpleName() + "2";
        } else if ("消杀保洁".equals(serviceName)) {
            return GeneralCleanActivity.class.getSimpleName() + "3";
        }
        return super.getPageTag();
    }

}
