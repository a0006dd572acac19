package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.support.v4.app.FragmentActivity;

import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;

import java.util.List;

/**
 * The grid of the selected services of the service page.
 */
public class ChoiceServiceAdapter extends ServiceGridAdapter {

	public ChoiceServiceAdapter(FragmentActivity context, List<ServiceItem> items) {
		super(context, items);
	}
}
