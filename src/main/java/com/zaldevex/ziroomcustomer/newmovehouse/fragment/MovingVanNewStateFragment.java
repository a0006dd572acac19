/*
 * Shows the state of one moving van order: a log list, and one commit button whose label and
 * action follow server flags for paying, evaluating or accepting the work. Data arrives two ways:
 * OrderApi callbacks fill the list directly, and Flux events from a MovingVanStore registered on
 * the inherited dispatcher are routed by type string in onEventHandle. Pull-to-refresh, a local
 * order broadcast and a global pay broadcast all trigger the same pair of calls, loadOrderState
 * then getMovingVanButtonState. Setup runs in onCreateView and needs the orderId argument set by
 * getInstance; onDestroy undoes the store and receiver registrations.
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

import com.jaltero.baselibrary.network.callback.ResponseCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.util.LoadingHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newclean.bean.OrderLogItem;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.action.MovingVanAction;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingEvalActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.adapter.MovingVanOrderLogAdapter;
import com.zaldevex.ziroomcustomer.newmovehouse.adapter.OrderStateAdapter;
import com.zaldevex.ziroomcustomer.newmovehouse.store.MovingVanStore;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshBase;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshScrollView;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;

import java.util.List;

public class MovingVanNewStateFragment extends BaseFluxFragment {

    private static String TAG = "MovingVanOrderStateFragment";
    private FragmentActivity activity;
    private MovingVanAction action;
    private String employeeCode;
    /**
     * initData calls initWXAPI on this helper before startWxPay can call doStartWXPay.
     */
    private LoadingHelper helper = new LoadingHelper();

    // Reloads the order state when another screen reports a change of this moving van order
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("service_order_type");
            com.zaldevex.ziroomcustomer.util.LogUtil.d(MovingVanNewStateFragment.TAG, "===== " + type);
            // Broadcasts on this action with a different or missing service_order_type are
            // ignored.
            if (TextUtils.isEmpty(type) || !"order_movingvan".equals(type)) {
                return;
            }
            String buttonState = intent.getStringExtra("mv_buttton_state");
            if (TextUtils.isEmpty(buttonState)) {
                return;
            }
            // The five recognised values are mv_state_pay, mv_order_eval, mv_state_yanshou,
            // mv_state_zero_pay and mv_order_cancle, and all of them lead to the same reload of
            // log and button flags. Any other value is ignored, including the mv_detail_* values
            // this fragment sends itself, so its own broadcasts do not come back as a second
            // reload.
            if ("mv_state_pay".equals(buttonState)) {
                MovingVanNewStateFragment.this.loadOrderState();
                MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
                return;
            }
            if ("mv_order_eval".equals(buttonState)) {
                MovingVanNewStateFragment.this.loadOrderState();
                MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
                return;
            }
            if ("mv_state_yanshou".equals(buttonState)) {
                MovingVanNewStateFragment.this.loadOrderState();
                MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
                return;
            }
            if ("mv_state_zero_pay".equals(buttonState)) {
                MovingVanNewStateFragment.this.loadOrderState();
                MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
            } else if ("mv_order_cancle".equals(buttonState)) {
                MovingVanNewStateFragment.this.loadOrderState();
                MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
            }
        }
    };

    // Forwards a payment result to the order screens and reloads the order state
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The relayed value mv_detail_pay is not one orderReceiver reacts to, so this fragment
            // reloads only once, in the two calls below.
            Intent broadcast = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
            broadcast.putExtra("service_order_type", "order_movingvan");
            broadcast.putExtra("mv_buttton_state", "mv_detail_pay");
            LocalBroadcastManager.getInstance(MovingVanNewStateFragment.this.activity).sendBroadcast(broadcast);
            MovingVanNewStateFragment.this.loadOrderState();
            MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
        }
    };
    /**
     * Replaced from the store on every moving_van_order_state_control event.
     */
    private MvButtonState buttonState;
    private MovingVanOrderLogAdapter mAdapter;

    @BindView(R.id.refresh_scrollview)
    PullToRefreshScrollView refreshScrollView;
    private MovingVanStore store;
    private String orderId;
    private MovingVanOrderState orderState;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.xl_state)
    ListViewForScrollView xl_state;

    /**
     * This is the only place the orderId argument is set. initData reads it through
     * getArguments(), which is null for an instance made with the bare constructor and would throw
     * there.
     */
    public static MovingVanNewStateFragment getInstance(String orderId) {
        MovingVanNewStateFragment orderStateFragment = new MovingVanNewStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        orderStateFragment.setArguments(bundle);
        return orderStateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moving_van_order_state, container, false);
        // Binding comes first because setupPullToRefresh and the callbacks started by initData use
        // the bound views.
        ButterKnife.bind(this, view);
        // activity is captured before initData because it is the context for the receivers, the
        // WeChat helper and the network calls.
        this.activity = getActivity();
        initData();
        setupPullToRefresh();
        registerOrderReceiver();
        return view;
    }

    private void setupPullToRefresh() {
        // Only a pull from the top starts a refresh; it is ended by stopRefreshing or by
        // onEventHandle when a response or event arrives.
        this.refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                MovingVanNewStateFragment.this.loadOrderState();
                MovingVanNewStateFragment.this.action.getMovingVanButtonState(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
            }
        });
    }

    private void initData() {
        this.helper.initWXAPI(this.activity);
        this.activity.registerReceiver(this.payReceiver, new IntentFilter("com.zaldevex.ziroomcustomer.activity_1"));
        // If onCreateView runs again on the same instance, the old store is unregistered first so
        // the dispatcher does not hold two stores for this fragment.
        if (this.store != null) {
            this.dispatcher.unregister(this.store);
        }
        this.store = new MovingVanStore(this);
        this.dispatcher.register(this.store);
        this.action = MovingVanAction.getInstance(this.dispatcher);
        this.orderId = getArguments().getString("orderId");
        // loadOrderState fills the list from its own callback, while getMovingVanButtonState goes
        // through the action; the commit button is set from the store in onEventHandle.
        loadOrderState();
        this.action.getMovingVanButtonState(this, this.activity, this.orderId);
    }

    @Override
    protected void onEventHandle(FluxEvent event) {
        com.zaldevex.ziroomcustomer.util.LogUtil.d("MovingVanOrderStateFragment", "====  " + this + "    " + event.getType());
        Intent broadcastIntent;
        String type = event.getType();
        // A null type would throw NullPointerException in this string switch; types not listed
        // here are ignored.
        switch (type) {
            case "moving_van_order_state":
                // Either data event may be the one that ends a pull, so both stop the spinner.
                if (this.refreshScrollView.isRefreshing()) {
                    this.refreshScrollView.onRefreshComplete();
                }
                showOrderLog();
                break;
            case "moving_van_order_state_control":
                if (this.refreshScrollView.isRefreshing()) {
                    this.refreshScrollView.onRefreshComplete();
                }
                updateCommitButton();
                break;
            // After acceptance, the log and flags are reloaded and the order screens are told with
            // mv_detail_yanshou, a value this fragment's own orderReceiver skips.
            case "moving_van_order_finish":
                loadOrderState();
                this.action.getMovingVanButtonState(this, this.activity, this.orderId);
                broadcastIntent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
                broadcastIntent.putExtra("service_order_type", "order_movingvan");
                broadcastIntent.putExtra("mv_buttton_state", "mv_detail_yanshou");
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(broadcastIntent);
                break;
            case "service_pay":
                // startWxPay reads the pay info's fields directly, so the store must hold a
                // non-null value by this event.
                WechatPayInfo model = this.store.getServicePay();
                startWxPay(model);
                break;
            case "service_zero_pay":
                loadOrderState();
                this.action.getMovingVanButtonState(this, this.activity, this.orderId);
                broadcastIntent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
                broadcastIntent.putExtra("service_order_type", "order_movingvan");
                broadcastIntent.putExtra("mv_buttton_state", "mv_detail_zero_pay");
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(broadcastIntent);
                break;
        }
    }

    /**
     * Sets the commit button from three 0/1 flags in the store. The checks run in the order pay,
     * evaluate, accept, and each one overwrites the text and listener, so when several flags are 1
     * the last one wins. For example, payShow=1 with finishShow=1 gives 去验收, and the click calls
     * setOrderFinish. With all three at 0 the button is hidden. A value other than 0 or 1 leaves
     * it visible with its previous text and listener.
     */
    private void updateCommitButton() {
        this.buttonState = this.store.getMvButtonState();
        this.buttonState.getCancelShow();
        final int payState = this.buttonState.getPayShow();
        final int evalState = this.buttonState.getEvaluateShow();
        final int yanshous = this.buttonState.getFinishShow();
        this.employeeCode = this.buttonState.getEmployeeCode();
        if (payState == 0 && evalState == 0 && yanshous == 0) {
            this.tv_commit.setVisibility(View.GONE);
        } else {
            this.tv_commit.setVisibility(View.VISIBLE);
            if (payState == 1) {
                this.tv_commit.setText("立即支付");
                this.tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // VdsAgent.onClick reports the click to GrowingIO before the real handling
                        // runs.
                        VdsAgent.onClick(this, v);
                        MovingVanNewStateFragment.this.requestPayDetail();
                    }
                });
            }
            if (evalState == 1) {
                this.tv_commit.setText("去评价");
                this.tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(MovingVanNewStateFragment.this.activity, MovingEvalActivity.class);
                        intent.putExtra("orderId", MovingVanNewStateFragment.this.orderId);
                        MovingVanNewStateFragment.this.startActivity(intent);
                    }
                });
            }
            if (yanshous == 1) {
                this.tv_commit.setText("去验收");
                this.tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MovingVanNewStateFragment.this.action.setOrderFinish(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, MovingVanNewStateFragment.this.orderId);
                    }
                });
            }
        }
    }

    /**
     * Fetches the order detail to get the employee order code and actual total that
     * setMovingVan_Pay takes. Nothing is sent when no user is logged in or when the detail comes
     * back null.
     */
    private void requestPayDetail() {
        UserInfo user = ApplicationEx.instance.getLoginUser();
        if (user != null) {
            String uid = user.getUid();
            OrderApi.getMoveDetail(this.activity, this.orderId, uid, new ResponseCallback<MovingVanDetail>(new ObjectResponseParser<>(MovingVanDetail.class, new CleanPayParser())) {
                @Override
                public void onFailure(Throwable throwable) {
                    // A failure only ends a pending pull; no message is shown.
                    MovingVanNewStateFragment.this.stopRefreshing();
                }

                @Override
                public void onSuccess(int statusCode, MovingVanDetail model) {
                    MovingVanNewStateFragment.this.stopRefreshing();
                    if (model != null) {
                        MovingVanNewStateFragment.this.action.setMovingVan_Pay(MovingVanNewStateFragment.this, MovingVanNewStateFragment.this.activity, model.getEmployeeOrderCode(), model.getActualAllAmount());
                    }
                }
            });
        }
    }

    /**
     * Replaces the list adapter with the store's user order log. Whichever finishes last, this or
     * loadOrderState's callback, decides what xl_state shows.
     */
    private void showOrderLog() {
        this.orderState = this.store.getMovingVanState();
        this.mAdapter = new MovingVanOrderLogAdapter(getActivity(), this.orderState.getUserOrderLogVOs());
        this.xl_state.setAdapter(this.mAdapter);
    }

    private void registerOrderReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.zaldevex.ziroomcustomer.service.order.broadcast");
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.orderReceiver, intentFilter);
    }

    /**
     * Undoes each registration from onCreateView with the manager it was made on: the store on the
     * dispatcher, orderReceiver on LocalBroadcastManager, and payReceiver on the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dispatcher.unregister(this.store);
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.orderReceiver);
        if (this.payReceiver != null) {
            this.activity.unregisterReceiver(this.payReceiver);
        }
    }

    // Falls back to the default partner id when the pay info carries none
    private void startWxPay(WechatPayInfo wxAppOrder) {
        if (TextUtils.isEmpty(wxAppOrder.getPartnerid())) {
            this.helper.doStartWXPay(this.activity, wxAppOrder.getTrans_id(), wxAppOrder.getMerorder_id(), wxAppOrder.getTimestamp(), wxAppOrder.getWechat_package(), wxAppOrder.getSign(), "YOUR_WECHAT_PARTNER_ID");
        } else {
            this.helper.doStartWXPay(this.activity, wxAppOrder.getTrans_id(), wxAppOrder.getMerorder_id(), wxAppOrder.getTimestamp(), wxAppOrder.getWechat_package(), wxAppOrder.getSign(), wxAppOrder.getPartnerid());
        }
    }

    /**
     * Requests the order log for orderId and the logged-in user. With no user, nothing is
     * requested and this method does not end a pending pull.
     */
    private void loadOrderState() {
        UserInfo user = ApplicationEx.instance.getLoginUser();
        if (user != null) {
            String uid = user.getUid();
            OrderApi.getMoveOrderState(this.activity, this.orderId, uid, new ResponseCallback<List<OrderLogItem>>(new ListResponseParser<>(OrderLogItem.class, new CleanPayParser())) {
                @Override
                public void onFailure(Throwable throwable) {
                    MovingVanNewStateFragment.this.stopRefreshing();
                }

                @Override
                public void onSuccess(int statusCode, List<OrderLogItem> model) {
                    // The spinner stops before the null check, so a null response still ends the
                    // pull and keeps the old list.
                    MovingVanNewStateFragment.this.stopRefreshing();
                    if (model != null) {
                        OrderStateAdapter orderStateAdapter = new OrderStateAdapter(MovingVanNewStateFragment.this.activity, model);
                        MovingVanNewStateFragment.this.xl_state.setAdapter(orderStateAdapter);
                    }
                }
            });
        }
    }

    /**
     * Responses call this whenever they arrive, so the view is checked for null and only an active
     * refresh is completed.
     */
    private void stopRefreshing() {
        if (this.refreshScrollView != null) {
            if (this.refreshScrollView.isRefreshing()) {
                this.refreshScrollView.onRefreshComplete();
            }
        }
    }
}
