package com.zaldevex.ziroomcustomer.findhouse.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.HouseDetailLife;

import java.util.List;

/**
 * A tap on a surroundings topic of the whole-flat detail screen selects it (coloured icon and
 * name) and shows what the detail says of it.
 */
class ZZHouseLifeClickListener implements View.OnClickListener {
	private final ZZ_HouseDetailActivity activity;
	private final List<HouseDetailLife> lifes;

	ZZHouseLifeClickListener(ZZ_HouseDetailActivity activity, List<HouseDetailLife> lifes) {
		this.activity = activity;
		this.lifes = lifes;
	}

	@Override
	public void onClick(View v) {
		ViewGroup titles = activity.houseLifeTitlesLayout;
		int item = 0;
		// topics and dividers alternate: the topics are the even children
		for (int i = 0; i < titles.getChildCount(); i += 2) {
			ViewGroup topic = (ViewGroup) titles.getChildAt(i);
			String title = lifes.get(item).getTitle();
			boolean selected = topic == v;
			Integer icon = (selected ? activity.lifeIconsSelected : activity.lifeIconsNormal).get(title);
			((ImageView) topic.getChildAt(0)).setBackgroundResource(icon != null ? icon : R.drawable.icon_shopcart_gray);
			((TextView) topic.getChildAt(1)).setTextColor(activity.getResources().getColor(
					selected ? R.color.zaldevex_orange : R.color.house_detail_text_light));
			if (selected) {
				activity.nearbyDescView.setText(lifes.get(item).getInfo());
			}
			item++;
		}
	}
}
