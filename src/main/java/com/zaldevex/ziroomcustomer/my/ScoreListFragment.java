/*
 * Builds a bare ListView, reads the type from its arguments (0 for received, anything else for
 * used), and gets the user id from the session. It then calls RequestApi.getIntegral or
 * getConsumeIntegral with a handler made here. The reply sets an IntegralAdapter or a
 * ConsumeScoreAdapter on the list. A failed reply, or one that arrives after the fragment has left
 * its activity, is shown as a toast instead.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.adapter.ConsumeScoreAdapter;
import com.zaldevex.ziroomcustomer.adapter.IntegralAdapter;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.model.ConsumeScore;
import com.zaldevex.ziroomcustomer.model.Integral;
import com.zaldevex.ziroomcustomer.network.RequestApi;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

/**
 * A page of score records of the logged-in user: received (type 0) or used (type 1), loaded from
 * the backend.
 */
public class ScoreListFragment extends BaseFragment {
	/**
	 * Kept as a field so the reply handler can set its adapter.
	 */
	private ListView listView;

	public static ScoreListFragment newInstance(int type) {
		ScoreListFragment f = new ScoreListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		// Any type other than 0 is treated as used records.
		final boolean received = getArguments().getInt("type") == 0;
		String uid = ApplicationEx.userSession.getUserId(getActivity());
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ResponseResult result = (ResponseResult) msg.obj;
				// A reply that comes after detachment takes the toast branch, so no adapter is
				// built with a null activity.
				if (!result.isSuccess() || getActivity() == null) {
					showToast(result.getMessage());
				} else if (received) {
					listView.setAdapter(new IntegralAdapter(getActivity(), (Integral) result.getObject()));
				} else {
					listView.setAdapter(new ConsumeScoreAdapter(getActivity(), (ConsumeScore) result.getObject()));
				}
			}
		};
		if (received) {
			RequestApi.getIntegral(getActivity(), handler, uid);
		} else {
			RequestApi.getConsumeIntegral(getActivity(), handler, uid);
		}
		return listView;
	}
}
