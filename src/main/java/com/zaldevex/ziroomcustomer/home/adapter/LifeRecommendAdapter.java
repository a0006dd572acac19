/*
 * Feeds a list view with life activities. Each row is inflated from item_life_recommend and shows
 * the activity's title and a picture loaded from its pic address. The list is held as passed in,
 * not copied, so changes to it show after notifyDataSetChanged; getCount needs it to be non-null.
 */
package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.LifeInfo;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;

import java.util.List;

/**
 * The recommended life activities: a picture and a title a row.
 */
public class LifeRecommendAdapter extends BaseAdapter {
	private final Context context;
	private final List<LifeInfo> lifeInfos;

	public LifeRecommendAdapter(Context context, List<LifeInfo> lifeInfos) {
		this.context = context;
		this.lifeInfos = lifeInfos;
	}

	@Override
	public int getCount() {
		return lifeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return lifeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the layout, so the layout is inflated only when no row is
		// passed in.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_life_recommend, null);
		}
		LifeInfo info = lifeInfos.get(position);
		((TextView) convertView.findViewById(R.id.tv_life_title)).setText(info.getTitle());
		// The title and picture are set on every call, because a recycled row still carries the
		// previous item's content.
		new AvatarLoader().setImage(info.getPic(), (ImageView) convertView.findViewById(R.id.iv_life_pic));
		return convertView;
	}
}
