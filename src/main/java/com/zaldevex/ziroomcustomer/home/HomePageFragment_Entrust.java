/*
 * Loads the owners' entrust content for the current city through GuanJiaApi.getHomeEntrust. It
 * shows the result as a text block plus one row per entry, built with
 * HomePageFragmentChildRent.addRow. It loads once when its view is made and again on each tap of
 * the error view.
 */
package com.zaldevex.ziroomcustomer.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The entrust page of a home page: what owners are offered, each entry opening its web page. */
public class HomePageFragment_Entrust extends BaseFragment {
	private TextView contentView;
	private LinearLayout entriesLayout;
	private View errorView;

	public static HomePageFragment_Entrust newInstance() {
		return new HomePageFragment_Entrust();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_entrust, container, false);
		contentView = (TextView) view.findViewById(R.id.tv_entrust_content);
		entriesLayout = (LinearLayout) view.findViewById(R.id.ll_entrust_entries);
		errorView = view.findViewById(R.id.tv_entrust_error);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		loadData();
		return view;
	}

	/**
	 * The city code is read at each call, so a retry uses the city current at that moment.
	 */
	void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_code", CityManager.cityCode);
		GuanJiaApi.getHomeEntrust(getActivity(), new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				// Only the reply's data object is kept; when readReply returns null, no object is
				// set.
				JSONObject reply = GuanJiaApi.readReply(json, result);
				if (reply != null) {
					result.setObject(reply.getJSONObject("data"));
				}
			}

			@Override
			public void onSuccess(ResultInfo result) {
				// Replies that arrive after the fragment has left its activity are dropped before
				// any view is touched.
				if (!isAdded()) {
					return;
				}
				// The error view follows each reply: it is hidden on success and shown on failure.
				// On failure the earlier text and entries stay in place.
				errorView.setVisibility(result.getSuccess() ? View.GONE : View.VISIBLE);
				if (!result.getSuccess()) {
					showToast(result.getMessage());
					return;
				}
				JSONObject data = (JSONObject) result.getObject();
				contentView.setText(data.getString("content"));
				// Cleared first so a retry replaces the entries instead of adding to them.
				entriesLayout.removeAllViews();
				List<ContentBean> entries = data.getJSONArray("entries").toJavaList(ContentBean.class);
				for (final ContentBean entry : entries) {
					HomePageFragmentChildRent.addRow(entriesLayout, entry).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Unlike the rent banners, no subtitle or picture is passed here, and
							// the first flag is false.
							JsBridgeWebActivity.start(getActivity(), entry.getTitle(), entry.getLink(), false, "", "", false);
						}
					});
				}
			}
		}, params, false);
	}
}
