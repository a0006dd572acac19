/*
 * Shows a small-move order as a detail screen with a status tab and a detail tab, and drives one
 * bottom button from the server's per-order control flags. initView registers on EventBus, reads
 * the order id, adds the two fragments and requests the button state. Two kinds of refresh event,
 * plus successful results from the pay and evaluation screens, trigger that same request again.
 * Each reply broadcasts the cancel flag and relabels the bottom button; onDestroy unregisters from
 * EventBus.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.content.Intent;
import android.view.View;

import com.jaltero.baselibrary.network.callback.SimpleHttpCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceDetailActivity;
import com.zaldevex.ziroomcustomer.newServiceList.common.RefreshEvent;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newmovehouse.fragment.MoveSmallDetailFragment;
import com.zaldevex.ziroomcustomer.newmovehouse.fragment.MoveSmallStateFragment;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 小搬    搬家详情首页
 */
public class MoveSmallDetailActivity extends ServiceDetailActivity {

    private String orderId;
    private String employeeCode;
    /**
     * Request codes that let onActivityResult tell which screen returned; their values only need
     * to differ.
     */
    private final int evalRequestCode = 17, payRequestCode = 34;

    @Override
    protected void initView() {
        super.initView();
        // The subscriber method below receives nothing without this registration, which onDestroy
        // undoes.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("悦居小搬");
        tvBottomBtn.setVisibility(View.GONE);
        // Added status first, then detail; how the list is displayed is up to the base
        // ServiceDetailActivity.
        fragments.add(MoveSmallStateFragment.getInstance(orderId));
        fragments.add(MoveSmallDetailFragment.getInstance(orderId));
        loadButtonState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(final RefreshEvent event) {
        // Both event types lead to the same reload; the cancel variant is the one
        // MoveSmallCancleActivity posts before finishing.
        if ("move_small_button_refresh".equals(event.getType())) {
            LogUtil.d("move_small_button_refresh", "======  move_small_button_refresh success");
            loadButtonState();
        }

        if ("move_small_button_refresh_cancle".equals(event.getType())) {
            LogUtil.d("move_small_button_refresh_cancle", "======  move_small_button_refresh_cancle success");
            loadButtonState();
        }
    }

    /**
     * 获取按钮状态
     */
    private void loadButtonState() {
        UserInfo user = ApplicationEx.instance.getUserInfo();
        // Without a logged-in user no request is made and the button keeps its current state,
        // hidden after initView.
        if (user == null) {
            return;
        }

        String uid = user.getUid();
        OrderApi.getMoveOrderControl(this, orderId, uid, new SimpleHttpCallback<MvButtonState>(new ObjectResponseParser<MvButtonState>(MvButtonState.class, new CleanPayParser())) {

            @Override
            public void onSuccess(int statusCode, MvButtonState responseObj) {
                if (responseObj != null) {
                    updateButtons(responseObj);
                }
            }

            // Failures are ignored, leaving the button as it was.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * 更新按钮显示
     */
    private void updateButtons(MvButtonState buttonState) {
        int cancelShow = buttonState.getCancelShow();
        int payShow = buttonState.getPayShow();
        int evaluateShow = buttonState.getEvaluateShow();
        int finishShow = buttonState.getFinishShow();

        employeeCode = buttonState.getEmployeeCode();

        //发送显示信息
        RefreshEvent event = new RefreshEvent("move_small_detail_cancle_state", cancelShow);
        // Subscribers get the raw cancelShow int as the payload; this activity does not use the
        // flag itself.
        EventBus.getDefault().post(event);

        // Flags are compared with 1, and when several are 1 the later check wins label and click,
        // e.g. payShow 1 plus evaluateShow 1 shows 去评价. finishShow 1 with the other two at 0 hides
        // the button, since this branch needs payShow or evaluateShow non-zero.
        if (payShow != 0 || evaluateShow != 0) {
            tvBottomBtn.setVisibility(View.VISIBLE);
            if (payShow == 1) {
                tvBottomBtn.setText("立即支付");
                tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(MoveSmallDetailActivity.this, MoveSmallPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, payRequestCode);
                    }
                });
            }

            if (evaluateShow == 1) {
                tvBottomBtn.setText("去评价");
                tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(MoveSmallDetailActivity.this, SmallMoveEvalActivity.class);
                        intent.putExtra("workOrderId", orderId);
                        startActivityForResult(intent, evalRequestCode);
                    }
                });
            }

            if (finishShow == 1) {
                tvBottomBtn.setText("去验收");
                // This click only reports to analytics and starts no screen.
                tvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                });
            }
        } else {
            tvBottomBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful evaluation the detail tab is told to refresh, a share message is
        // created and the buttons are reloaded.
        if (requestCode == evalRequestCode && resultCode == RESULT_OK) {
            RefreshEvent event = new RefreshEvent("move_small_detail_refresh", null);
            EventBus.getDefault().post(event);
            shareOrder();
            loadButtonState();
        }

        // The pay screen is checked for result code 512 rather than RESULT_OK, and no share
        // follows a payment.
        if (requestCode == payRequestCode && resultCode == 512) {
            RefreshEvent event = new RefreshEvent("move_small_detail_refresh", null);
            EventBus.getDefault().post(event);
            loadButtonState();
        }
    }

    //分享订单
    private void shareOrder() {
        UserInfo user = ApplicationEx.instance.getUserInfo();
        if (user != null) {
            // employeeCode comes from the latest button-state reply and is null if none has
            // arrived yet.
            ServiceChatHelper.createShareOrder(this, orderId, "", "2c9085f248ba3f3a0148bb151aca0003", employeeCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
