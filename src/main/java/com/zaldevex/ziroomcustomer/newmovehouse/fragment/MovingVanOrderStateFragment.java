/*
 * Shows the progress log and the single action button for one moving-van order, and keeps them
 * current. Requests go out through MovingVanAction, results land in a MovingVanStore registered
 * with the flux dispatcher, and onEventHandle routes each event type to a view update, a WeChat
 * payment or a refetch. The same pair of refetches, order state then button state, is triggered by
 * pull-to-refresh, by local order broadcasts, by a global pay-result broadcast, and after the
 * acceptance and zero-pay events. Setup happens in onCreateView and teardown in onDestroy; the
 * order id arrives through the arguments set by getInstance.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.util.LoadingHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.action.MovingVanAction;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingEvalActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.adapter.MovingVanOrderLogAdapter;
import com.zaldevex.ziroomcustomer.newmovehouse.store.MovingVanStore;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshBase;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshScrollView;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;
import com.zaldevex.ziroomcustomer.util.ToastUtil;

public class MovingVanOrderStateFragment extends BaseFluxFragment {

    private static String TAG = "MovingVanOrderStateFragment";

    /**
     * Cached from getActivity in onCreateView and used as the context for requests, receivers and
     * toasts; it is null before that.
     */
    private FragmentActivity activity;
    private String orderId;
    private MovingVanAction action;
    private MovingVanStore store;
    /**
     * Filled by showOrderState; stays null until the first state event arrives, which the pay
     * button checks before using it.
     */
    private MovingVanOrderState orderState;
    private MvButtonState buttonState;
    private MovingVanOrderLogAdapter adapter;
    @BindView(R.id.refresh_scrollview)
    PullToRefreshScrollView refreshScrollView;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.xl_state)
    ListViewForScrollView xl_state;
    private LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * Listens on the local order broadcast action. Only messages for the moving-van order type
     * carrying one of five button-state values trigger a refetch, and all five do the same thing.
     * The values this fragment itself sends on that action (mv_detail_pay, mv_detail_yanshou,
     * mv_detail_zero_pay) match none of them, so its own broadcasts do not cause a second refetch
     * here.
     */
    private BroadcastReceiver orderStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("service_order_type");
            LogUtil.d(MovingVanOrderStateFragment.TAG, "===== " + stringExtra);
            if (!TextUtils.isEmpty(stringExtra) && "order_movingvan".equals(stringExtra)) {
                String buttonStateExtra = intent.getStringExtra("mv_buttton_state");
                if (!TextUtils.isEmpty(buttonStateExtra)) {
                    if ("mv_state_pay".equals(buttonStateExtra)) {
                        MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                        MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                    } else if ("mv_order_eval".equals(buttonStateExtra)) {
                        MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                        MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                    } else if ("mv_state_yanshou".equals(buttonStateExtra)) {
                        MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                        MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                    } else if ("mv_state_zero_pay".equals(buttonStateExtra)) {
                        MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                        MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                    } else if ("mv_order_cancle".equals(buttonStateExtra)) {
                        MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                        MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                    }
                }
            }
        }
    };
    /**
     * Registered on the activity rather than the local manager, under its own action; any
     * broadcast it receives is handled the same way without reading extras. It relays the event to
     * other local listeners as mv_detail_pay and then refetches this order.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent refreshIntent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
            refreshIntent.putExtra("service_order_type", "order_movingvan");
            refreshIntent.putExtra("mv_buttton_state", "mv_detail_pay");
            LocalBroadcastManager.getInstance(MovingVanOrderStateFragment.this.activity).sendBroadcast(refreshIntent);
            MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
            MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
        }
    };

    /**
     * The id goes into the arguments bundle, which the framework restores with the fragment, so
     * initData reads it from getArguments instead of a constructor field. A null id is stored as
     * is.
     */
    public static MovingVanOrderStateFragment getInstance(String orderId) {
        MovingVanOrderStateFragment movingVanOrderStateFragment = new MovingVanOrderStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        movingVanOrderStateFragment.setArguments(bundle);
        return movingVanOrderStateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initData and initRefresh because both touch bound fields and the
        // requests sent in initData lead to events that update them; activity is cached first
        // because initData and registerOrderReceiver use it.
        View rootView = inflater.inflate(R.layout.fragment_moving_van_order_state, container, false);
        ButterKnife.bind(this, rootView);
        this.activity = getActivity();
        initData();
        initRefresh();
        registerOrderReceiver();
        return rootView;
    }

    /**
     * Only a pull from the top starts a refresh. The spinner is stopped in onEventHandle by
     * whichever of the two resulting events arrives first, not when both have arrived.
     */
    private void initRefresh() {
        this.refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                MovingVanOrderStateFragment.this.action.getMovingVanState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                MovingVanOrderStateFragment.this.action.getMovingVanButtonState(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
            }
        });
    }

    private void initData() {
        this.loadingHelper.initWXAPI(this.activity);
        // Uses the activity's own receiver registration, not LocalBroadcastManager, so it hears
        // broadcasts sent through Context.sendBroadcast; onDestroy unregisters it from the same
        // cached activity.
        this.activity.registerReceiver(this.payResultReceiver, new IntentFilter("com.zaldevex.ziroomcustomer.activity_1"));
        // If onCreateView runs again for a new view, the store from the previous run is
        // unregistered before a replacement is built, so only one store for this fragment stays
        // registered.
        if (this.store != null) {
            dispatcher.unregister(this.store);
        }
        this.store = new MovingVanStore(this);
        // The store is registered and the action obtained before the first two requests go out at
        // the end of this method.
        dispatcher.register(this.store);
        this.action = MovingVanAction.getInstance(dispatcher);
        this.orderId = getArguments().getString("orderId");
        this.action.getMovingVanState(this, this.activity, this.orderId);
        this.action.getMovingVanButtonState(this, this.activity, this.orderId);
    }

    /**
     * Dispatches on the event type string; unknown types are ignored. State and button-state
     * results redraw their part of the screen, while the acceptance and zero-pay results refetch
     * both parts and notify other local listeners through the order broadcast, each with its own
     * button-state value.
     */
    @Override
    protected void onEventHandle(FluxEvent fluxEvent) {
        LogUtil.d("MovingVanOrderStateFragment", "====  " + this + "    " + fluxEvent.getType());
        switch (fluxEvent.getType()) {
            case "moving_van_order_state":
                if (this.refreshScrollView.isRefreshing()) {
                    this.refreshScrollView.onRefreshComplete();
                }
                showOrderState();
                return;
            case "moving_van_order_finish":
                this.action.getMovingVanState(this, this.activity, this.orderId);
                this.action.getMovingVanButtonState(this, this.activity, this.orderId);
                Intent intent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
                intent.putExtra("service_order_type", "order_movingvan");
                intent.putExtra("mv_buttton_state", "mv_detail_yanshou");
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
                return;
            case "moving_van_order_state_control":
                if (this.refreshScrollView.isRefreshing()) {
                    this.refreshScrollView.onRefreshComplete();
                }
                showButtonState();
                return;
            case "service_pay":
                // Reads the pay info the store holds and starts the WeChat payment with it.
                startWechatPay(this.store.getServicePay());
                return;
            case "service_zero_pay":
                this.action.getMovingVanState(this, this.activity, this.orderId);
                this.action.getMovingVanButtonState(this, this.activity, this.orderId);
                Intent zeroPayIntent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
                zeroPayIntent.putExtra("service_order_type", "order_movingvan");
                zeroPayIntent.putExtra("mv_buttton_state", "mv_detail_zero_pay");
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(zeroPayIntent);
                return;
            default:
                return;
        }
    }

    /**
     * A flag of 1 shows that action. All three at 0 hide the button. When several
     * flags are 1, the later checks overwrite both text and listener, so finish beats evaluate,
     * which beats pay. A value other than 0 or 1 keeps the button visible with whatever text and
     * listener it already had.
     */
    private void showButtonState() {
        this.buttonState = this.store.getMvButtonState();
        this.buttonState.getCancelShow();
        int payShow = this.buttonState.getPayShow();
        int evaluateShow = this.buttonState.getEvaluateShow();
        int finishShow = this.buttonState.getFinishShow();
        if (payShow == 0 && evaluateShow == 0 && finishShow == 0) {
            this.tv_commit.setVisibility(View.GONE);
            return;
        }
        this.tv_commit.setVisibility(View.VISIBLE);
        if (payShow == 1) {
            this.tv_commit.setText("立即支付");
            this.tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The order state comes from a separate request than the button flags, so the
                    // button can appear before the state has arrived; in that case the click only
                    // shows a toast asking to try again.
                    if (MovingVanOrderStateFragment.this.orderState == null) {
                        ToastUtil.showToast(MovingVanOrderStateFragment.this.activity, "数据刷新中，请稍候在点");
                    } else {
                        // Pays using the employee order code and actual total amount from the
                        // latest order state.
                        MovingVanOrderStateFragment.this.action.setMovingVan_Pay(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderState.getEmployeeOrderCode(), MovingVanOrderStateFragment.this.orderState.getActualAllAmount());
                    }
                }
            });
        }
        if (evaluateShow == 1) {
            this.tv_commit.setText("去评价");
            this.tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The evaluation screen receives only the order id.
                    Intent intent = new Intent(MovingVanOrderStateFragment.this.activity, MovingEvalActivity.class);
                    intent.putExtra("orderId", MovingVanOrderStateFragment.this.orderId);
                    MovingVanOrderStateFragment.this.startActivity(intent);
                }
            });
        }
        if (finishShow == 1) {
            this.tv_commit.setText("去验收");
            this.tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Sends the acceptance request for this order; nothing on screen changes here.
                    MovingVanOrderStateFragment.this.action.setOrderFinish(MovingVanOrderStateFragment.this, MovingVanOrderStateFragment.this.activity, MovingVanOrderStateFragment.this.orderId);
                }
            });
        }
    }

    private void showOrderState() {
        // Builds a fresh adapter on every state event rather than updating the old one, so the
        // list shows exactly the log entries of the latest response.
        this.orderState = this.store.getMovingVanState();
        this.adapter = new MovingVanOrderLogAdapter(getActivity(), this.orderState.getUserOrderLogVOs());
        this.xl_state.setAdapter(this.adapter);
    }

    private void registerOrderReceiver() {
        // Same action string that onEventHandle and payResultReceiver send on, so this fragment
        // receives its own broadcasts too; orderStateReceiver ignores their values.
        IntentFilter intentFilter = new IntentFilter("com.zaldevex.ziroomcustomer.service.order.broadcast");
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.orderStateReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: the store leaves the dispatcher, the local receiver leaves
        // LocalBroadcastManager and the pay receiver leaves the activity it was registered on,
        // which must still be the one cached in onCreateView.
        super.onDestroy();
        dispatcher.unregister(this.store);
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.orderStateReceiver);
        if (this.payResultReceiver != null) {
            this.activity.unregisterReceiver(this.payResultReceiver);
        }
    }

    /**
     * Passes the payment fields to LoadingHelper, which initData prepared with initWXAPI; the two
     * branches differ only in the partner id.
     */
    private void startWechatPay(WechatPayInfo wechatPayInfo) {
        // Fall back to the default partner id when none is supplied
        if (TextUtils.isEmpty(wechatPayInfo.getPartnerid())) {
            this.loadingHelper.doStartWXPay(this.activity, wechatPayInfo.getTrans_id(), wechatPayInfo.getMerorder_id(), wechatPayInfo.getTimestamp(), wechatPayInfo.getWechat_package(), wechatPayInfo.getSign(), "YOUR_WECHAT_PARTNER_ID");
        } else {
            this.loadingHelper.doStartWXPay(this.activity, wechatPayInfo.getTrans_id(), wechatPayInfo.getMerorder_id(), wechatPayInfo.getTimestamp(), wechatPayInfo.getWechat_package(), wechatPayInfo.getSign(), wechatPayInfo.getPartnerid());
        }
    }
}
