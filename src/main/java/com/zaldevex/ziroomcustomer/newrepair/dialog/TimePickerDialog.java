package com.zaldevex.ziroomcustomer.newrepair.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog to pick a day and a time of it. hours is one flat list: each day's block starts
 * with a "Time" entry followed by that day's time points; the points that can be booked are
 * written "(hh:mm)" and only they can be picked. The listener gets the time, the day's index and
 * the time's index in the flat list.
 */
public class TimePickerDialog extends Dialog {
	private final TextView tv_choose;
	private final List<String> hours;
	private final List<Integer> shownHours = new ArrayList<>();
	private final ArrayAdapter<String> hourAdapter;
	private int dateId;

	public interface TimePickerListener {
		void showHour(String hour, int dateId, int hourId);
	}

	public TimePickerDialog(Context context, final TimePickerListener listener, List<String> dates, List<String> hours) {
		super(context);
		this.hours = hours;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		tv_choose = new TextView(context);
		tv_choose.setPadding(30, 30, 30, 30);
		layout.addView(tv_choose);
		LinearLayout lists = new LinearLayout(context);
		ListView dateList = new ListView(context);
		ListView hourList = new ListView(context);
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		lists.addView(dateList, half);
		lists.addView(hourList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(lists);
		dateList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, dates));
		hourAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
			@Override
			public boolean isEnabled(int position) {
				return TimePickerDialog.this.hours.get(shownHours.get(position)).startsWith("(");
			}
		};
		hourList.setAdapter(hourAdapter);
		dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showDay(position);
			}
		});
		hourList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int hourId = shownHours.get(position);
				dismiss();
				listener.showHour(TimePickerDialog.this.hours.get(hourId), dateId, hourId);
			}
		});
		setContentView(layout);
		showDay(0);
	}

	/** Shows the time points of the day at index day (the block after its "Time" entry). */
	void showDay(int day) {
		dateId = day;
		shownHours.clear();
		hourAdapter.clear();
		int block = -1;
		for (int i = 0; i < hours.size(); i++) {
			if ("Time".equals(hours.get(i))) {
				block++;
			} else if (block == day) {
				shownHours.add(i);
				hourAdapter.add(hours.get(i));
			}
		}
	}

	/** The dialog's title. */
	public TextView getTv_choose() {
		return tv_choose;
	}
}
