/*
 * Shows one house section of the minsu home. init inflates the section layout and makes the list
 * scroll horizontally, and setTitle fills the title row. setData hands a house list and a section
 * type to a lazily created adapter, which binds name, picture, price and, for type 1, a countdown.
 * Taps on "more" and on each house go to the single OnListClickListener set from outside. For type
 * 1 a Runnable that redraws every row is registered with the TodayDiscountCountdown singleton;
 * attaching to the window registers it again, and detaching passes null instead.
 */
package com.zaldevex.ziroomcustomer.minsu.home.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;
import com.zaldevex.ziroomcustomer.minsu.countdown.TodayDiscountCountdown;
import com.zaldevex.ziroomcustomer.util.UrlUtil;

import java.util.List;

/**
 * A house section of the minsu home (1 today's special, 2 new in, 3 recently viewed, 4 TOP50): a
 * title row and a horizontal list of houses. Today's special shows each house's time left and a
 * "more" that opens the special's list.
 */
public class MinsuHomeRecyclerViewHouseItem extends RelativeLayout {
	private TextView titleView;
	private TextView subtitleView;
	private TextView moreView;
	private RecyclerView recyclerView;
	private List<MinsuHouseBean.DataBean.ListBean> data;
	private int type;
	private HouseAdapter adapter;
	private HomeCListCtrlView.OnListClickListener clickListener;
	private Runnable countdownListener;

	public MinsuHomeRecyclerViewHouseItem(Context context) {
		super(context);
		init(context);
	}

	public MinsuHomeRecyclerViewHouseItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MinsuHomeRecyclerViewHouseItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// Inflates into this view itself, so the ids looked up below belong to this layout's
		// children.
		View.inflate(context, R.layout.fragment_minsu_home_list, this);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		moreView = (TextView) findViewById(R.id.more);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		moreView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick();
				}
			}
		});
	}

	/** "Chinese&English": the first part as the title, the second as the subtitle. */
	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			return;
		}
		// For example "Today&Deals" gives the title "Today" and the visible subtitle "Deals".
		// "Today" alone, or "Today&", yields one part, because split drops trailing empty strings,
		// so the subtitle is emptied and hidden. An empty or null title returns early and keeps
		// whatever was shown.
		String[] parts = title.split("&");
		titleView.setText(parts[0]);
		subtitleView.setText(parts.length > 1 ? parts[1] : "");
		subtitleView.setVisibility(parts.length > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * This is an overload taking an OnListClickListener; View's own
	 * setOnClickListener(View.OnClickListener) is left untouched.
	 */
	public void setOnClickListener(HomeCListCtrlView.OnListClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setData(List<MinsuHouseBean.DataBean.ListBean> list, int type) {
		// The list reference itself is kept, not copied, and the adapter reads it at bind time; a
		// change made outside shows only after another setData or a notify.
		this.data = list;
		this.type = type;
		moreView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		// The adapter is made once: the first call attaches it, and later calls only ask it to
		// rebind every row from the new list and type.
		if (adapter == null) {
			adapter = new HouseAdapter();
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Each type-1 call makes a new Runnable and hands it to the countdown singleton. Each run
		// rebinds all rows, so the time-left texts show the current surplusTime values.
		if (type == 1) {
			countdownListener = new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			};
			TodayDiscountCountdown.getInstance().setListener(countdownListener);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers on reattach, because detaching handed null to the singleton. A view that
		// never received type 1 has a null countdownListener and skips this.
		if (countdownListener != null) {
			TodayDiscountCountdown.getInstance().setListener(countdownListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Passes null rather than this view's Runnable, so whatever listener the singleton holds
		// is cleared when this section leaves the window.
		if (countdownListener != null) {
			TodayDiscountCountdown.getInstance().setListener(null);
		}
	}

	/**
	 * Formats seconds as hours, minutes and seconds, two digits each. For 3725: 3725 / 3600 = 1,
	 * 3725 / 60 = 62 and 62 % 60 = 2, 3725 % 60 = 5, giving "01:02:05". Hours do not wrap at 24,
	 * so 90000 gives "25:00:00".
	 */
	private static String timeLeft(long seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	private class HouseAdapter extends RecyclerView.Adapter<HouseHolder> {
		@Override
		public HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new HouseHolder(LayoutInflater.from(getContext()).inflate(R.layout.minsu_home_house_item, parent, false));
		}

		@Override
		public void onBindViewHolder(HouseHolder holder, final int position) {
			MinsuHouseBean.DataBean.ListBean house = data.get(position);
			// With no picUrl the image is left as it was; otherwise the path goes through
			// UrlUtil.makeUrl before being parsed into a Uri.
			if (house.picUrl != null) {
				holder.image.setImageURI(Uri.parse(UrlUtil.makeUrl(house.picUrl)));
			}
			holder.name.setText(house.houseName);
			holder.price.setText(getContext().getString(R.string.minsu_price_night, house.price));
			// The countdown shows only in type 1 and only while surplusTime is above zero; its
			// text is set either way.
			holder.countdown.setVisibility(type == 1 && house.surplusTime > 0 ? View.VISIBLE : View.GONE);
			holder.countdown.setText(timeLeft(house.surplusTime));
			// position is captured when the row is bound, and that index is what onItemClick
			// receives.
			holder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onItemClick(position);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			// Before setData has run, data is null and the list shows no rows.
			return data == null ? 0 : data.size();
		}
	}

	private static class HouseHolder extends RecyclerView.ViewHolder {
		final SimpleDraweeView image;
		final TextView name;
		final TextView price;
		final TextView countdown;

		HouseHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.iv_minsu_house_pic);
			name = (TextView) itemView.findViewById(R.id.tv_minsu_house_name);
			price = (TextView) itemView.findViewById(R.id.tv_minsu_house_price);
			countdown = (TextView) itemView.findViewById(R.id.tv_minsu_house_countdown);
		}
	}
}
