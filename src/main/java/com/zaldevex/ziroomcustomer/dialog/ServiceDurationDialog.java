/*
 * Builds its content in code: a padded title TextView above a ListView of the given names. The
 * title starts empty, and callers set its text through getTv_choose. Tapping a row dismisses the
 * dialog and then hands the tapped name and its position to the listener.
 */
package com.zaldevex.ziroomcustomer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom dialog that offers a list of service durations or projects; the one tapped is handed
 * to the listener with its index.
 */
public class ServiceDurationDialog extends Dialog {
	private final TextView tv_choose;

	public interface ServiceDurationListener {
		void showHour(String hour, int hourId);
	}

	public ServiceDurationDialog(Context context, final ServiceDurationListener listener, final List<String> names,
			Object selected) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		tv_choose = new TextView(context);
		// The padding is in pixels, not dp, so it looks smaller on denser screens.
		tv_choose.setPadding(30, 30, 30, 30);
		layout.addView(tv_choose);
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				// hourId is only the row's index in names. For example, tapping the third name
				// gives 2.
				listener.showHour(names.get(position), position);
			}
		});
		layout.addView(list);
		setContentView(layout);
	}

	/** The dialog's title. */
	public TextView getTv_choose() {
		return tv_choose;
	}
}
