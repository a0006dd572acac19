/*
 * Fixes the house section to type 4, so "more" stays hidden and no countdown is registered, and
 * routes a tap on a house to its detail page. The click handler walks the context's ContextWrapper
 * chain down to an Activity. It then calls MinsuJumpUtil.toHouseDetail with the tapped house and
 * fromTop50 true, which also saves the house in the recently-viewed history.
 */
package com.zaldevex.ziroomcustomer.minsu.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuJumpUtil;

import java.util.List;

/** The TOP50 section of the minsu home: its houses, each opening its detail as a TOP50 house. */
public class MinsuHomeRecyclerViewTop extends MinsuHomeRecyclerViewHouseItem {
	private List<MinsuHouseBean.DataBean.ListBean> houses;

	public MinsuHomeRecyclerViewTop(Context context) {
		super(context);
	}

	public MinsuHomeRecyclerViewTop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MinsuHomeRecyclerViewTop(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setData(List<MinsuHouseBean.DataBean.ListBean> list) {
		houses = list;
		setData(list, 4);
		setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
			@Override
			public void onItemClick(int position) {
				Context context = getContext();
				while (!(context instanceof Activity) && context instanceof ContextWrapper) {
					context = ((ContextWrapper) context).getBaseContext();
				}
				// houses is the same list handed to the adapter, so position indexes the tapped
				// row; rentWay is turned into a String by concatenation with "".
				MinsuHouseBean.DataBean.ListBean house = houses.get(position);
				MinsuJumpUtil.toHouseDetail((Activity) context, house.fid, house.rentWay + "", true, house.houseName, house.picUrl);
			}

			@Override
			public void onClick() {
			}
		});
	}
}
