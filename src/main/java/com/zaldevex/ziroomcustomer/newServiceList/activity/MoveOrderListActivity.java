/*
 * Lists the user's move orders in a paged, pull-to-refresh list, filtered by the
 * "order_status_type" extra read once in initView. loadOrdersByType turns that extra into a status
 * code, and loadOrders requests one page, appending each non-empty page to orderList for the
 * adapter. onRefresh empties the list and starts again from page 1, while onLoadMore asks for the
 * next page. A failed request turns load-more off until a later page arrives with rows.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltero.baselibrary.network.callback.ResponseCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.GatewayMoveParser;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.MoveOrderAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.model.MoveOrder;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MoveOrderListActivity extends BaseActivity implements XListView.XListViewListener {
    private Unbinder unbinder;
    @BindView(R.id.rl_un_info)
    RelativeLayout rl_un_info;
    @BindView(R.id.xl_move)
    XListView xl_move;
    @BindView(R.id.tv_more_type)
    TextView tv_more_type;
    private Context context;

    private MoveOrderAdapter adapter;
    private List<MoveOrder> orderList = new ArrayList<>();
    /**
     * Holds only the most recent non-empty page; the rows themselves accumulate in orderList.
     */
    private List<MoveOrder> newItems;
    /**
     * Page last requested; reset to 1 by onRefresh and raised before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Read from the intent once; any value other than "onlyEval" or "onlyPay", including null,
     * selects the unfiltered list.
     */
    private String orderStatusType;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_order_list);
        context = this;
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        orderStatusType = getIntent().getStringExtra("order_status_type");
        // Load-more is enabled only after a non-empty page arrives.
        xl_move.setPullLoadEnable(false);
        xl_move.setPullRefreshEnable(true);
        xl_move.setXListViewListener(this);
        adapter = new MoveOrderAdapter(context, orderList);
        xl_move.setAdapter(adapter);
        loadOrdersByType(1);
    }

    @OnClick(R.id.iv_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(view != null) {
            switch (view.getId()) {
                case R.id.iv_back:// 回退
                    finish();
                    break;
            }
        }
    }
    @Override
    public void onRefresh() {
        // Load-more is switched off and orderList cleared before page 1 is requested again, so the
        // new rows replace the old ones instead of following them.
        xl_move.setPullLoadEnable(false);
        pageIndex = 1;
        orderList.clear();
        adapter.notifyDataSetChanged();
        loadOrdersByType(1);
    }

    @Override
    public void onLoadMore() {
        // Not lowered on failure; onFailure turns load-more off instead, and the next refresh sets
        // the index back to 1.
        pageIndex++;
        loadOrdersByType(pageIndex);
    }
    private void loadOrdersByType(Integer pageIndex){
        // Calling equals on the literal also handles a null extra. Example: "onlyPay" requests
        // status 1003, while null requests status null.
        if ("onlyEval".equals(orderStatusType)){
            //代评价
            loadOrders(1004,pageIndex);
        }else if ("onlyPay".equals(orderStatusType)){
            //代付款
            loadOrders(1003,pageIndex);
        }else {
            //所有
            loadOrders(null,pageIndex);
        }
    }
    /**
     * Sends nothing unless a user is signed in; the status and page index go to OrderApi with no
     * page size.
     */
    private void loadOrders(Integer status,Integer index) {
        if (ApplicationEx.instance.getUserInfo() != null) {
            OrderApi.getGataWayMoveList(context, status,index, new ResponseCallback<List<MoveOrder>>(new ListResponseParser<MoveOrder>(MoveOrder.class, new GatewayMoveParser())) {
                @Override
                public void onSuccess(int statusCode, List<MoveOrder> moveOrderList) {
                    // Each reply stops both indicators and hides the placeholder before deciding
                    // what to show.
                    stopLoading();
                    rl_un_info.setVisibility(View.GONE);
                    if (moveOrderList != null) {
                        xl_move.setVisibility(View.VISIBLE);
                        // An empty non-null page keeps the list visible and leaves load-more
                        // unchanged, with the placeholder hidden even when orderList is empty.
                        if (moveOrderList.size()>0){
                            xl_move.setPullLoadEnable(true);
                            newItems = moveOrderList;
                            orderList.addAll(newItems);
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        // For a null reply with rows already loaded, the list stays and load-more
                        // is turned off; with no rows, the "暂时没有数据" placeholder replaces the list.
                        if (orderList.size()>0){
                            xl_move.setVisibility(View.VISIBLE);
                            xl_move.setPullLoadEnable(false);
                        }else {
                            xl_move.setVisibility(View.GONE);
                            rl_un_info.setVisibility(View.VISIBLE);
                            tv_more_type.setText("暂时没有数据");
                        }
                    }
                }
                @Override
                public void onFailure(Throwable error) {
                    // A failure stops the indicators and turns load-more off; pageIndex and the
                    // loaded rows are left as they were.
                    stopLoading();
                    xl_move.setPullLoadEnable(false);
                }
            });
        }
    }


    private void stopLoading() {
        xl_move.stopRefresh();
        xl_move.stopLoadMore();
        xl_move.setRefreshTime("刚刚");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }

}
