/*
 * Builds a white list of city names inside a focusable popup that drops below the anchor view. A
 * tapped row's position picks the city code at the same index, hands it to CityManager.changeCity
 * and then closes the popup.
 */
package com.zaldevex.ziroomcustomer.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zaldevex.ziroomcustomer.base.CityManager;

/**
 * The city choice, shown below an anchor view: the chosen city becomes CityManager's current city
 * and the screens hear of it through the broadcast "select_city".
 */
public class CityPopupWindow {
	/**
	 * NAMES and CODES are paired by index (row 1 is "上海" and code "310000"), so both arrays must
	 * keep the same length and order.
	 */
	static final String[] NAMES = { "北京", "上海", "深圳" };
	static final String[] CODES = { "110000", "310000", "440300" };

	private final Context context;
	private final View anchor;
	private final PopupWindow window;

	public CityPopupWindow(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, NAMES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choose(position);
			}
		});
		// The final true makes the popup focusable, so it takes touches and the back key while
		// shown.
		window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
	}

	public void showPopwindow() {
		window.showAsDropDown(anchor);
	}

	public PopupWindow getWindow() {
		return window;
	}

	/**
	 * position is the list row and indexes CODES directly; the city is changed before the popup is
	 * dismissed.
	 */
	void choose(int position) {
		CityManager.changeCity(CODES[position]);
		window.dismiss();
	}
}
