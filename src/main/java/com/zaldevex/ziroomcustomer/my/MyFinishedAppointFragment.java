/*
 * Builds its view as a bare ListView and asks HotSearchWordService for the finished viewings of
 * the userId and keeperId passed to newInstance. The reply handler, created here, fills the list.
 * Each row is the appoint time, two spaces, then the house names joined by a Chinese comma. When
 * there are no rows, an empty-notice text is added as a list header instead.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.model.MyAppointOrder;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

import java.util.List;

/**
 * 我的约看 已完成: the finished viewings of the user with a steward, loaded from the backend.
 */
public class MyFinishedAppointFragment extends BaseFragment {

	/**
	 * The ids travel in the argument Bundle, so they are still there when the system re-creates
	 * the fragment.
	 */
	public static MyFinishedAppointFragment newInstance(String userId, String keeperId) {
		MyFinishedAppointFragment f = new MyFinishedAppointFragment();
		Bundle args = new Bundle();
		args.putString("userId", userId);
		args.putString("keeperId", keeperId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ListView list = new ListView(getActivity());
		final TextView empty = new TextView(getActivity());
		empty.setText("暂无已完成的约看");
		empty.setPadding(48, 48, 48, 48);
		Handler handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// A reply that arrives after the fragment has left its activity is ignored
				// entirely.
				if (getActivity() == null) {
					return;
				}
				((BaseActivity) getActivity()).dismissProgress();
				ResponseResult result = (ResponseResult) msg.obj;
				if (!result.isSuccess()) {
					showToast(result.getMessage());
					return;
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
				for (MyAppointOrder order : (List<MyAppointOrder>) result.getObject()) {
					// For example, time "10:00" with houses A and B gives the row "10:00  A，B".
					adapter.add(order.getAppointTime() + "  " + TextUtils.join("，", order.getHouseNames()));
				}
				list.setAdapter(adapter);
				if (adapter.isEmpty()) {
					// The notice is added as a header, so it shows even though the adapter has no
					// rows.
					list.addHeaderView(empty);
				}
			}
		};
		HotSearchWordService.getFinishedAppoints(handler, getArguments().getString("userId"),
				getArguments().getString("keeperId"));
		return list;
	}
}
