/*
 * Shows the signed-in user's life-service orders as a paged list. The "order_status_type" intent
 * extra picks one of three views: evaluation-pending, payment-pending or unfiltered. onCreate
 * wires the views and registers for bus events, then initData builds the adapter over the shared
 * orders list, turns each cached contract into a HouseRentInfo and fetches page 1. Pull-to-refresh
 * and the "refresh_service_order_list" event both reset page to 1 and clear orders before
 * reloading, while load-more bumps page. Every fetch goes through loadOrders to requestOrders,
 * whose callback appends results to orders and switches between the list and the empty layout.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.network.ServiceRequests;
import com.zaldevex.ziroomcustomer.net.callback.ParsedCallback;
import com.zaldevex.ziroomcustomer.net.parser.ModelParser;
import com.zaldevex.ziroomcustomer.net.parser.gateway.GatewayDataParser;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.ServiceOrderAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.event.MessageEvent;
import com.zaldevex.ziroomcustomer.newServiceList.model.HouseRentInfo;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceOrder;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceOrderListActivity extends BaseActivity implements XListView.XListViewListener {
    private XListView listView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private TextView titleText;
    private String orderStatusType;
    private Context context;
    private ServiceOrderAdapter adapter;
    /**
     * Holds only the latest non-empty page returned; orders accumulates every page and is the list
     * the adapter renders, so orders must be changed in place and never replaced.
     */
    private List<ServiceOrder> pageOrders;
    private List<ServiceOrder> orders = new ArrayList<>();
    /**
     * One-based index of the most recently requested page; reset to 1 on refresh and by the
     * refresh event.
     */
    private int page = 1;
    /**
     * Filled once in initData from the app's cached contracts and sent with every request; stays
     * empty when there are no contracts.
     */
    private List<HouseRentInfo> houseRentInfos = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_order_list);
        this.context = this;
        initViews();
        // Paired with the unregister in onDestroy; the subscriber method uses adapter, which
        // initData creates next.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initViews() {
        this.listView = (XListView) findViewById(R.id.xl_move);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.rl_un_info);
        this.emptyText = (TextView) findViewById(R.id.tv_more_type);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ServiceOrderListActivity.this.finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Any other event type is ignored; a matching one performs the same reset as onRefresh.
        if ("refresh_service_order_list".equals(event.getType())) {
            LogUtil.d("refresh_service_order_list", "======  refresh_service_order_list success");
            // Load-more stays off until a non-empty page arrives, so page 2 cannot be requested
            // while page 1 reloads.
            this.listView.setPullLoadEnable(false);
            this.page = 1;
            // Clearing in place keeps the adapter's list reference valid, and notifying before the
            // request removes stale rows at once.
            this.orders.clear();
            this.adapter.notifyDataSetChanged();
            loadOrders(Integer.valueOf(this.page));
        }
    }

    private void initData() {
        // A missing extra (null) or any other value falls through to the general title and to the
        // unfiltered query in loadOrders.
        this.orderStatusType = getIntent().getStringExtra("order_status_type");
        if ("onlyEval".equals(this.orderStatusType)) {
            this.titleText.setText("生活服务待评价");
        } else if ("onlyPay".equals(this.orderStatusType)) {
            this.titleText.setText("生活服务待支付");
        } else {
            this.titleText.setText("生活服务订单");
        }
        // Starts disabled; requestOrders enables it only after a non-empty page has been added.
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(true);
        this.listView.setXListViewListener(this);
        // The adapter shares the orders list object, so later addAll and clear calls on orders are
        // what it shows after notifyDataSetChanged.
        this.adapter = new ServiceOrderAdapter(this.context, this.orders);
        this.listView.setAdapter(this.adapter);
        List<Contract> contracts = ApplicationEx.instance.getContracts();
        // A null or empty contract list leaves houseRentInfos empty, and the first request is
        // still sent.
        if (contracts != null && contracts.size() > 0) {
            for (Contract contract : contracts) {
                HouseRentInfo info = new HouseRentInfo();
                info.setHouseSourceCode(contract.getHouse_code());
                info.setRentTimeBegin(contract.getEffect_date());
                info.setRentTimeEnd(contract.getStop_date());
                this.houseRentInfos.add(info);
            }
        }
        loadOrders(Integer.valueOf(this.page));
    }

    @Override
    public void onRefresh() {
        this.listView.setPullLoadEnable(false);
        this.page = 1;
        this.orders.clear();
        this.adapter.notifyDataSetChanged();
        loadOrders(Integer.valueOf(this.page));
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request and rolled back only if the request fails. A null
        // reply only turns load-more off.
        this.page++;
        loadOrders(Integer.valueOf(this.page));
    }

    // 1004: awaiting evaluation, 1003: awaiting payment, null: all orders
    private void loadOrders(Integer pageNum) {
        // Example: "onlyPay" with page 3 becomes requestOrders(1003, 3); with no extra and page 1
        // it becomes requestOrders(null, 1).
        if ("onlyEval".equals(this.orderStatusType)) {
            requestOrders(Integer.valueOf(1004), pageNum);
        } else if ("onlyPay".equals(this.orderStatusType)) {
            requestOrders(Integer.valueOf(1003), pageNum);
        } else {
            requestOrders(null, pageNum);
        }
    }

    private void requestOrders(Integer status, Integer pageNum) {
        // Without user info nothing is requested and none of the callback's view updates run.
        if (ApplicationEx.instance.getUserInfo() != null) {
            // order statuses included in the query
            ArrayList arrayList = new ArrayList();
            arrayList.add(Integer.valueOf(1000));
            arrayList.add(Integer.valueOf(1100));
            arrayList.add(Integer.valueOf(1001));
            arrayList.add(Integer.valueOf(1002));
            arrayList.add(Integer.valueOf(1003));
            arrayList.add(Integer.valueOf(1004));
            // The reply is parsed into a list of ServiceOrder; status may be null, which asks for
            // all orders.
            ServiceRequests.getGataWayServiceList(this.context, status, pageNum, arrayList, this.houseRentInfos, new ParsedCallback<List<ServiceOrder>>(this, new ModelParser<>(ServiceOrder.class, new GatewayDataParser())) {
                @Override
                public void onSuccess(int code, List<ServiceOrder> list) {
                    super.onSuccess(code, list);
                    ServiceOrderListActivity.this.stopLoading();
                    ServiceOrderListActivity.this.emptyLayout.setVisibility(View.GONE);
                    // Three outcomes: a non-null list shows the list view, a null reply after
                    // earlier rows keeps them and stops paging, and a null reply with no rows
                    // shows the empty layout.
                    if (list != null) {
                        ServiceOrderListActivity.this.listView.setVisibility(View.VISIBLE);
                        // A non-null but empty list adds nothing and leaves the load-more flag as
                        // it was.
                        if (list.size() > 0) {
                            ServiceOrderListActivity.this.listView.setPullLoadEnable(true);
                            ServiceOrderListActivity.this.pageOrders = list;
                            ServiceOrderListActivity.this.orders.addAll(ServiceOrderListActivity.this.pageOrders);
                            ServiceOrderListActivity.this.adapter.notifyDataSetChanged();
                        }
                    } else if (ServiceOrderListActivity.this.orders.size() > 0) {
                        ServiceOrderListActivity.this.listView.setVisibility(View.VISIBLE);
                        ServiceOrderListActivity.this.listView.setPullLoadEnable(false);
                    } else {
                        ServiceOrderListActivity.this.listView.setVisibility(View.GONE);
                        ServiceOrderListActivity.this.emptyLayout.setVisibility(View.VISIBLE);
                        ServiceOrderListActivity.this.emptyText.setText("暂时没有数据");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    ServiceOrderListActivity.this.stopLoading();
                    // Example: load-more from page 2 sets page to 3; if that request fails, page
                    // returns to 2, so the next load-more asks for 3 again. A failed page 1 leaves
                    // page at 1.
                    if (pageNum > 1) {
                        ServiceOrderListActivity.this.page--;
                    }
                }
            });
        }
    }

    /**
     * Ends whichever refresh or load-more indicator is running; called on both success and
     * failure.
     */
    private void stopLoading() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime("刚刚");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping the destroyed activity and delivering events to
        // its views.
        EventBus.getDefault().unregister(this);
    }
}
