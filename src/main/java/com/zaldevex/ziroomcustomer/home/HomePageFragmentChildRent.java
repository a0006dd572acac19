/*
 * Shows one kind of rent content for the current city. onCreateView reads the type argument, wires
 * the retry view and a city-change receiver, and loads at once. loadData sends the type and city
 * code through GuanJiaApi.getHomeRent; onParse keeps the reply's data object, and onSuccess either
 * binds it or shows the error view and a toast. bind first hands the brand image and preset to a
 * parent that implements HomeDataListener, then rebuilds the banner strip and the room rows from
 * nothing. The entrust page reuses addRow.
 */
package com.zaldevex.ziroomcustomer.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.findhouse.view.RentHouseDetailActivity;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.home.bean.MoreBean;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.util.UrlUtil;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rent page of a home page: banners and recommended houses of one kind (2: shared flats, 3:
 * whole flats) in the current city. It hands the brand image and the house list's preset to the
 * home page around it (HomeDataListener) and loads again when the city changes.
 */
public class HomePageFragmentChildRent extends BaseFragment {
	/**
	 * House kind taken from the "type" argument and sent with every load.
	 */
	private int type;
	private LinearLayout bannerLayout;
	private LinearLayout roomsLayout;
	private View errorView;

	/**
	 * The type goes into the arguments rather than a field, so onCreateView can read it back even
	 * when the system recreates the fragment.
	 */
	public static HomePageFragmentChildRent newInstance(int type) {
		HomePageFragmentChildRent fragment = new HomePageFragmentChildRent();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		type = getArguments().getInt("type");
		View view = inflater.inflate(R.layout.fragment_home_child_rent, container, false);
		bannerLayout = (LinearLayout) view.findViewById(R.id.ll_child_banner);
		roomsLayout = (LinearLayout) view.findViewById(R.id.ll_child_rooms);
		errorView = view.findViewById(R.id.tv_child_error);
		// A tap on the error view retries the load with whatever city is current then.
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		// Registered on the activity here and unregistered in onDestroyView, so a city change
		// reloads only while this view exists.
		getActivity().registerReceiver(cityReceiver, new IntentFilter(CityManager.ACTION_SELECT_CITY));
		loadData();
		return view;
	}

	/**
	 * Reads CityManager.cityCode at call time, so a reload after a city change asks for the new
	 * city. A failed reply leaves the earlier banners and rows in place and shows the error view
	 * over them.
	 */
	void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("city_code", CityManager.cityCode);
		GuanJiaApi.getHomeRent(getActivity(), new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				// Only the reply's data object is kept for bind; when readReply returns null, no
				// object is set.
				JSONObject reply = GuanJiaApi.readReply(json, result);
				if (reply != null) {
					result.setObject(reply.getJSONObject("data"));
				}
			}

			@Override
			public void onSuccess(ResultInfo result) {
				// A reply can come after the fragment has left its activity; then the views and
				// getActivity() are no longer usable, so the reply is dropped.
				if (!isAdded()) {
					return;
				}
				if (result.getSuccess()) {
					bind((JSONObject) result.getObject());
				} else {
					errorView.setVisibility(View.VISIBLE);
					showToast(result.getMessage());
				}
			}
		}, params, false);
	}

	private void bind(JSONObject data) {
		errorView.setVisibility(View.GONE);
		// The parent hears of each successful reply before the lists are redrawn; a parent that is
		// not a HomeDataListener gets nothing.
		if (getParentFragment() instanceof HomeDataListener) {
			HomeDataListener listener = (HomeDataListener) getParentFragment();
			listener.onBrandImgReady(data.getObject("brand_img", ContentBean.class));
			listener.onSearchConditionReady(data.getObject("more", MoreBean.class));
		}
		// Cleared first so that a retry or a city change replaces the banners instead of appending
		// to them.
		bannerLayout.removeAllViews();
		List<ContentBean> banners = data.getJSONArray("banner").toJavaList(ContentBean.class);
		for (final ContentBean banner : banners) {
			SimpleDraweeView image = new SimpleDraweeView(getActivity());
			image.setController(FrescoUtils.frescoController(UrlUtil.makeUrl(banner.getPic())));
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JsBridgeWebActivity.start(getActivity(), banner.getTitle(), banner.getLink(), true,
							banner.getSubtitle(), banner.getPic(), false);
				}
			});
			// Each banner is two thirds of the screen wide: a 720 px screen gives 480 px banners.
			// Each one fills the strip's height.
			int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
			bannerLayout.addView(image, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Rows are rebuilt the same way for each reply.
		roomsLayout.removeAllViews();
		List<ContentBean> rooms = data.getJSONArray("rooms").toJavaList(ContentBean.class);
		for (final ContentBean room : rooms) {
			addRow(roomsLayout, room).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen gets both the row's house_id and its id.
					Intent intent = new Intent(getActivity(), RentHouseDetailActivity.class);
					intent.putExtra("house_id", room.getHouse_id());
					intent.putExtra("id", room.getId());
					startActivity(intent);
				}
			});
		}
	}

	/** Adds a row (picture, title, subtitle) of the item to the list and returns it. */
	static View addRow(LinearLayout list, ContentBean item) {
		// The row is inflated with the list as parent only for its layout params, without
		// attaching. It is then added explicitly, so the returned view is the row itself, ready
		// for the caller's click listener.
		View row = LayoutInflater.from(list.getContext()).inflate(R.layout.item_home_room, list, false);
		((SimpleDraweeView) row.findViewById(R.id.sdv_room)).setController(FrescoUtils.frescoController(UrlUtil.makeUrl(item.getPic())));
		((TextView) row.findViewById(R.id.tv_room_title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.tv_room_subtitle)).setText(item.getSubtitle());
		list.addView(row);
		return row;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView; without it the activity would keep
		// delivering city broadcasts to a fragment whose views are gone.
		getActivity().unregisterReceiver(cityReceiver);
	}

	/**
	 * Any ACTION_SELECT_CITY broadcast reloads. The intent's content is not read; the new city
	 * comes from CityManager.cityCode.
	 */
	private final BroadcastReceiver cityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadData();
		}
	};
}
