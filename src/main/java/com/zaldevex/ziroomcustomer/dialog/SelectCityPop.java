/*
 * Builds a dropdown popup with one row per city, read from CityManager when the popup is
 * constructed, and shows it under an anchor view. Tapping a row closes the popup and then asks
 * CityManager to switch to that city's code.
 */
package com.zaldevex.ziroomcustomer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.model.City;

/** The city chooser that drops down under the title bar: a tap on a city makes it current. */
public class SelectCityPop {
	private final PopupWindow window;

	public SelectCityPop(Context context) {
		LinearLayout list = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_select_city, null);
		// Full screen width and as tall as its rows. The final true makes the window focusable,
		// and with outside touch enabled a tap elsewhere closes it.
		window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
		// The cities are read only once, so a city added to CityManager later appears only in a
		// popup built after that.
		for (final City city : CityManager.getCities()) {
			TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_select_city, list, false);
			item.setText(city.getName());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is dismissed before the city change is made.
					window.dismiss();
					CityManager.changeCity(city.getCode());
				}
			});
			list.addView(item);
		}
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
