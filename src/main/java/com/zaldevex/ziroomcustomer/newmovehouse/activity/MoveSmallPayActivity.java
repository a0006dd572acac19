/*
 * Shows the payment summary for one moving order and starts its payment. During onCreate,
 * initViews reads the "orderId" extra and requests the order detail; when that succeeds,
 * fillOrderInfo copies the detail into the read-only views and keeps the employee order code.
 * Tapping confirm goes through onConfirm to requestPay, which calls setServicePay. A zero amount
 * finishes the screen at once; any other amount starts WeChat Pay through LoadingHelper. The
 * payment outcome comes back as a broadcast to payResultReceiver, which is registered in onCreate
 * and unregistered in onDestroy. Both the zero-amount path and the broadcast path set result 512
 * and finish.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.util.LoadingHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.util.StatisticsUtil;
import com.zaldevex.ziroomcustomer.util.ToastUtil;

import java.text.DecimalFormat;

public class MoveSmallPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so API calls and toasts inside anonymous callbacks can use it.
     */
    private Context context;
    private TextView tvUserName;
    private TextView tvContractCode;
    private TextView tvPayStart;
    private TextView tvPayEnd;
    private TextView tvDate;
    private EditText edtMoney;
    private ImageView ivBack;
    private View btnUpPay;// 银联支付
    /**
     * Selection markers for the two pay buttons, swapped in onClick.
     */
    private View imgUpPay;
    private View btnWxPay;// 微信支付
    private View imgWxPay;
    private View btnCommit;
    private String payType = "1"; // 1，微信支付；默认为：微信支付

    /**
     * Must be set up with initWXAPI in onCreate before doStartWXPay is called from requestPay.
     */
    private LoadingHelper wxPayHelper = new LoadingHelper();
    private String orderId;
    /**
     * Stays null until getMoveDetail returns a non-null body; onConfirm refuses to pay while it is
     * null.
     */
    private MovingVanDetail movingVanDetail;
    /**
     * Copied from the detail in fillOrderInfo and sent to the server as the order code in
     * requestPay.
     */
    private String employeeOrderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_movehouse_order_pay);
        context = this;
        initViews();
        // Runs after initViews has already fired the detail request; that is harmless because
        // WeChat is only used after the user confirms.
        wxPayHelper.initWXAPI(this);
        // The receiver lives for the whole activity and is paired with unregisterReceiver in
        // onDestroy; it closes this screen once the WeChat flow broadcasts its result.
        registerReceiver(payResultReceiver, new IntentFilter("com.zaldevex.ziroomcustomer.activity_1"));
        // Only warns the user; the detail request in initViews has already been sent regardless.
        if (!this.checkNet(getApplicationContext())) {
            this.showToast("网络请求失败，请检查您的网络设置");
        }
    }

    private void initViews() {
        // A missing extra gives null, which is passed unchanged to the detail request.
        orderId = getIntent().getStringExtra("orderId");

        tvUserName = (TextView) findViewById(R.id.tv_user);
        tvContractCode = (TextView) findViewById(R.id.tv_contract_code);
        tvPayStart = (TextView) findViewById(R.id.movehouse_txt_pay_start);
        tvPayEnd = (TextView) findViewById(R.id.movehouse_txt_pay_end);
        tvDate = (TextView) findViewById(R.id.tv_date);
        edtMoney = (EditText) findViewById(R.id.movehouse_edt_money);
        // The amount is display-only, since it is neither focusable nor enabled.
        edtMoney.setFocusable(false);
        edtMoney.setEnabled(false);
        btnUpPay = findViewById(R.id.btn_uppay);
        imgUpPay = findViewById(R.id.movehouse_img_pay_yl);
        btnWxPay = findViewById(R.id.btn_wxpay);
        imgWxPay = findViewById(R.id.movehouse_img_pay_wx);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        btnCommit = findViewById(R.id.movehouse_btn_pay_commit);
        btnCommit.setOnClickListener(this);
        btnWxPay.setVisibility(View.VISIBLE);
        // Runs last, because fillOrderInfo writes into the views found above.
        loadOrderDetail(orderId);
    }

    private void loadOrderDetail(String orderId) {
        UserInfo user = ApplicationEx.instance.getUserInfo();
        // With no logged-in user no request is made, so confirming later shows the failure toast.
        if (null != user) {
            String uid = user.getUid();
            OrderApi.getMoveDetail(context, orderId, uid, new HttpCallback<MovingVanDetail>(this, new ObjectResponseParser<MovingVanDetail>(MovingVanDetail.class, new CleanPayParser())) {
                @Override
                public void onSuccess(int statusCode, MovingVanDetail t) {
                    super.onSuccess(statusCode, t);
                    // 已获得数据
                    if (null != t) {
                        movingVanDetail = t;
                        fillOrderInfo();
                    }
                }
            });

        }
    }

    private void fillOrderInfo() {
        employeeOrderCode = movingVanDetail.getEmployeeOrderCode();
        UserInfo user = ApplicationEx.instance.getUserInfo();
        if (null != user) {
            tvUserName.setText(user.getRealName());
        }
        tvContractCode.setText(movingVanDetail.getLogicCode());
        tvPayStart.setText(movingVanDetail.getOrderStartAddress());
        tvPayEnd.setText(movingVanDetail.getOrderEndAddress());
        // Concatenating with "" makes setText receive a String whatever type the getter returns.
        tvDate.setText(movingVanDetail.getAppointmentTime() + "");
        try {
            // The amount is stored in cents and divided by 100; for example 12345 shows as 123.45
            // and 5 shows as 0.05, with at least one integer digit and exactly two decimals.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            edtMoney.setText(decimalFormat.format(movingVanDetail.getActualAllAmount() / 100.00) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付回调
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The code falls back to -1 when absent; anything other than 0 counts as not paid and
            // is logged as a cancel event.
            int code = intent.getExtras().getInt("code", -1);
            // 支付未成功
            if (0 != code) {
                StatisticsUtil.onEvent(MoveSmallPayActivity.this, "move_pay_cancel");
            }
            // Result 512 is returned whether or not the payment succeeded, so the caller handles
            // both outcomes the same way.
            MoveSmallPayActivity.this.setResult(512, MoveSmallPayActivity.this.getIntent());
            MoveSmallPayActivity.this.finish();

        }
    };

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics click hook; it runs before the click is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        // 返回键
            case R.id.iv_back:
                finish();
                StatisticsUtil.onEvent(MoveSmallPayActivity.this, "move_pay_return");
                break;
            // 微信支付
            case R.id.btn_wxpay:
                payType = "1";
                imgUpPay.setVisibility(View.INVISIBLE);
                imgWxPay.setVisibility(View.VISIBLE);
                StatisticsUtil.onEvent(MoveSmallPayActivity.this, "move_weixinpay");
                break;
            // 确认支付
            case R.id.movehouse_btn_pay_commit:
                onConfirm();
                StatisticsUtil.onEvent(MoveSmallPayActivity.this, "move_pay_pay");
                break;
        }
    }

    /**
     * 支付
     */
    public void onConfirm() {
        // Payment needs the loaded detail because the order code and amount both come from it.
        if (movingVanDetail == null || movingVanDetail == null) {
            ToastUtil.showToast(context, "请求数据失败");
            return;
        }
        // Amount in cents. Both calls send room condition 1 and pay type 2; a zero amount sends 0,
        // which requestPay treats as already settled.
        long actualAllAmount = movingVanDetail.getActualAllAmount();
        if (movingVanDetail.getActualAllAmount() == 0) {
            requestPay(employeeOrderCode, 1, 2, 0);
        } else {

            requestPay(employeeOrderCode, 1, 2, actualAllAmount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    // 订单支付
    private void requestPay(final String orderCode, final int room_condition,
            final int payType, final long amount) {
        // Without a logged-in user nothing is sent and nothing is shown.
        UserInfo user = ApplicationEx.instance.getUserInfo();
        if (null != user) {
            String uid = user.getUid();
            OrderApi.setServicePay(context, uid, orderCode, room_condition,
                    payType, amount,
                    new HttpCallback<WechatPayInfo>(context,
                            new ObjectResponseParser<WechatPayInfo>(
                                    WechatPayInfo.class, new CleanPayParser())) {
                        @Override
                        public void onSuccess(int statusCode, WechatPayInfo t) {
                            super.onSuccess(statusCode, t);
                            // The branch is chosen by the amount captured from onConfirm, not by
                            // the response. At zero no WeChat step follows, and the screen returns
                            // 512 the same way payResultReceiver does.
                            if (amount == 0) {
                                ToastUtil.showToast(MoveSmallPayActivity.this.context, "支付成功");
                                // 返回用于回调
                                MoveSmallPayActivity.this.setResult(512, MoveSmallPayActivity.this.getIntent());
                                MoveSmallPayActivity.this.finish();
                            } else {
                                // If the response has an empty partner id, a fixed partner id is
                                // used; otherwise the returned partner id is passed to WeChat Pay.
                                if (TextUtils.isEmpty(t.getPartnerid())) {
                                    // 使用默认商户号发起微信支付
                                    wxPayHelper.doStartWXPay(MoveSmallPayActivity.this.context,
                                            t.getTrans_id(),
                                            t.getMerorder_id(),
                                            t.getTimestamp(),
                                            t.getWechat_package(), t.getSign(),
                                            "YOUR_WECHAT_PARTNER_ID");
                                } else {
                                    // 使用接口返回的商户号发起微信支付
                                    wxPayHelper.doStartWXPay(MoveSmallPayActivity.this.context,
                                            t.getTrans_id(),
                                            t.getMerorder_id(),
                                            t.getTimestamp(),
                                            t.getWechat_package(), t.getSign(),
                                            t.getPartnerid());
                                }
                            }

                        }
                    });
        }
    }

}
