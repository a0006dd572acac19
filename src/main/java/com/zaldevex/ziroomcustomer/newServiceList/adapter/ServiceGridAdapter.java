/*
 * Adapts a list of ServiceItem entries to grid cells of layout item_serve_page_ziroomer. Each cell
 * shows the entry's icon and title. A tap hands the entry to
 * ServiceChatHelper.startActivityByServiceBean, which opens the entry's screen when it names an
 * activity and its web page otherwise. The fields are protected, so subclasses such as
 * YoupinAdapter reuse the same context and list.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;

import java.util.List;

/**
 * A grid of service entries (icon and title, layout item_serve_page_ziroomer); a tap opens the
 * entry.
 */
public class ServiceGridAdapter extends BaseAdapter {
	protected final Context context;
	protected final List<ServiceItem> items;

	public ServiceGridAdapter(Context context, List<ServiceItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public ServiceItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, since entries carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled cell is reused as is; icon, title and listener are all reset below, so
		// nothing of its previous entry survives.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_serve_page_ziroomer, parent, false);
		}
		// The icon comes from the drawable resIcon when it is non-zero, as for entries built in
		// code; otherwise it comes from the picture address pic, as for CMS entries.
		final ServiceItem item = getItem(position);
		((SimpleDraweeView) view.findViewById(R.id.sdv_icon)).setController(item.getResIcon() != 0
				? FrescoUtils.frescoFromResourceController(item.getResIcon()) : FrescoUtils.frescoController(item.getPic()));
		((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
		// Replaced on every bind so that a recycled cell opens the entry it now shows, which the
		// final local captures.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServiceChatHelper.startActivityByServiceBean(context, item);
			}
		});
		return view;
	}
}
