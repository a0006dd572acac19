/*
 * Shows the user's service orders in an XListView, loading them page by page through
 * ServiceRequests.getGataWayServiceList. Each page is appended to orders, which
 * ServiceOrderAdapter displays. Pull to refresh resets to page 1 and clears the held rows, and
 * load-more asks for the next page. Load-more is enabled only after a page returns rows. The empty
 * layout is shown when a successful load leaves no orders held. The host activity must be
 * ServiceHistoryList, because this fragment rearranges that activity's header views.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.net.callback.ParsedCallback;
import com.zaldevex.ziroomcustomer.net.parser.ModelParser;
import com.zaldevex.ziroomcustomer.net.parser.gateway.GatewayDataParser;
import com.zaldevex.ziroomcustomer.network.ServiceRequests;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.ServiceOrderAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.model.HouseRentInfo;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceOrder;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cleaning orders (ServiceHistoryList with "ServiceList" "clean"): the service orders of
 * the gateway's list, page by page, with pull to refresh and load more; a row opens its order.
 */
public class CleanOrderListFragment extends BaseFragment implements XListView.XListViewListener {
	private XListView listView;
	private View emptyLayout;
	/**
	 * The adapter reads this same list, so the fragment only appends to it or clears it and never
	 * replaces it.
	 */
	private final List<ServiceOrder> orders = new ArrayList<ServiceOrder>();
	private ServiceOrderAdapter adapter;
	/**
	 * The page the next load requests, counting from 1.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pager_repair_house, container, false);
		listView = (XListView) view.findViewById(R.id.xl_repair);
		emptyLayout = view.findViewById(R.id.rl_un_info);
		((TextView) view.findViewById(R.id.tv_more_type)).setText("暂时没有订单");
		// The cast throws ClassCastException unless the fragment is hosted by a
		// ServiceHistoryList.
		ServiceHistoryList host = (ServiceHistoryList) getActivity();
		host.getTv_contract().setVisibility(View.INVISIBLE);
		host.getTv_ongoing_list().setVisibility(View.GONE);
		host.getTv_history_list().setVisibility(View.GONE);
		host.getTv_all_list().setVisibility(View.VISIBLE);
		host.getTv_all_list().setText("保洁订单");
		adapter = new ServiceOrderAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
		// Load-more stays off until a page arrives with rows.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		load();
		return view;
	}

	@Override
	public void onRefresh() {
		// Clearing before the request makes the reloaded first page replace the old rows instead
		// of being added after them.
		page = 1;
		orders.clear();
		adapter.notifyDataSetChanged();
		load();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request; onFailure lowers it again so that the same
		// page is asked for next time.
		page++;
		load();
	}

	private void load() {
		// With no logged-in user, no request is made and the list is left as it is.
		if (ApplicationEx.instance.getUserInfo() == null) {
			return;
		}
		// The response is parsed through GatewayDataParser into a list of ServiceOrder models.
		ServiceRequests.getGataWayServiceList(getActivity(), null, page, null, new ArrayList<HouseRentInfo>(),
				new ParsedCallback<List<ServiceOrder>>(getActivity(), new ModelParser<>(ServiceOrder.class, new GatewayDataParser())) {
					@Override
					public void onSuccess(int code, List<ServiceOrder> list) {
						super.onSuccess(code, list);
						listView.stopRefresh();
						listView.stopLoadMore();
						if (list != null) {
							orders.addAll(list);
						}
						adapter.notifyDataSetChanged();
						// A null or empty page turns load-more off, and a page with any rows turns
						// it on; for example, page 3 arriving with 0 rows disables it.
						listView.setPullLoadEnable(list != null && list.size() > 0);
						// Checked against all held orders, so a later empty page does not show the
						// empty layout while earlier rows remain.
						emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						// Both spinners are stopped, because the failed request may have come from
						// either gesture.
						listView.stopRefresh();
						listView.stopLoadMore();
						// A page that failed is asked for again by the next load-more.
						if (page > 1) {
							page--;
						}
					}
				});
	}
}
