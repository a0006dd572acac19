/*
 * Shows recommended houses in a RecyclerView. Each is a TextView built in code, two thirds of the
 * given screen width, showing the name and a "¥" price on two lines. A tap passes the view and the
 * holder's current adapter position to the listener set by setOnItemClickLitener; with no listener
 * set, taps do nothing.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.List;

/**
 * The houses recommended on a detail screen, side by side (each two thirds of the screen wide):
 * name and price; a tap goes to the listener.
 */
public class HouseRecommendAdapter extends RecyclerView.Adapter<HouseRecommendAdapter.Holder> {
	private final Context context;
	private final List<? extends HouseListSearchResult> houses;
	private final int itemWidth;
	private OnItemClickListener listener;

	/** Told of a tap on a house. */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public HouseRecommendAdapter(Context context, List<? extends HouseListSearchResult> houses, int screenWidth) {
		this.context = context;
		this.houses = houses;
		// Integer arithmetic: a 1080-pixel screen gives 720, and 1000 gives 666 with the fraction
		// dropped.
		this.itemWidth = screenWidth * 2 / 3;
	}

	public void setOnItemClickLitener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView view = new TextView(context);
		view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
		// 8 dp turned into pixels; at density 3.0 that is 24, and any fraction is cut off.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setTextColor(context.getResources().getColor(R.color.text_black));
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(final Holder holder, int position) {
		HouseListSearchResult house = houses.get(position);
		((TextView) holder.itemView).setText(house.getHouse_name() + "\n¥" + house.getHouse_price());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition follows items inserted or removed after this bind, where
					// the position parameter would be stale; it is RecyclerView.NO_POSITION (-1)
					// while the holder has no current position.
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return houses.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		Holder(View itemView) {
			super(itemView);
		}
	}
}
