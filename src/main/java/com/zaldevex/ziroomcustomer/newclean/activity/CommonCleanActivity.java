/*
 * Runs the order screen for one cleaning service, chosen by the service id in the launching
 * Intent. It first loads default order data from the server, then lets the user pick an address, a
 * time slot, a coupon, special needs and, for one service, acarus-killing items, while keeping a
 * running price. The address, coupon, special-need and item pages report back through
 * onActivityResult, one request code each. The time page instead sends a local "clean_time_info"
 * broadcast, which timeReceiver handles before it triggers automatic coupon matching. Submitting
 * is a chain of two requests, cost evaluation then order creation, guarded by canSubmit so the
 * order cannot be sent twice.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.callback.ParserCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.ServiceRequests;
import com.zaldevex.ziroomcustomer.network.UrlConfig;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceNewLoginActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceSubmitActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceWebActivity;
import com.zaldevex.ziroomcustomer.newServiceList.model.SubmitTag;
import com.zaldevex.ziroomcustomer.newServiceList.util.ServiceHelper;
import com.zaldevex.ziroomcustomer.newclean.dialog.PriceDetailDialog;
import com.zaldevex.ziroomcustomer.newclean.model.AcarusGoods;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCoupon;
import com.zaldevex.ziroomcustomer.newclean.model.CostEvaluation;
import com.zaldevex.ziroomcustomer.newclean.model.CreatedOrder;
import com.zaldevex.ziroomcustomer.newclean.model.DefaultCleanInfo;
import com.zaldevex.ziroomcustomer.newclean.model.OrderGoods;
import com.zaldevex.ziroomcustomer.newclean.model.UnreadCount;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.ToastUtil;
import com.zaldevex.ziroomcustomer.widget.LabeledEditText;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonCleanActivity extends BaseActivity {

    /**
     * Built by applyDefaultInfo as item name, two spaces, price and "元", then sent to the time
     * page; a "defaultName" value from the time broadcast replaces it.
     */
    private String defaultName;
    /**
     * Item name shown after the date and time in the time row, e.g. "2024-05-01 09:00  name".
     */
    private String cleanType;
    // free text entered on the special need page
    private String specialNeedRemark;
    // remark and tags combined, sent with the order
    private String specialNeed;
    private boolean isLogin;
    private String linkPhone;
    private String appointTime;
    private String serviceInfoName;
    /**
     * Comma-joined tag string returned as "TagStr" by the special-need page; it is passed back as
     * "lastTag" so that page can restore the earlier selection.
     */
    private String specialNeedTag;
    /**
     * Whole-rent mode applies only when this equals the literal "isZhengZu". That mode shows the
     * service-list icon, requests the unread count, sends "true" to the default-info request and
     * shows a server tip instead of the new-address form.
     */
    private String isZhengZu;
    /**
     * Contracts of the current user, read once in initData only to collect their house codes for
     * the unread-count request.
     */
    private List<Contract> contracts;
    private UserInfo user;
    private CleanAddress selectedAddress;
    private CleanCoupon selectedCoupon;
    /**
     * Items chosen on AcarusKillingProjectActivity. It stays null until that page first returns,
     * is sent back to the page so it can preselect, and is converted into goodsList at submit
     * time.
     */
    private List<AcarusGoods> shoppingList;
    private Context context;
    /**
     * A single Intent field reused by every navigation method; each call overwrites it before
     * starting the next page.
     */
    private Intent jumpIntent;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.iv_all_price)
    ImageView iv_all_price;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_point)
    TextView iv_point;
    @BindView(R.id.iv_service_list)
    ImageView iv_service_list;
    @BindView(R.id.line_two)
    View line_two;
    @BindView(R.id.ll_acarus_killing)
    LinearLayout ll_acarus_killing;
    @BindView(R.id.ll_show_money)
    LinearLayout ll_show_money;
    /**
     * Read from the "ServiceInfoId" extra. It is compared against fixed ids across the class to
     * choose the visible rows, the price display, the analytics names and the page name.
     */
    private String serviceInfoId;
    private String appointDate;
    /**
     * Sent unchanged with the cost evaluation. It is null before default info arrives, and the
     * code here only ever assigns it "".
     */
    private String extraAppointTime;
    @BindView(R.id.tv_acarus_killing)
    LabeledEditText tv_acarus_killing;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_clean_scoupon)
    LabeledEditText tv_clean_scoupon;
    @BindView(R.id.tv_fill_special_need)
    LabeledEditText tv_fill_special_need;
    @BindView(R.id.tv_message_dot)
    TextView tv_message_dot;
    @BindView(R.id.tv_price_from)
    TextView tv_price_from;
    @BindView(R.id.tv_service_address)
    LabeledEditText tv_service_address;
    @BindView(R.id.tv_service_people)
    LabeledEditText tv_service_people;
    @BindView(R.id.tv_service_time)
    LabeledEditText tv_service_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Service item code, taken from the default info or the time broadcast. It goes to the coupon
     * page as "serviceItemCode", to coupon matching and to cost evaluation.
     */
    private String servicePmId;
    private String addressId;
    /**
     * Id of the chosen or auto-matched coupon, sent with the cost evaluation. It becomes "" when
     * the address changes or when matching finds no coupon.
     */
    private String promoId;
    /**
     * Positions of the chosen day and card on the time page, handed back so that page reopens on
     * the same slot. Both return to "0" after an address change.
     */
    private String dayIndex;
    private String cardIndex;

    /**
     * The request codes must differ from each other, because onActivityResult tests them one after
     * another rather than in an else chain.
     */
    private int addressRequestCode = 111;
    private int couponRequestCode = 222;
    private int specialNeedRequestCode = 444;
    private int newAddressRequestCode = 555;
    private int acarusKillingRequestCode = 666;
    /**
     * Code of a specific cleaner, taken from the time broadcast when the slot carries one. It is
     * cleared on every time broadcast and passed to order creation.
     */
    private String employeeLogicCode = "";
    // set when the chosen address is outside the sample city; the next default info then keeps the address state
    private boolean resetDefault = false;
    // guards against submitting the order twice
    private boolean canSubmit = true;
    /**
     * All amounts are whole yuan. The display paths set totalPrice to servicePrice minus
     * couponPrice and clamp it at zero: a price of 120 with a coupon of 30 gives 90, and a coupon
     * of 150 gives 0.
     */
    private int totalPrice = 0;
    private int servicePrice = 0;
    private int couponPrice = 0;
    // 1 once a service time has been chosen
    private int timeSelected = 0;
    // 1 once a service address has been chosen
    private int addressSelected = 0;
    private List<String> selectedTags = new ArrayList<>();
    /**
     * Rebuilt from shoppingList on every submit attempt, so earlier attempts leave no stale lines
     * behind.
     */
    private List<OrderGoods> goodsList = new ArrayList<>();
    private ArrayList<String> houseCodes = new ArrayList<>();
    /**
     * Starts as an empty instance and is later replaced only by non-null server results. Whether
     * its village is set decides if openAddress shows the address picker or the new-address form.
     */
    private DefaultCleanInfo defaultInfo = new DefaultCleanInfo();
    /**
     * Receives the time page's result as a local broadcast, because openCleanTime starts that page
     * without requesting a result. It copies the slot fields, recomputes the price, shows or hides
     * the cleaner row and then re-matches a coupon.
     */
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("clean_time_info")) {
                CommonCleanActivity.this.appointDate = intent.getStringExtra("appointDate");
                CommonCleanActivity.this.servicePmId = intent.getStringExtra("servicePmId");
                CommonCleanActivity.this.appointTime = intent.getStringExtra("appointTime");
                CommonCleanActivity.this.dayIndex = intent.getStringExtra("day_index");
                CommonCleanActivity.this.cardIndex = intent.getStringExtra("card_index");
                CommonCleanActivity.this.defaultName = intent.getStringExtra("defaultName");
                CommonCleanActivity.this.cleanType = intent.getStringExtra("cleanType");
                String priceText = intent.getStringExtra("service_price");
                // If "service_price" is missing or not an integer, parseInt throws, the exception
                // is printed and servicePrice keeps its previous value.
                try {
                    CommonCleanActivity.this.servicePrice = Integer.parseInt(priceText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The glass service id, the one pickEventName pairs with its glass argument, uses
                // the same clamp but also shows the "元起" suffix. For example, a price of 200 with
                // a coupon of 50 shows "150元起".
                if ("8a90a5d8580a5cb2015822c397920018".equals(CommonCleanActivity.this.serviceInfoId)) {
                    if (CommonCleanActivity.this.servicePrice - CommonCleanActivity.this.couponPrice > 0) {
                        CommonCleanActivity.this.totalPrice = CommonCleanActivity.this.servicePrice - CommonCleanActivity.this.couponPrice;
                        CommonCleanActivity.this.tv_all_price.setText(CommonCleanActivity.this.totalPrice + "");
                        CommonCleanActivity.this.tv_price_from.setText("元起");
                    } else {
                        CommonCleanActivity.this.tv_all_price.setText("0");
                        CommonCleanActivity.this.tv_price_from.setText("元起");
                        CommonCleanActivity.this.totalPrice = 0;
                    }
                } else if (CommonCleanActivity.this.servicePrice - CommonCleanActivity.this.couponPrice > 0) {
                    CommonCleanActivity.this.totalPrice = CommonCleanActivity.this.servicePrice - CommonCleanActivity.this.couponPrice;
                    CommonCleanActivity.this.tv_all_price.setText(CommonCleanActivity.this.totalPrice + "");
                } else {
                    CommonCleanActivity.this.tv_all_price.setText("0");
                    CommonCleanActivity.this.totalPrice = 0;
                }
                CommonCleanActivity.this.tv_service_time.setText(CommonCleanActivity.this.appointDate + " " + CommonCleanActivity.this.appointTime + "  " + CommonCleanActivity.this.cleanType);
                // Cleared first, so that a slot without a cleaner does not carry over the code of
                // a cleaner chosen earlier.
                CommonCleanActivity.this.employeeLogicCode = "";
                // The cleaner row appears only when "cleanage" is non-empty. The place is appended
                // when present, e.g. "name  30岁  place"; without it the row reads "name  30岁".
                if (!TextUtils.isEmpty(intent.getStringExtra("cleanage"))) {
                    String cleanerPlace = intent.getStringExtra("cleanplace");
                    String cleanerAge = intent.getStringExtra("cleanage");
                    String cleanerName = intent.getStringExtra("cleanname");
                    CommonCleanActivity.this.employeeLogicCode = intent.getStringExtra("employeeLogicCode");
                    CommonCleanActivity.this.line_two.setVisibility(View.VISIBLE);
                    CommonCleanActivity.this.tv_service_people.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(cleanerPlace)) {
                        CommonCleanActivity.this.tv_service_people.setText(cleanerName + "  " + cleanerAge + "岁  " + cleanerPlace);
                    } else {
                        CommonCleanActivity.this.tv_service_people.setText(cleanerName + "  " + cleanerAge + "岁");
                    }
                } else {
                    CommonCleanActivity.this.line_two.setVisibility(View.GONE);
                    CommonCleanActivity.this.tv_service_people.setVisibility(View.GONE);
                }
                // Both flags are passed as 1 because openCleanTime refuses to open the time page
                // until addressId is set. getModeCoupon then matches a coupon for the new slot,
                // and its showPirce call recomputes the total again.
                CommonCleanActivity.this.timeSelected = 1;
                CommonCleanActivity.this.updateCommitButton(1, 1);
                CommonCleanActivity.this.getModeCoupon();
            }
        }
    };
    /**
     * Reacts to the login broadcast only when its "type" extra is 17. It then rereads the current
     * user and reloads default info, with "true" in whole-rent mode and "false" otherwise.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("type", 0) == 17) {
                CommonCleanActivity.this.user = ApplicationEx.instance.getCurrentUser();
                if (CommonCleanActivity.this.user != null) {
                    if (!TextUtils.isEmpty(CommonCleanActivity.this.isZhengZu) && "isZhengZu".equals(CommonCleanActivity.this.isZhengZu)) {
                        CommonCleanActivity.this.getDefaultMessage(CommonCleanActivity.this.serviceInfoId, CommonCleanActivity.this.user.getUid(), "true");
                    } else if (CommonCleanActivity.this.user != null) {
                        CommonCleanActivity.this.getDefaultMessage(CommonCleanActivity.this.serviceInfoId, CommonCleanActivity.this.user.getUid(), "false");
                    } else {
                        CommonCleanActivity.this.getDefaultMessage(CommonCleanActivity.this.serviceInfoId, "", "false");
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife.bind has to run before initData, which writes to the bound views straight
        // away.
        setContentView(R.layout.activity_common_clean);
        this.context = this;
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        this.isZhengZu = getIntent().getStringExtra("isZhengZu");
        this.serviceInfoId = getIntent().getStringExtra("ServiceInfoId");
        this.serviceInfoName = getIntent().getStringExtra("ServiceInfoName");
        this.user = ApplicationEx.instance.getCurrentUser();
        if (this.user != null) {
            this.linkPhone = this.user.getPhone();
        }
        // The house codes collected here feed the unread-count request, which is made only in
        // whole-rent mode.
        this.contracts = ApplicationEx.instance.getContracts();
        if (this.contracts != null && this.contracts.size() != 0) {
            this.contracts = ApplicationEx.instance.getContracts();
            for (int i = 0; i < this.contracts.size(); i++) {
                this.houseCodes.add(this.contracts.get(i).getHouse_code());
            }
        }
        this.tv_title.setText(this.serviceInfoName);
        // The page-view event is logged before the mode branch, so both modes record it.
        toEvent("general_uv");
        // In whole-rent mode nothing is loaded for a guest. Outside that mode, default info is
        // requested even without a user, with an empty uid.
        if (!TextUtils.isEmpty(this.isZhengZu) && "isZhengZu".equals(this.isZhengZu)) {
            this.iv_point.setVisibility(View.GONE);
            this.iv_service_list.setVisibility(View.VISIBLE);
            this.tv_message_dot.setVisibility(View.GONE);
            if (this.user != null) {
                getServiceListNotReadNumber(this.houseCodes, this.linkPhone, this.user.getUid());
                getDefaultMessage(this.serviceInfoId, this.user.getUid(), "true");
                toEvent("zhengzu_uv");
            }
        } else {
            this.iv_point.setVisibility(View.VISIBLE);
            this.iv_service_list.setVisibility(View.GONE);
            this.tv_message_dot.setVisibility(View.GONE);
            if (this.user != null) {
                getDefaultMessage(this.serviceInfoId, this.user.getUid(), "false");
            } else {
                getDefaultMessage(this.serviceInfoId, "", "false");
            }
        }
        // For the glass service id, the unit is hidden, the "from" suffix is shown and the price
        // icon becomes a reminder icon. Outside city code 110000, a toast is shown and the screen
        // finishes. finish() only schedules closing, so the rest of this method, including
        // receiver registration, still runs, and onDestroy unregisters the receivers afterwards.
        if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
            this.tv_unit.setVisibility(View.GONE);
            this.tv_price_from.setVisibility(View.VISIBLE);
            this.iv_all_price.setImageResource(R.drawable.icon_reminder);
            if (!"110000".equals(CityManager.cityCode)) {
                ToastUtil.textToast(ApplicationEx.instance, "您所在的城市尚未开通擦玻璃服务，敬请期待！");
                finish();
            }
        }
        // For the acarus-killing service id, the item row is shown and the price row is hidden, so
        // the price dialog cannot be reached.
        if ("8a90a5d85841edb0015847dd78a80014".equals(this.serviceInfoId)) {
            this.ll_acarus_killing.setVisibility(View.VISIBLE);
            this.ll_show_money.setVisibility(View.GONE);
        }
        // Both receivers are registered with LocalBroadcastManager, so only broadcasts sent inside
        // this app process reach them.
        IntentFilter loginFilter = new IntentFilter("com.zaldevex.commonlibrary.login.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.loginReceiver, loginFilter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("clean_time_info");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.timeReceiver, intentFilter);
    }

    @OnClick({R.id.iv_back, R.id.tv_service_address, R.id.iv_service_list, R.id.tv_service_time, R.id.ll_show_money, R.id.iv_point, R.id.btn_commit, R.id.tv_clean_scoupon, R.id.tv_fill_special_need, R.id.tv_acarus_killing})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Refreshed on every click, because openCoupon and openAddress decide between the login
        // page and the normal flow from this value.
        this.isLogin = ApplicationEx.instance.isLoginState();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                toEvent("general_back");
                return;
            case R.id.iv_point:
                ServiceHelper.setPoint(this.context, this.serviceInfoId);
                return;
            case R.id.tv_service_address:
                openAddress();
                return;
            case R.id.tv_service_time:
                openCleanTime();
                return;
            // The glass service always opens the web price page, whether or not a time is set.
            // Other services need a chosen time before the price dialog opens; without one, a
            // toast is shown.
            case R.id.ll_show_money:
                if (TextUtils.isEmpty(this.tv_service_time.getText())) {
                    if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                        Intent intent = new Intent(this.context, ServiceWebActivity.class);
                        intent.putExtra("url", UrlConfig.webBaseUrl + "app/intro/caboli/price.shtml?cityCode=" + CityManager.cityCode);
                        intent.putExtra("title_name", "价格说明");
                        startActivity(intent);
                        return;
                    }
                    showToast("请选择服务时间");
                    return;
                } else if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                    Intent intent = new Intent(this.context, ServiceWebActivity.class);
                    intent.putExtra("url", UrlConfig.webBaseUrl + "app/intro/caboli/price.shtml?cityCode=" + CityManager.cityCode);
                    intent.putExtra("title_name", "价格说明");
                    startActivity(intent);
                    return;
                } else {
                    showPriceDialog();
                    return;
                }
            case R.id.btn_commit:
                submitOrder();
                return;
            case R.id.tv_clean_scoupon:
                openCoupon();
                return;
            case R.id.tv_fill_special_need:
                openSpecialNeed();
                return;
            case R.id.iv_service_list:
                this.jumpIntent = new Intent(this.context, ServiceHistoryList.class);
                this.jumpIntent.putExtra("ServiceList", "clean");
                startActivity(this.jumpIntent);
                return;
            // Passes the current list, null on the first visit, so the item page can show earlier
            // choices.
            case R.id.tv_acarus_killing:
                this.jumpIntent = new Intent(this.context, AcarusKillingProjectActivity.class);
                this.jumpIntent.putExtra("serviceInfoId", this.serviceInfoId);
                this.jumpIntent.putExtra("shoppingList", (Serializable) this.shoppingList);
                startActivityForResult(this.jumpIntent, this.acarusKillingRequestCode);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the three amounts exactly as stored; the click path that reaches this method requires
     * a chosen time.
     */
    private void showPriceDialog() {
        new PriceDetailDialog(this, this.servicePrice, this.couponPrice, this.totalPrice).show();
    }

    /**
     * Checks run in this order: address, time text, then items for the acarus-killing service.
     * Each failed check shows a toast and leaves canSubmit untouched. Once the checks pass,
     * canSubmit goes false until the request chain fails or returns null. If there is no current
     * user, the flag is restored at once and nothing is sent.
     */
    private void submitOrder() {
        if (this.canSubmit) {
            if (TextUtils.isEmpty(this.addressId)) {
                showToast("请选择服务地址");
            } else if (TextUtils.isEmpty(this.tv_service_time.getText())) {
                showToast("请选择服务时间");
            } else if ("8a90a5d85841edb0015847dd78a80014".equals(this.serviceInfoId) && (this.shoppingList == null || this.shoppingList.isEmpty())) {
                showToast("请选择除螨项目");
            } else {
                this.canSubmit = false;
                this.goodsList.clear();
                if (this.shoppingList != null && this.shoppingList.size() > 0) {
                    // Each chosen item becomes one order line with its name, count and goods id.
                    for (AcarusGoods goods : this.shoppingList) {
                        OrderGoods orderGoods = new OrderGoods();
                        orderGoods.setGoodsName(goods.getName());
                        orderGoods.setGoodsName(goods.getName());
                        orderGoods.setNum(goods.getNumber());
                        orderGoods.setGoodsId(goods.getGoodsId());
                        this.goodsList.add(orderGoods);
                    }
                }
                if (this.user != null) {
                    String loginName = this.user.getLoginName();
                    // The callback chains into createOrder only when the evaluation is non-null; a
                    // null result or a failure re-enables submission.
                    ServiceRequests.getGeneralCostEvaluation(this.context, this.user.getUid(), this.serviceInfoId, this.serviceInfoName, this.servicePmId, "", this.appointDate, this.extraAppointTime, "", this.addressId, "", "", this.specialNeed, 12, loginName, this.linkPhone, this.promoId, "", "", "", "", this.goodsList, this.appointTime, new HttpCallback<CostEvaluation>(this, new ObjectResponseParser<>(CostEvaluation.class, new CleanPayParser())) {
                        @Override
                        public void onSuccess(int code, CostEvaluation evaluation) {
                            super.onSuccess(code, evaluation);
                            if (evaluation != null) {
                                CommonCleanActivity.this.createOrder(evaluation);
                            } else {
                                CommonCleanActivity.this.canSubmit = true;
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            CommonCleanActivity.this.canSubmit = true;
                        }
                    });
                    // Logged as soon as the request is sent, not when it returns.
                    toEvent("general_cost_costestimates");
                    return;
                }
                this.canSubmit = true;
            }
        }
    }

    /**
     * Guests go to the login page without a result. Logged-in users need an address and a time
     * before the coupon page opens; it receives the start time as "date time". The analytics event
     * is logged for the login redirect and for the coupon page, but not after the two toasts,
     * which return early.
     */
    private void openCoupon() {
        if (!this.isLogin) {
            this.jumpIntent = new Intent(this.context, ServiceNewLoginActivity.class);
            startActivity(this.jumpIntent);
        } else if (TextUtils.isEmpty(this.tv_service_address.getText())) {
            ToastUtil.showToast(this.context, "请先选择地址");
            return;
        } else if (TextUtils.isEmpty(this.tv_service_time.getText())) {
            ToastUtil.showToast(this.context, "请先选择项目或者时间");
            return;
        } else {
            String startTime = this.appointDate + " " + this.appointTime;
            this.jumpIntent = new Intent(this.context, CleanCouponActivity.class);
            this.jumpIntent.putExtra("serviceInfoId", this.serviceInfoId);
            this.jumpIntent.putExtra("addressId", this.addressId);
            this.jumpIntent.putExtra("serviceItemCode", this.servicePmId);
            this.jumpIntent.putExtra("startTime", startTime);
            startActivityForResult(this.jumpIntent, this.couponRequestCode);
        }
        toEvent("general_clean_coupon");
    }

    /**
     * Guests go to the login page without logging an event. If the default info has no village,
     * whole-rent mode shows a server tip fetched by getSubmitTag, and other modes open the
     * new-address form. Otherwise the address picker opens with the current addressId as "isOnly",
     * plus an "isZu" marker in whole-rent mode.
     */
    private void openAddress() {
        if (!this.isLogin) {
            this.jumpIntent = new Intent(this.context, ServiceNewLoginActivity.class);
            startActivity(this.jumpIntent);
            return;
        }
        if (this.defaultInfo != null) {
            if (TextUtils.isEmpty(this.defaultInfo.getVillage())) {
                if (!TextUtils.isEmpty(this.isZhengZu) && "isZhengZu".equals(this.isZhengZu)) {
                    getSubmitTag("2c9084454b7835b0014b7841269101a9", "noZhengZuAddress", "2.0");
                } else {
                    this.jumpIntent = new Intent(this.context, ModifyAddressActivity.class);
                    startActivityForResult(this.jumpIntent, this.newAddressRequestCode);
                }
            } else {
                this.jumpIntent = new Intent(this.context, CleanAddressActivity.class);
                this.jumpIntent.putExtra("isOnly", this.addressId);
                if (!TextUtils.isEmpty(this.isZhengZu) && "isZhengZu".equals(this.isZhengZu)) {
                    this.jumpIntent.putExtra("isZu", "isZu");
                }
                // The service id is sent to the picker only for the glass and acarus-killing
                // services.
                if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId) || "8a90a5d85841edb0015847dd78a80014".equals(this.serviceInfoId)) {
                    this.jumpIntent.putExtra("serviceInfoId", this.serviceInfoId);
                }
                startActivityForResult(this.jumpIntent, this.addressRequestCode);
            }
        } else if (!TextUtils.isEmpty(this.isZhengZu) && "isZhengZu".equals(this.isZhengZu)) {
            getSubmitTag("2c9084454b7835b0014b7841269101a9", "noZhengZuAddress", "2.0");
        } else {
            this.jumpIntent = new Intent(this.context, ModifyAddressActivity.class);
            startActivityForResult(this.jumpIntent, this.newAddressRequestCode);
        }
        toEvent("general_clean_address");
    }

    /**
     * Hands back the previous remark and tags so the special-need page can prefill them.
     */
    private void openSpecialNeed() {
        this.jumpIntent = new Intent(this.context, SpecialNeedActivity.class);
        this.jumpIntent.putExtra("lastInput", this.specialNeedRemark);
        this.jumpIntent.putExtra("lastTag", this.specialNeedTag);
        startActivityForResult(this.jumpIntent, this.specialNeedRequestCode);
        toEvent("general_clean_special");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is handled by its own if, matched on the request code. Only the first branch
        // checks data for null, and only the later branches also require RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // After a new address is picked, the coupon, time row, cleaner row and slot indices are
        // reset. The time page and coupon requests are queried with addressId, so the user has to
        // pick a slot again and the commit button goes back to its inactive look.
        if (requestCode == this.addressRequestCode && data != null && data.getSerializableExtra("addressList") != null) {
            this.selectedAddress = (CleanAddress) data.getSerializableExtra("addressList");
            this.addressId = this.selectedAddress.getFid();
            this.linkPhone = this.selectedAddress.getLinkPhone();
            this.tv_service_address.setText(this.selectedAddress.getLinkPhone(), this.selectedAddress.getVillage() + this.selectedAddress.getDetAddress());
            this.tv_clean_scoupon.setText("");
            this.couponPrice = 0;
            this.totalPrice = this.servicePrice;
            if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                this.tv_all_price.setText("0");
                this.tv_price_from.setText("元起");
            } else {
                this.tv_all_price.setText("0");
            }
            this.promoId = "";
            this.addressSelected = 1;
            this.dayIndex = "0";
            this.cardIndex = "0";
            this.line_two.setVisibility(View.GONE);
            this.tv_service_time.setText("");
            this.tv_service_people.setVisibility(View.GONE);
            this.tv_service_people.setText("");
            this.timeSelected = 0;
            updateCommitButton(this.timeSelected, this.addressSelected);
            // When the address is outside the sample city, all appointment fields and prices are
            // also cleared. resetDefault is then set, and default info is reloaded with "false",
            // so that applyDefaultInfo refreshes the service item but keeps the address just
            // picked.
            if ("No".equals(data.getStringExtra("isSampleCity"))) {
                this.resetDefault = true;
                this.tv_service_time.setText("");
                this.timeSelected = 0;
                updateCommitButton(this.timeSelected, this.addressSelected);
                this.appointDate = "";
                this.extraAppointTime = "";
                this.appointTime = "";
                this.servicePmId = "";
                this.couponPrice = 0;
                this.servicePrice = 0;
                this.totalPrice = 0;
                if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                    this.tv_all_price.setText("0");
                    this.tv_price_from.setText("元起");
                } else {
                    this.tv_all_price.setText("0");
                }
                this.goodsList.clear();
                this.selectedTags.clear();
                if (this.user != null) {
                    getDefaultMessage(this.serviceInfoId, this.user.getUid(), "false");
                } else {
                    getDefaultMessage(this.serviceInfoId, "", "false");
                }
            }
        }
        // A newly saved address also writes its village into defaultInfo. The next tap on the
        // address row therefore opens the picker rather than the new-address form.
        if (requestCode == this.newAddressRequestCode && resultCode == RESULT_OK && data.getSerializableExtra("savaAddress") != null) {
            CleanAddress savedAddress = (CleanAddress) data.getSerializableExtra("savaAddress");
            LogUtil.d("sdjgk", "==== " + JSON.toJSONString(savedAddress));
            this.addressId = savedAddress.getFid();
            this.linkPhone = savedAddress.getLinkPhone();
            this.tv_service_address.setText(savedAddress.getLinkPhone(), savedAddress.getVillage() + savedAddress.getDetAddress());
            this.tv_clean_scoupon.setText("");
            this.couponPrice = 0;
            this.dayIndex = "0";
            this.cardIndex = "0";
            this.totalPrice = this.servicePrice;
            if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                this.tv_all_price.setText("0");
                this.totalPrice = 0;
                this.tv_price_from.setText("");
            } else {
                this.tv_all_price.setText("0");
            }
            this.promoId = "";
            if (!TextUtils.isEmpty(savedAddress.getVillage())) {
                this.defaultInfo.setVillage(savedAddress.getVillage());
            }
            this.addressSelected = 1;
            this.line_two.setVisibility(View.GONE);
            this.tv_service_time.setText("");
            this.tv_service_people.setVisibility(View.GONE);
            this.tv_service_people.setText("");
            this.timeSelected = 0;
            updateCommitButton(this.timeSelected, this.addressSelected);
        }
        // The promo price is cast to int, which truncates: 19.9 becomes 19. With a price of 100
        // and that coupon, the label reads "优惠19元" and the total is 81. With no time chosen, the
        // total is the negative coupon amount and is shown as 0.
        if (requestCode == this.couponRequestCode && resultCode == RESULT_OK) {
            this.selectedCoupon = (CleanCoupon) data.getSerializableExtra("couponItem");
            this.promoId = this.selectedCoupon.getPromoId();
            this.tv_clean_scoupon.setText("优惠" + ((int) this.selectedCoupon.getPromoPrice()) + "元");
            this.couponPrice = (int) this.selectedCoupon.getPromoPrice();
            if (TextUtils.isEmpty(this.tv_service_time.getText())) {
                this.totalPrice = 0 - this.couponPrice;
            } else {
                this.totalPrice = this.servicePrice - this.couponPrice;
            }
            if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                if (this.totalPrice > 0) {
                    this.tv_all_price.setText(this.totalPrice + "");
                    this.tv_price_from.setText("元起");
                } else {
                    this.tv_all_price.setText("0");
                    this.totalPrice = 0;
                    this.tv_price_from.setText("元起");
                }
            } else if (this.totalPrice > 0) {
                this.tv_all_price.setText(this.totalPrice + "");
            } else {
                this.tv_all_price.setText("0");
                this.totalPrice = 0;
            }
        }
        // With TagStr "a,b" and Remark "r", specialNeed becomes "r,a,b" and the row shows "a b r".
        // Without tags, the tag is cleared and the remark alone is both sent and shown.
        if (requestCode == this.specialNeedRequestCode && resultCode == RESULT_OK) {
            this.specialNeedRemark = data.getExtras().getString("Remark", "");
            if (!TextUtils.isEmpty(data.getStringExtra("TagStr"))) {
                this.specialNeedTag = data.getStringExtra("TagStr");
                this.specialNeed = this.specialNeedRemark + "," + this.specialNeedTag;
                String[] tags = splitTags(this.specialNeedTag);
                String tagText = "";
                if (tags.length > 0) {
                    // Joins the split tags with single spaces; an empty string splits to one empty
                    // tag.
                    for (int i = 0; i < tags.length; i++) {
                        if (i == 0) {
                            tagText = tags[0];
                        } else {
                            tagText = tagText + " " + tags[i];
                        }
                    }
                }
                this.tv_fill_special_need.setText(tagText + " " + this.specialNeedRemark);
            } else {
                this.specialNeedTag = "";
                this.specialNeed = this.specialNeedRemark;
                this.tv_fill_special_need.setText(this.specialNeed);
            }
        }
        // The label lists each item as "name*count" when its area flag is 1 and as the bare name
        // when it is 0; items with any other flag are left out. For example, "sofa*2  bed  ".
        if (requestCode == this.acarusKillingRequestCode && resultCode == RESULT_OK) {
            this.shoppingList = (List) data.getExtras().getSerializable("shoppingList");
            StringBuilder sb = new StringBuilder();
            for (AcarusGoods goods : this.shoppingList) {
                if (goods.getAreaFlag() == 1) {
                    sb.append(goods.getName() + "*" + goods.getNumber() + "  ");
                } else if (goods.getAreaFlag() == 0) {
                    sb.append(goods.getName() + "  ");
                }
            }
            this.tv_acarus_killing.setText(sb.toString());
        }
    }

    /**
     * Requires an address first. It hands over the current slot, indices, price and item so the
     * time page can preselect them. The page is started without a result request, so its answer
     * comes back through timeReceiver.
     */
    private void openCleanTime() {
        if (TextUtils.isEmpty(this.addressId)) {
            showToast("请先选择地址");
            return;
        }
        this.jumpIntent = new Intent(this.context, CleanTimeActivity.class);
        this.jumpIntent.putExtra("appointDate", this.appointDate);
        this.jumpIntent.putExtra("serviceInfoId", this.serviceInfoId);
        this.jumpIntent.putExtra("servicePmId", this.servicePmId);
        this.jumpIntent.putExtra("addressId", this.addressId);
        this.jumpIntent.putExtra("defaultName", this.defaultName);
        this.jumpIntent.putExtra("day_index", this.dayIndex);
        this.jumpIntent.putExtra("card_index", this.cardIndex);
        this.jumpIntent.putExtra("service_price", this.servicePrice + "");
        this.jumpIntent.putExtra("cleanType", this.cleanType);
        startActivity(this.jumpIntent);
        toEvent("general_clean_time");
    }

    /**
     * Normal path: fills the appointment defaults, and fills the address only when the server
     * returned a village; otherwise the button gets a fixed colour. timeSelected is always 0 here,
     * so the user must still pick a time. The resetDefault path runs once: it keeps the user's
     * address, refreshes only the item, date and price fields, and clears the flag.
     */
    private void applyDefaultInfo(DefaultCleanInfo info) {
        if (!this.resetDefault) {
            this.appointTime = info.getAppointTime();
            this.defaultName = info.getSerPmName() + "  " + info.getServPmPrice() + "元";
            this.cleanType = info.getSerPmName();
            this.linkPhone = info.getLinkPhone();
            this.timeSelected = 0;
            if (info.getVillage() != null) {
                this.addressSelected = 1;
                this.tv_service_address.setText(info.getLinkPhone(), info.getVillage() + info.getDetAdress());
            } else {
                this.btn_commit.setBackgroundColor(-2236963);
            }
            // Assigned even when the village is null, so addressId then holds whatever the server
            // sent.
            this.addressId = info.getAdressId();
            this.appointDate = formatDate(info.getDate());
            this.extraAppointTime = "";
            this.servicePmId = info.getSerPmCode();
            this.servicePrice = info.getServPmPrice();
            updateCommitButton(this.timeSelected, this.addressSelected);
            return;
        }
        this.resetDefault = false;
        this.appointTime = info.getAppointTime();
        this.timeSelected = 0;
        this.defaultName = info.getSerPmName() + "  " + info.getServPmPrice() + "元";
        this.linkPhone = info.getLinkPhone();
        this.cleanType = info.getSerPmName();
        this.appointDate = formatDate(info.getDate());
        this.extraAppointTime = "";
        this.servicePmId = info.getSerPmCode();
        this.servicePrice = info.getServPmPrice();
        updateCommitButton(this.timeSelected, this.addressSelected);
    }

    private String formatDate(long time) {
        // Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone; 0 gives
        // "1970-01-01" in UTC.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private void createOrder(CostEvaluation evaluation) {
        // The channel code is looked up from the service id. On a non-null order, the submit page
        // opens with the order's fid and this screen finishes, so canSubmit is left false. A null
        // order or a failure re-enables submission.
        String channelCode = ServiceHelper.getChannelCode(this.serviceInfoId);
        ServiceRequests.getGeneralCreateOrder(this.context, evaluation, channelCode, "", this.employeeLogicCode, new HttpCallback<CreatedOrder>(this, new ObjectResponseParser<>(CreatedOrder.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int code, CreatedOrder order) {
                super.onSuccess(code, order);
                if (order != null) {
                    Intent intent = new Intent(CommonCleanActivity.this.context, ServiceSubmitActivity.class);
                    intent.putExtra("serviceInfoId", CommonCleanActivity.this.serviceInfoId);
                    intent.putExtra("cleanId", order.getFid());
                    intent.putExtra("Service_Type", "generalclean");
                    CommonCleanActivity.this.startActivity(intent);
                    CommonCleanActivity.this.toEvent("general_creat_order");
                    CommonCleanActivity.this.finish();
                    return;
                }
                CommonCleanActivity.this.canSubmit = true;
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                CommonCleanActivity.this.canSubmit = true;
            }
        });
    }

    private String[] splitTags(String joinedTags) {
        return joinedTags.split(",");
    }

    /**
     * Both flags must equal 1 for the selected background; any other pair gets a fixed colour.
     * Only the look changes: the button stays clickable, and submitOrder runs its own checks.
     */
    private void updateCommitButton(int timeState, int addressState) {
        if (timeState == 1 && addressState == 1) {
            this.btn_commit.setBackgroundResource(R.drawable.btn_service_common_sel);
        } else {
            this.btn_commit.setBackgroundColor(-2236963);
        }
    }

    public void getDefaultMessage(String serviceInfoId, String uid, String isZhengZu) {
        // Only a non-null result is stored and applied; a failed or empty response leaves the
        // previous defaultInfo and fields as they were.
        ServiceRequests.getGeneralDefaultMessage(this.context, serviceInfoId, uid, isZhengZu, new HttpCallback<DefaultCleanInfo>(this, new ObjectResponseParser<>(DefaultCleanInfo.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int code, DefaultCleanInfo info) {
                super.onSuccess(code, info);
                if (info != null) {
                    CommonCleanActivity.this.defaultInfo = info;
                    CommonCleanActivity.this.applyDefaultInfo(info);
                }
            }
        });
    }

    public void getServiceListNotReadNumber(List<String> houseCodes, String linkPhone, String uid) {
        // The dot is shown whenever the response is non-null, even when the total is 0.
        ServiceRequests.getServiceListNotReadNumber(this.context, houseCodes, linkPhone, uid, new HttpCallback<UnreadCount>(this, new ObjectResponseParser<>(UnreadCount.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int code, UnreadCount unreadCount) {
                super.onSuccess(code, unreadCount);
                if (unreadCount != null) {
                    CommonCleanActivity.this.tv_message_dot.setVisibility(View.VISIBLE);
                    CommonCleanActivity.this.tv_message_dot.setText(unreadCount.getTotal() + "");
                }
            }
        });
    }

    public void getSubmitTag(String serviceInfoId, String page, String version) {
        // Shows the first tag's detail document as a toast; an empty or null list does nothing.
        ServiceRequests.getSubmitTag(this.context, serviceInfoId, page, version, new HttpCallback<List<SubmitTag>>(this, new ListResponseParser<>(SubmitTag.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int code, List<SubmitTag> list) {
                super.onSuccess(code, list);
                if (list != null && list.size() > 0) {
                    ToastUtil.showToast(CommonCleanActivity.this.context, list.get(0).getFdetailDocument());
                }
            }
        });
    }

    /**
     * Skipped for guests. A matched coupon sets promoId and the label, and its truncated price
     * goes through showPirce. A null match or a failure clears both and recomputes the total with
     * a zero coupon.
     */
    public void getModeCoupon() {
        String startTime = this.appointDate + " " + this.appointTime;
        UserInfo currentUser = ApplicationEx.instance.getCurrentUser();
        if (currentUser != null) {
            ServiceRequests.getMateCoupon(this.context, 2, this.addressId, this.servicePmId, this.serviceInfoId, startTime, currentUser.getUid(), new ParserCallback<CleanCoupon>(new ObjectResponseParser<>(CleanCoupon.class, new CleanPayParser())) {
                @Override
                public void onSuccess(int code, CleanCoupon coupon) {
                    if (coupon != null) {
                        CommonCleanActivity.this.promoId = coupon.getPromoId();
                        CommonCleanActivity.this.tv_clean_scoupon.setText("优惠" + ((int) coupon.getPromoPrice()) + "元");
                        CommonCleanActivity.this.showPirce((int) coupon.getPromoPrice());
                        return;
                    }
                    CommonCleanActivity.this.promoId = "";
                    CommonCleanActivity.this.tv_clean_scoupon.setText("");
                    CommonCleanActivity.this.showPirce(0);
                }

                @Override
                public void onFailure(Throwable e) {
                    CommonCleanActivity.this.promoId = "";
                    CommonCleanActivity.this.tv_clean_scoupon.setText("");
                    CommonCleanActivity.this.showPirce(0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered here; any exception from unregistering is caught and
        // printed, so teardown continues.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loginReceiver);
            if (this.timeReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.timeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an internal key to an analytics name using the service id, and for some keys the city
     * code. Some keys also fire extra events directly. The final name is sent only when it is
     * non-empty, so for example "general_clean_time" with an unknown service id sends nothing.
     */
    public void toEvent(String event) {
        String eventName = null;
        switch (event) {
            case "general_uv":
                eventName = pickEventName("dailyclean_appointment_uv", "deepclean_appointment_uv", "wastelandclean_appointment_uv", "disinfectionclean_appointment_uv", "homestayclean_appointment_uv", "glassclean_appointment_uv");
                break;
            case "zhengzu_uv":
                eventName = "clean_entirerent_appointment_uv";
                break;
            case "general_back":
                eventName = pickEventName("dailybook_return", "deepbook_return", "wastelandbook_return", "disinfectionbook_return", "", "");
                break;
            case "general_cost_costestimates":
                // The service id that pickEventName pairs with its daily argument gets a
                // city-specific name for three city codes and two fixed events; any other city
                // leaves the name null.
                if ("2c9084454b7835b0014b7841269101a9".equals(this.serviceInfoId)) {
                    if ("110000".equals(CityManager.cityCode)) {
                        eventName = "cost_generalclean_beijing";
                    } else if ("310000".equals(CityManager.cityCode)) {
                        eventName = "cost_generalclean_shanghai";
                    } else if ("440300".equals(CityManager.cityCode)) {
                        eventName = "cost_generalclean_shenzhen";
                    }
                    EventTracker.onEvent(this.context, "dailyclean_costestimate_uv");
                    EventTracker.onEvent(this.context, "dailybook_costestimate");
                    break;
                } else if ("2c9084434b783482014b784188290209".equals(this.serviceInfoId)) {
                    eventName = "deepbook_costestimate";
                    break;
                } else if ("2c9084454b7835b0014b78422b1e01cb".equals(this.serviceInfoId)) {
                    eventName = "wastelandbook_costestimate";
                    break;
                } else if ("2c9084454b7835b0014b7842917e01d7".equals(this.serviceInfoId)) {
                    eventName = "disinfectionbook_costestimate";
                    break;
                }
                break;
            case "general_creat_order":
                if ("2c9084454b7835b0014b7841269101a9".equals(this.serviceInfoId)) {
                    eventName = "dailysubmit_submit";
                } else if ("2c9084434b783482014b784188290209".equals(this.serviceInfoId)) {
                    eventName = "deepsubmit_submit";
                } else if ("2c9084454b7835b0014b78422b1e01cb".equals(this.serviceInfoId)) {
                    eventName = "wastesubmit_submit";
                } else if ("2c9084454b7835b0014b7842917e01d7".equals(this.serviceInfoId)) {
                    eventName = "dissubmit_submit";
                } else if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
                    eventName = "glassclean_submit";
                }
                // The city-specific order event is sent directly and independently of the
                // service-specific name chosen above.
                if ("110000".equals(CityManager.cityCode)) {
                    EventTracker.onEvent(this.context, "order_generalclean_beijing");
                    break;
                } else if ("310000".equals(CityManager.cityCode)) {
                    EventTracker.onEvent(this.context, "order_generalclean_shanghai");
                    break;
                } else if ("440300".equals(CityManager.cityCode)) {
                    EventTracker.onEvent(this.context, "order_generalclean_shenzhen");
                    break;
                }
                break;
            case "general_clean_coupon":
                eventName = pickEventName("dailybook_coupon", "deepbook_coupon", "wastelandbook_coupon", "disinfectionbook_coupon", "", "");
                break;
            case "general_clean_address":
                eventName = pickEventName("dailybook_address", "deepbook_address", "wastelandbook_address", "disinfectionbook_address", "", "");
                break;
            case "general_clean_special":
                eventName = pickEventName("dailybook_requirements", "deepbook_requirements", "wastelandbook_requirements", "disinfectionbook_requirements", "", "");
                break;
            case "general_clean_time":
                eventName = pickEventName("dailybook_time", "deepbook_time", "wastelandbook_time", "disinfectionbook_time", "", "");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            EventTracker.onEventToZaldevexAndUmeng(eventName);
        }
    }

    // picks the event name matching the current service type
    private String pickEventName(String daily, String deep, String wasteland, String disinfection, String homestay, String glass) {
        // Ids are tested in a fixed order, and an unknown id yields "". Callers pass "" for the
        // homestay and glass arguments of some events, so those services log nothing for them.
        return "2c9084454b7835b0014b7841269101a9".equals(this.serviceInfoId) ? daily : "2c9084434b783482014b784188290209".equals(this.serviceInfoId) ? deep : "2c9084454b7835b0014b78422b1e01cb".equals(this.serviceInfoId) ? wasteland : "2c9084454b7835b0014b7842917e01d7".equals(this.serviceInfoId) ? disinfection : "8a90a28956f928920156f9c0472f000a".equals(this.serviceInfoId) ? homestay : "8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId) ? glass : "";
    }

    @Override
    protected String getPageName() {
        // The four ids get fixed suffixes 1, 4, 2 and 3; any other id uses the base class page
        // name.
        return "2c9084454b7835b0014b7841269101a9".equals(this.serviceInfoId) ? "GeneralCleaningActivity" + "1" : "2c9084434b783482014b784188290209".equals(this.serviceInfoId) ? "GeneralCleaningActivity" + "4" : "2c9084454b7835b0014b78422b1e01cb".equals(this.serviceInfoId) ? "GeneralCleaningActivity" + "2" : "2c9084454b7835b0014b7842917e01d7".equals(this.serviceInfoId) ? "GeneralCleaningActivity" + "3" : super.getPageName();
    }

    /**
     * Stores the coupon and recomputes the total. With a time chosen, a price of 80 and a coupon
     * of 100 gives -20, which displays as "0" and stores 0. With no time, the total starts as the
     * negative coupon amount and therefore also ends at 0.
     */
    public void showPirce(int i) {
        this.couponPrice = i;
        if (TextUtils.isEmpty(this.tv_service_time.getText())) {
            this.totalPrice = 0 - this.couponPrice;
        } else {
            this.totalPrice = this.servicePrice - this.couponPrice;
        }
        if ("8a90a5d8580a5cb2015822c397920018".equals(this.serviceInfoId)) {
            if (this.totalPrice > 0) {
                this.tv_all_price.setText(this.totalPrice + "");
                this.tv_price_from.setText("元起");
                return;
            }
            this.tv_all_price.setText("0");
            this.totalPrice = 0;
            this.tv_price_from.setText("元起");
        } else if (this.totalPrice > 0) {
            this.tv_all_price.setText(this.totalPrice + "");
        } else {
            this.tv_all_price.setText("0");
            this.totalPrice = 0;
        }
    }
}
