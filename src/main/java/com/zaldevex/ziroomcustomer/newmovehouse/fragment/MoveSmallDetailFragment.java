/*
 * Shows a small move's detail. When the view is created, it reads the order id from its arguments,
 * asks OrderApi.getMoveDetail for the detail and fills four text views from the answer. loadDetail
 * is shared with MoveSmallStateFragment, which shows the same answer in its own way. While its
 * view exists, the page listens on the default EventBus and reloads on the detail refresh event.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.newServiceList.common.RefreshEvent;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;

/**
 * A small move's detail page: the order code, the route, the time and the amount.
 */
public class MoveSmallDetailFragment extends Fragment {
	private String orderId;
	private TextView codeText;
	private TextView routeText;
	private TextView timeText;
	private TextView amountText;

	/**
	 * The id is kept in the arguments, which the framework restores when it recreates the
	 * fragment.
	 */
	public static MoveSmallDetailFragment getInstance(String orderId) {
		MoveSmallDetailFragment fragment = new MoveSmallDetailFragment();
		Bundle args = new Bundle();
		args.putString("orderId", orderId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		orderId = getArguments().getString("orderId");
		View view = inflater.inflate(R.layout.fragment_move_small_detail, container, false);
		codeText = (TextView) view.findViewById(R.id.tv_move_code);
		routeText = (TextView) view.findViewById(R.id.tv_move_route);
		timeText = (TextView) view.findViewById(R.id.tv_move_time);
		amountText = (TextView) view.findViewById(R.id.tv_move_amount);
		// Paired with the unregister in onDestroyView, so events arrive only while the text views
		// below are set.
		EventBus.getDefault().register(this);
		loadDetail(this, orderId);
		return view;
	}

	/** Loads the order's detail and shows it on the page that asked, while that page has its view. */
	static void loadDetail(final Fragment page, String orderId) {
		OrderApi.getMoveDetail(page.getActivity(), orderId, ServiceChatHelper.getUid(), new HttpCallback<MovingVanDetail>(
				page.getActivity(), new ObjectResponseParser<MovingVanDetail>(MovingVanDetail.class, new CleanPayParser())) {
			@Override
			public void onSuccess(int statusCode, MovingVanDetail detail) {
				// A null answer is dropped, and so is one that arrives after the page has lost its
				// view, since the text fields would then belong to a view that is gone.
				if (detail == null || page.getView() == null) {
					return;
				}
				// Both page classes pass themselves in here, and the callback calls the showDetail
				// of the matching class.
				if (page instanceof MoveSmallStateFragment) {
					((MoveSmallStateFragment) page).showDetail(detail);
				} else {
					((MoveSmallDetailFragment) page).showDetail(detail);
				}
			}
		});
	}

	void showDetail(MovingVanDetail detail) {
		codeText.setText(detail.getLogicCode());
		routeText.setText(detail.getOrderStartAddress() + " → " + detail.getOrderEndAddress());
		timeText.setText(detail.getAppointmentTime());
		// The amount is in fen: 12345 shows as 123.45 and 0 as 0.00.
		amountText.setText(new DecimalFormat("######0.00").format(detail.getActualAllAmount() / 100.00));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(RefreshEvent event) {
		// Other event types on the shared bus are ignored.
		if ("move_small_detail_refresh".equals(event.getType())) {
			loadDetail(this, orderId);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
