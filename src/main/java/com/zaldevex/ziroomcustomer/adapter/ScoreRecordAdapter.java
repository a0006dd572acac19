/*
 * Adapts score records to item_my_row rows: the name as the title, the creation time below it, and
 * the amount prefixed by the sign passed to the constructor. ConsumeScoreAdapter passes - and
 * IntegralAdapter passes +. A null record list becomes an empty one, so every method can use
 * records without a check.
 */
package com.zaldevex.ziroomcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.ScoreRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of score records: what for and when, and the amount with its sign (+ received, - used).
 */
public class ScoreRecordAdapter extends BaseAdapter {
	private final Context context;
	private final List<ScoreRecord> records;
	private final String sign;

	public ScoreRecordAdapter(Context context, List<ScoreRecord> records, String sign) {
		this.context = context;
		// This makes getCount return 0 for a null list instead of throwing.
		this.records = records == null ? new ArrayList<ScoreRecord>() : records;
		this.sign = sign;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public ScoreRecord getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_my_row, parent, false);
		// The sign is joined on as text: with sign "+" and integral 20, the row shows "+20".
		ScoreRecord record = getItem(position);
		((TextView) view.findViewById(R.id.tv_row_title)).setText(record.getName());
		((TextView) view.findViewById(R.id.tv_row_sub)).setText(record.getCreate_time());
		((TextView) view.findViewById(R.id.tv_row_value)).setText(sign + record.getIntegral());
		return view;
	}
}
