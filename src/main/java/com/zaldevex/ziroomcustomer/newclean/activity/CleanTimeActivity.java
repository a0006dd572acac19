/*
 * Requests the bookable days and the projects for serviceInfoId in one call; the reply carries
 * both in an Object array and fills the project rows. A tap opens a TimePickerDialog over the days
 * from ServiceApi.getAvailableDates and an hour list built from bookTimes. Choosing an hour sends
 * the project, date and hour as a local broadcast and closes the screen, so the caller must
 * register a receiver for clean_time_info before opening this screen.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.CleanServiceBookTime;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.ServiceProjectItem;
import com.zaldevex.ziroomcustomer.newrepair.dialog.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the project and the time of a cleaning (extra serviceInfoId): a tap on a project opens the
 * time picker. The choice goes out as the in-app broadcast "clean_time_info" (appointDate,
 * appointTime, servicePmId, defaultName, cleanType, service_price, day_index, card_index) and the
 * screen closes.
 */
public class CleanTimeActivity extends BaseActivity {
	private List<ServiceProjectItem> projects = new ArrayList<>();
	private List<CleanServiceBookTime> bookTimes = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.GeneralServiceInfo) {
				// Slot 0 holds the booking days and slot 1 the projects; the sender fixes this
				// order.
				Object[] objs = (Object[]) msg.obj;
				bookTimes = (List<CleanServiceBookTime>) objs[0];
				projects = (List<ServiceProjectItem>) objs[1];
				adapter.clear();
				for (ServiceProjectItem project : projects) {
					adapter.add(project.getServPmName() + "  " + project.getServPmPrice() + "元");
				}
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = CleanScreens.list(CleanScreens.page(this, "选择服务时间"));
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is passed on and comes back in the broadcast as card_index.
				pickTime(projects.get(position), position);
			}
		});
		ServiceApi.getNewTimeP(this, handler, 1, 10, getIntent().getStringExtra("serviceInfoId"));
	}

	private void pickTime(final ServiceProjectItem project, final int cardIndex) {
		final List<String> dates = ServiceApi.getAvailableDates(bookTimes);
		List<String> hours = new ArrayList<>();
		// Each day adds a Time entry followed by its time points, with available ones wrapped in
		// parentheses, so an open 10:00 becomes (10:00).
		for (CleanServiceBookTime day : bookTimes) {
			hours.add("Time");
			for (CleanServiceBookTime.TimePoint point : day.getAvailableTime()) {
				hours.add(point.isAvailable() ? "(" + point.getTimePoint() + ")" : point.getTimePoint());
			}
		}
		TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.TimePickerListener() {
			@Override
			public void showHour(String hour, int dateId, int hourId) {
				Intent intent = new Intent("clean_time_info");
				// Each slash in the date becomes a dash.
				intent.putExtra("appointDate", dates.get(dateId).replace("/", "-"));
				// Strips the parentheses that mark an open slot, so (10:00) is sent as 10:00.
				intent.putExtra("appointTime", hour.replace("(", "").replace(")", ""));
				intent.putExtra("servicePmId", project.getServPmId());
				intent.putExtra("defaultName", project.getServPmName() + "  " + project.getServPmPrice() + "元");
				intent.putExtra("cleanType", project.getServPmName());
				intent.putExtra("service_price", project.getServPmPrice() + "");
				// Both indices are sent as strings, not ints.
				intent.putExtra("day_index", dateId + "");
				intent.putExtra("card_index", cardIndex + "");
				// LocalBroadcastManager delivers only to receivers registered with it inside this
				// app.
				LocalBroadcastManager.getInstance(CleanTimeActivity.this).sendBroadcast(intent);
				finish();
			}
		}, dates, hours);
		dialog.show();
		dialog.getTv_choose().setText("预约时间");
	}
}
