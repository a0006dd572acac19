/*
 * Lays out a space's facilities as centred grid cells: TextRowAdapter builds each cell from
 * text(), and getView adds the facility's icon above the name.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.findhouse.presenter.HouseConfigIcons;
import com.zaldevex.ziroomcustomer.findhouse.presenter.model.EntireHouseDetail.DataBean.SpaceBean.ConfigBean;
import com.zaldevex.ziroomcustomer.home.adapter.TextRowAdapter;

import java.util.List;

/**
 * The facilities of one space of a flat, for a grid: each its icon above its name.
 */
public class SpaceConfigAdapter extends TextRowAdapter<ConfigBean> {

	public SpaceConfigAdapter(Context context, List<ConfigBean> configs) {
		super(context, configs);
	}

	@Override
	protected String text(ConfigBean config, int position) {
		return config.name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		String name = getItem(position).name;
		// An alias is first swapped for the name whose icon it shares, so "WiFi" looks up "宽带"; a
		// name in neither map gives null.
		Integer icon = HouseConfigIcons.ICONS.get(HouseConfigIcons.ICON_ALIASES.containsKey(name) ? HouseConfigIcons.ICON_ALIASES.get(name) : name);
		// With no icon found the default drawable stands in; the drawable goes in the top slot,
		// above the text.
		view.setCompoundDrawablesWithIntrinsicBounds(0, icon == null ? R.drawable.icon_config_default : icon, 0, 0);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
