package com.zaldevex.ziroomcustomer.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.home.HomePageFragment3;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.ServiceGridAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;

/**
 * The older home page's grid of a tenant's services, as the service page shows them (the same in
 * every city). An entry with a screen of its own goes through the page's startNextActivity: a
 * visitor is sent to log in, a logged-in user gets in only with a signed contract. Entries that are
 * web pages open as on the service page.
 */
public class HomeGridAdapter extends ServiceGridAdapter {
	private final HomePageFragment3 fragment;

	public HomeGridAdapter(HomePageFragment3 fragment, int cityCode) {
		super(fragment.getActivity(), ServiceChatHelper.getZiRuKeData(false, false, null));
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		final ServiceItem item = getItem(position);
		if (item.getActivity() != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.startNextActivity(ApplicationEx.instance.isLoginState(), item.getActivity());
				}
			});
		}
		return view;
	}
}
