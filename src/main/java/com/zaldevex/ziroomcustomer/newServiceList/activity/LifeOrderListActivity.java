/*
 * Shows the signed-in user's orders in a paged, pull-to-refresh list, with two tabs that switch
 * listType between 0 and 1. The tab handlers, onRefresh and onLoadMore all end in loadOrders,
 * which requests pages of 8 by phone number and appends each non-empty page to orderList for the
 * adapter. A request for page 1 starts a new generation, and replies tagged with an older one are
 * dropped, so switching tabs or refreshing cannot mix in rows from the earlier list. pageIndex
 * tracks the last page asked for and is stepped back only when a request of the current generation
 * fails.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.RentOrderParser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.LifeOrderAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.model.RentOrder;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LifeOrderListActivity extends BaseActivity implements XListView.XListViewListener {
    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.xl_life)
    XListView xl_life;
    @BindView(R.id.rl_un_info)
    RelativeLayout rl_un_info;

    @BindView(R.id.tv_more_type)
    TextView tv_more_type;
    @BindView(R.id.tv_ongoing_list)
    TextView tv_ongoing_list;
    @BindView(R.id.tv_history_list)
    TextView tv_history_list;
    private LifeOrderAdapter adapter;
    /**
     * Passed to the adapter's constructor and afterwards only cleared or appended in place, never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<RentOrder> orderList = new ArrayList<>();
    /**
     * Page last requested; set back to 1 by every tab switch and refresh.
     */
    private int pageIndex = 1;
    /**
     * 0 for the ongoing tab and 1 for the history tab, as set by showOngoing and showHistory, and
     * sent to the server with each request; the adapter is constructed with 0 and is not given
     * later values.
     */
    private int listType = 0;
    /**
     * Bumped whenever the list restarts from page 1, so replies to earlier requests are ignored.
     */
    private int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_service_order);
        unbinder = ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        // Load-more starts off and is turned on only once a non-empty page arrives, so an empty
        // first list cannot be pulled for page 2.
        xl_life.setPullLoadEnable(false);
        xl_life.setPullRefreshEnable(true);
        xl_life.setXListViewListener(this);
        listType = 0;
        adapter = new LifeOrderAdapter(context, orderList,listType);
        xl_life.setAdapter(adapter);
        loadOrders(listType,1);
    }

    @OnClick({R.id.iv_back, R.id.tv_ongoing_list, R.id.tv_history_list})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(view != null) {
            switch (view.getId()) {
                case R.id.iv_back:// 回退
                    finish();
                    break;
                case R.id.tv_ongoing_list:
                    showOngoing();
                    break;
                case R.id.tv_history_list:
                    showHistory();
                    break;
            }
        }
    }

    /**
     * Switches to the history tab: swaps the two tab backgrounds and text colours, empties the
     * list and reloads from page 1 with listType 1.
     */
    private void showHistory() {
        tv_ongoing_list.setBackgroundResource(R.drawable.btn_cornerleft_enable);
        tv_history_list.setBackgroundResource(R.drawable.btn_cornerright_normal);
        tv_history_list.setTextColor(Color.WHITE);
        tv_ongoing_list.setTextColor(0xFFFF8400);
        // Clearing before the request, together with the new generation that page 1 starts, means
        // a late reply for the other tab is ignored instead of appended here.
        orderList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        listType = 1;
        loadOrders(listType,1);
    }

    /**
     * Mirror of showHistory for the ongoing tab, listType 0.
     */
    private void showOngoing() {
        tv_ongoing_list.setBackgroundResource(R.drawable.btn_cornerleft_normal);
        tv_history_list.setBackgroundResource(R.drawable.btn_cornerright_enable);
        tv_ongoing_list.setTextColor(Color.WHITE);
        tv_history_list.setTextColor(0xFFFF8400);
        orderList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        listType = 0;
        loadOrders(listType,1);
    }

    @Override
    public void onRefresh() {
        // Load-more stays disabled until page 1 returns rows again.
        xl_life.setPullLoadEnable(false);
        pageIndex = 1;
        orderList.clear();
        adapter.notifyDataSetChanged();
        loadOrders(listType,1);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request. Only a failed request rolls it back; an empty or null page
        // does not.
        pageIndex++;
        loadOrders(listType,pageIndex);
    }

    private void loadOrders(int listType,int pageIndex){
        UserInfo user = ApplicationEx.instance.getUserInfo();
        if (user != null) {
            String phone = user.getPhone();
            // Only page 1 bumps the generation. Example: page 1 of ongoing gets 1 and a later page
            // 2 also carries 1; tapping history sends page 1 with 2, so the late page-2 reply
            // carrying 1 is discarded.
            final int generation = pageIndex == 1 ? ++loadGeneration : loadGeneration;
            OrderApi.getRentOrderList(context, phone, listType, pageIndex, 8, new HttpCallback<List<RentOrder>>(this, new ListResponseParser<RentOrder>(RentOrder.class, new RentOrderParser())) {
                @Override
                public void onSuccess(int statusCode, List<RentOrder> rentOrders) {
                    super.onSuccess(statusCode, rentOrders);
                    if (generation != loadGeneration) {
                        return;
                    }
                    // Reached only by replies of the current generation, so a discarded reply
                    // cannot stop the indicators of the newer request.
                    stopLoading();
                    rl_un_info.setVisibility(View.GONE);
                    if (rentOrders != null) {
                        xl_life.setVisibility(View.VISIBLE);
                        // A non-empty page re-enables load-more; an empty page keeps the rows
                        // already shown, or shows the "暂时没有数据" placeholder when nothing has been
                        // loaded.
                        if (rentOrders.size()>0){
                            xl_life.setPullLoadEnable(true);
                            orderList.addAll(rentOrders);
                            adapter.notifyDataSetChanged();
                        }
                        if (rentOrders.size() == 0) {
                            if (orderList.size()>0){
                                xl_life.setVisibility(View.VISIBLE);
                            }else {
                                xl_life.setVisibility(View.GONE);
                                rl_un_info.setVisibility(View.VISIBLE);
                                tv_more_type.setText("暂时没有数据");
                            }
                        }
                    }else {
                        // A null reply with rows already shown turns load-more off; an empty list,
                        // handled above, leaves load-more as it was.
                        if (orderList.size()>0){
                            xl_life.setVisibility(View.VISIBLE);
                            // 隐藏上拉加载
                            xl_life.setPullLoadEnable(false);
                        }else {
                            xl_life.setVisibility(View.GONE);
                            rl_un_info.setVisibility(View.VISIBLE);
                            tv_more_type.setText("暂时没有数据");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    if (generation == loadGeneration) {
                        stopLoading();
                        // Here pageIndex is the parameter, the page this request asked for, while
                        // the field is stepped back. Example: load-more raises the field to 3,
                        // page 3 fails, the field returns to 2 and the next pull asks for 3 again;
                        // a failed page 1 leaves it at 1.
                        if (pageIndex > 1) {
                            LifeOrderListActivity.this.pageIndex--;
                        }
                    }
                }
            });
        }
    }
    /**
     * Ends both the refresh and the load-more indicators, whichever was running, and sets the
     * refresh time label to "刚刚".
     */
    private void stopLoading() {
        xl_life.stopRefresh();
        xl_life.stopLoadMore();
        xl_life.setRefreshTime("刚刚");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
