/*
 * Shows a small move's state and, while the order allows it, a cancel button. When the view is
 * created, it loads the detail through MoveSmallDetailFragment.loadDetail to get the status name.
 * It also asks OrderApi.getMoveOrderControl once whether the cancel button is shown. After that,
 * EventBus events update the button and reload the state. Tapping cancel opens the cancel screen
 * and passes this order's id as "orderCode".
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.content.Intent;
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
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MoveSmallCancleActivity;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A small move's state page: the order's state, and the cancel button while the order can be
 * cancelled (the detail screen posts "move_small_detail_cancle_state"; the state is reloaded then).
 */
public class MoveSmallStateFragment extends Fragment {
	private String orderId;
	private TextView stateText;
	private View cancelButton;

	/**
	 * As on the detail page, the id is kept in the arguments so that it survives recreation.
	 */
	public static MoveSmallStateFragment getInstance(String orderId) {
		MoveSmallStateFragment fragment = new MoveSmallStateFragment();
		Bundle args = new Bundle();
		args.putString("orderId", orderId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		orderId = getArguments().getString("orderId");
		View view = inflater.inflate(R.layout.fragment_move_small_state, container, false);
		stateText = (TextView) view.findViewById(R.id.tv_move_state);
		cancelButton = view.findViewById(R.id.tv_move_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MoveSmallCancleActivity.class).putExtra("orderCode", orderId));
			}
		});
		// Paired with the unregister in onDestroyView, so events reach the page only while its
		// views exist.
		EventBus.getDefault().register(this);
		MoveSmallDetailFragment.loadDetail(this, orderId);
		// the detail screen's later state posts may come before this page exists: ask once here
		OrderApi.getMoveOrderControl(getActivity(), orderId, ServiceChatHelper.getUid(), new HttpCallback<MvButtonState>(
				getActivity(), new ObjectResponseParser<MvButtonState>(MvButtonState.class, new CleanPayParser())) {
			@Override
			public void onSuccess(int statusCode, MvButtonState state) {
				// The answer is dropped when it is null or when the view is already gone.
				if (state != null && getView() != null) {
					showCancel(state.getCancelShow());
				}
			}
		});
		return view;
	}

	private void showCancel(Object cancelShow) {
		// The button is visible only when the value equals the Integer 1. An int from
		// MvButtonState is boxed to an Integer, so 1 shows the button and 0 or 2 hide it. Null, or
		// a value of any other type, also hides it.
		cancelButton.setVisibility(Integer.valueOf(1).equals(cancelShow) ? View.VISIBLE : View.GONE);
	}

	void showDetail(MovingVanDetail detail) {
		stateText.setText(detail.getStatusName());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(RefreshEvent event) {
		// The cancel-state event carries the flag as its data: the button is shown or hidden from
		// it, then the status is reloaded. A plain refresh event only reloads the status.
		if ("move_small_detail_cancle_state".equals(event.getType())) {
			showCancel(event.getData());
			MoveSmallDetailFragment.loadDetail(this, orderId);
		} else if ("move_small_detail_refresh".equals(event.getType())) {
			MoveSmallDetailFragment.loadDetail(this, orderId);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
