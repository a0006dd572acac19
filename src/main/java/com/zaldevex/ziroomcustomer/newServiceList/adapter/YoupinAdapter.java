package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;

import java.util.List;

/**
 * The grid of the quality-goods entries of the service page.
 */
public class YoupinAdapter extends ServiceGridAdapter {

	public YoupinAdapter(Context context, List<ServiceItem> items) {
		super(context, items);
	}
}
