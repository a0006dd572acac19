/*
 * Callbacks the whole-flat detail presenter uses to update its screen. It holds no state, and the
 * implementation decides how each call is shown.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import com.zaldevex.ziroomcustomer.model.HouseDetailLife;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the whole-flat detail presenter shows on its screen.
 */
public interface ZZHouseDetailView {
	void loadData();

	void showError();

	/**
	 * The colour comes with the text, so the caller chooses both together.
	 */
	void setTvSignState(String tvSignState, int color);

	/**
	 * hasAdded chooses which icon shows, so one call both sets and clears the added state.
	 */
	void switchAddAlternateIcon(boolean hasAdded);

	void addAlternateAnimation();

	void showPaywayDialog(HouseDetailPayWay payWay);

	void showHouseInfo(Map<String, String> detailInfo);

	void showHouseTags(List<String> tags);

	void showXiaoquInfos(HashMap<String, String> xiaoquInfos);

	void bindLunboTu(List<String> lunboImgUrls, Map<String, Integer> picIndexMap);

	void bindRecomandList(List<HouseListSearchResult> houseList);

	void showHouseConfig(List<String> configNames);

	/**
	 * Counterpart of showHouseConfig for when there are no configuration names to show.
	 */
	void hideHouseConfig();

	void showHouseLife(List<HouseDetailLife> houseLifes);
}
