/*
 * Shows a moving order's state and detail as two fragments stacked in one FrameLayout, switching
 * between them with show/hide transactions rather than replacing them. initData sends users
 * without a login to the login screen. It then reuses fragments already held by the
 * FragmentManager under the tags "detail" and "state", adds any that are missing, and opens on the
 * state tab. Clicks reach onClick through the generated binding. The chat button opens the chat
 * screen, first connecting the chat service and waiting a fixed delay when it is not yet
 * connected.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxActivity;
import com.zaldevex.ziroomcustomer.newchat.ChatNewActivity;
import com.zaldevex.ziroomcustomer.newchat.ChatConnector;
import com.zaldevex.ziroomcustomer.newchat.NetworkUtil;
import com.zaldevex.ziroomcustomer.newmovehouse.fragment.MovingVanOrderDetailFragment;
import com.zaldevex.ziroomcustomer.newmovehouse.fragment.MovingVanOrderStateFragment;

/**
 * 搬家叫车,订单详情,信息界面
 */
public class MovingVanDetailActivity extends BaseFluxActivity {

    @BindView(R.id.iv_back)
    ImageView        iv_back;
    @BindView(R.id.tv_order_state)
    TextView         tv_order_state;
    @BindView(R.id.view_line_state)
    View             view_line_state;
    @BindView(R.id.tv_order_detail)
    TextView         tv_order_detail;
    @BindView(R.id.view_line_detail)
    View             view_line_detail;
    @BindView(R.id.rl_order_state)
    RelativeLayout   rl_order_state;
    @BindView(R.id.framelayout)
    FrameLayout      framelayout;
    @BindView(R.id.rl_chat)
    RelativeLayout   rl_chat;
    /**
     * This activity, used for starting activities and checking the network, including from the
     * delay thread.
     */
    private Context                       context;
    private MovingVanOrderDetailFragment orderDetailFragment;
    private MovingVanOrderStateFragment  orderStateFragment;
    private String orderId;
    private String refreshingMessage = "数据刷新中，请稍候";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moving_van_detail);
        ButterKnife.bind(this);
        context = this;

        initData();

    }

    @Override
    protected void onEventHandle(FluxEvent event) {
        switch (event.getType()) {
            case "create_movingvan_order":
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without a logged-in user the screen closes and the login screen opens.
        if (ApplicationEx.instance.getUserInfo() == null) {
            finish();
            LoginHelper.startLoginActivity(context);
        }
        orderId = getIntent().getStringExtra("orderId");
        if (orderDetailFragment == null) {
            // After the activity is recreated the FragmentManager restores the fragments under
            // their tags; looking them up here stops a second copy being stacked in the container.
            Fragment fragment_detail = getSupportFragmentManager().findFragmentByTag("detail");
            if (fragment_detail == null) {
                orderDetailFragment = MovingVanOrderDetailFragment.getInstance(orderId);
            } else {
                orderDetailFragment = (MovingVanOrderDetailFragment) fragment_detail;
            }
        }

        if (orderStateFragment == null) {
            Fragment fragment_state = getSupportFragmentManager().findFragmentByTag("state");
            if (fragment_state == null) {
                orderStateFragment = MovingVanOrderStateFragment.getInstance(orderId);
            } else {
                orderStateFragment = (MovingVanOrderStateFragment) fragment_state;
            }
        }

        //添加Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded checks keep restored fragments from being added twice.
        if (!orderDetailFragment.isAdded()) {
            transaction.add(R.id.framelayout, orderDetailFragment, "detail");
        }
        if (!orderStateFragment.isAdded()) {
            transaction.add(R.id.framelayout, orderStateFragment, "state");
        }
        // Commits are queued, so the show/hide transaction in showStateTab runs after these adds,
        // in that order.
        transaction.commit();

        showStateTab();
    }

    @OnClick({R.id.iv_back, R.id.rl_order_state, R.id.rl_order_detail, R.id.rl_chat})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_state:
                //订单状态
                showStateTab();
                break;
            case R.id.rl_order_detail:
                //订单详情
                showDetailTab();
                break;
            case R.id.rl_chat:
                //在线沟通
                openChatActivity(ChatNewActivity.class);
                break;
        }
    }

    /**
     * 订单状态
     */
    private void showStateTab() {
        // Flag 1 highlights the state tab and 2 the detail tab; any other value leaves the colours
        // unchanged.
        updateTabColors(1);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments stay added; only their visibility changes, so each keeps its state
        // between tab switches.
        transaction.show(orderStateFragment);
        transaction.hide(orderDetailFragment);
        transaction.commit();
    }

    /**
     * 订单详情
     */
    private void showDetailTab() {
        updateTabColors(2);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(orderDetailFragment);
        transaction.hide(orderStateFragment);
        transaction.commit();
    }

    /**
     * 更新tab颜色
     */
    private void updateTabColors(int flag) {
        switch (flag) {
            case 1:
                // Opaque highlight colour for the active tab, with 0xff444444 for the inactive
                // one; only the active tab shows its underline.
                tv_order_state.setTextColor(0xffffa000);
                view_line_state.setVisibility(View.VISIBLE);
                tv_order_detail.setTextColor(0xff444444);
                view_line_detail.setVisibility(View.GONE);
                break;
            case 2:
                tv_order_state.setTextColor(0xff444444);
                view_line_state.setVisibility(View.GONE);
                tv_order_detail.setTextColor(0xffffa000);
                view_line_detail.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * 开启聊天页面
     */
    private void openChatActivity(final Class activityClass) {
        // Users who are not logged in go to the login screen instead of chat.
        if (ApplicationEx.instance.isLoginState()) {
            if (!ApplicationEx.instance.isImconnect()) {
                // Starts the chat connection; the code does not wait for it to finish, only for a
                // fixed time.
                ChatConnector.register(this);
                if (NetworkUtil.getNetWorkType(context)) {
                    // The dialog lasts 8000 ms when getNetWorkType is true and 18000 ms otherwise,
                    // matching the sleeps below so chat opens about when the dialog ends.
                    showProgressNoCancel("", 8000);
                } else {
                    showProgressNoCancel("", 18000);
                }

                // The background thread sleeps instead of waiting for the connection; if
                // interrupted, it only logs the exception and opens the chat screen at once.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            if (NetworkUtil.getNetWorkType(context)) {
                                Thread.sleep(8000);
                            } else {
                                Thread.sleep(18000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(context, activityClass);
                        startActivity(intent);
                    }
                }.start();

            } else {
                startActivity(new Intent(context, activityClass));
            }

        } else {
            LoginHelper.startLoginActivity(this);
        }
    }

}
