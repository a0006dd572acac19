/*
 * Fills a payment screen from the "cleanMsg" extra, then starts a WeChat payment for that order
 * when the submit button is pressed. onCreate binds the views through ButterKnife before initData
 * runs, because initData writes into those bound TextViews right away. initData also registers
 * finishReceiver and requests the card balance, keeping the reply in payInfo. submitPay reads the
 * cleanMsg and orderId that initData set, so without the extra the submit button sends nothing.
 * onDestroy undoes both the view binding and the receiver registration.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltero.baselibrary.network.callback.ResponseCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.util.LoadingHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.model.DialyCleanMsg;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.CardPayInfo;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;

/**
 * Payment screen for a cleaning order. It shows the order passed in as "cleanMsg", fetches the
 * user's card balance, and closes itself when the "com.zaldevex.ziroomcustomer.activity_1" broadcast
 * arrives.
 */
public class GeneralPayActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Holds this activity so the anonymous callbacks can pass it to OrderApi and the WeChat helper
     * without writing GeneralPayActivity.this.
     */
    private GeneralPayActivity activity;
    /**
     * Copied from cleanMsg in initData and sent with the pay request; stays null when the extra is
     * absent.
     */
    private String orderId;
    private DialyCleanMsg cleanMsg;
    //微信支付相关
    private LoadingHelper wxPayHelper = new LoadingHelper();
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_people)
    TextView tv_order_people;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_address)
    TextView tv_order_address;
    @BindView(R.id.tv_order_sum)
    TextView tv_order_sum;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private CardPayInfo payInfo;
    /**
     * Finishes on any matching broadcast; it is registered in initData and unregistered in
     * onDestroy, so it only listens between those two calls.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_pay);
        activity = this;
        // Must run before initData, which sets text on the bound views; the returned Unbinder is
        // kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        wxPayHelper.initWXAPI(this);
        // onDestroy unregisters this receiver without any check, so this registration has to have
        // happened by then; it does because initData runs from onCreate.
        registerReceiver(finishReceiver,new IntentFilter("com.zaldevex.ziroomcustomer.activity_1"));
        // Null when the caller passed no "cleanMsg"; then the order fields keep their layout text
        // and submitPay sends nothing.
        cleanMsg = (DialyCleanMsg)getIntent().getSerializableExtra("cleanMsg");
        if (cleanMsg!=null){
            orderId = cleanMsg.getOrderId();
            tv_order_num.setText(cleanMsg.getOrderNum());
            tv_order_time.setText(cleanMsg.getAppointDate());
            UserInfo userInfo = ApplicationEx.instance.getUserInfo();
            if (userInfo!=null){
                // The payer name comes from the signed-in user, not from the order; with no user
                // the field keeps its layout text.
                tv_order_people.setText(userInfo.getRealName());
            }
            tv_order_address.setText(cleanMsg.getAddress());
            // ".00" is appended as text rather than formatted as a number, so a price of 120 is
            // shown as "120.00".
            tv_order_sum.setText(cleanMsg.getPrice()+".00");
        }
        // Runs whether or not cleanMsg was found; it only needs a signed-in user.
        loadCardBalance();
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        // The click is handed to the GrowingIO agent before it is dispatched by id.
        VdsAgent.onClick(this, view);
        if (view!=null){
            switch (view.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn_submit:
                    submitPay();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 微信支付: the backend prepares the payment of the order and WeChat pays it; the result comes
     * back as the "com.zaldevex.ziroomcustomer.activity_1" broadcast, which closes this screen.
     */
    private void submitPay() {
        UserInfo userInfo = ApplicationEx.instance.getUserInfo();
        // Both a signed-in user and the order extra are required; without either the tap does
        // nothing.
        if (userInfo != null && cleanMsg != null) {
            // The reply is parsed into WechatPayInfo by CleanPayParser; only onSuccess is
            // overridden here, so a failed request starts no payment.
            OrderApi.setServicePay(activity, userInfo.getUid(), orderId, 1, 2, cleanMsg.getPrice(), new ResponseCallback<WechatPayInfo>(new ObjectResponseParser<WechatPayInfo>(WechatPayInfo.class, new CleanPayParser())) {
                @Override
                public void onSuccess(int statusCode, WechatPayInfo info) {
                    if (info != null) {
                        // The six fields of the backend reply are passed to the WeChat helper in
                        // this order; a null reply starts nothing.
                        wxPayHelper.doStartWXPay(activity, info.getTrans_id(), info.getMerorder_id(), info.getTimestamp(), info.getWechat_package(), info.getSign(), info.getPartnerid());
                    }
                }
            });
        }
    }

    private void loadCardBalance() {
        UserInfo userInfo = ApplicationEx.instance.getUserInfo();
        if (userInfo!=null){
            String uid = userInfo.getUid();
                // Uses the same CleanPayParser as the pay request, but maps the reply to
                // CardPayInfo.
                OrderApi.getCleanPayCardLeft(activity,uid,new ResponseCallback<CardPayInfo>(new ObjectResponseParser<CardPayInfo>(CardPayInfo.class,new CleanPayParser())) {
                    @Override
                    public void onSuccess(int statusCode, CardPayInfo info) {
                        if (info!=null){
                            // A null reply leaves any earlier payInfo in place.
                            payInfo = info;
                        }
                    }
                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views and click listeners; it throws if called a second time,
        // so onDestroy must be its only caller.
        unbinder.unbind();
        unregisterReceiver(finishReceiver);
    }

}
