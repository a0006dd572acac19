package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;

import java.util.List;

/**
 * The grid of the hot recommendations of the service page.
 */
public class HotRecommendAdapter extends ServiceGridAdapter {

	public HotRecommendAdapter(Context context, List<ServiceItem> items) {
		super(context, items);
	}
}
