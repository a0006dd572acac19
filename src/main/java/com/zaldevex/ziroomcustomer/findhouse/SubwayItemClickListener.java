package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zaldevex.ziroomcustomer.adapter.StringListAdapter;
import com.zaldevex.ziroomcustomer.model.UserInfo;

/**
 * A tap on a row of the subway list: the row becomes the selected one, the dialog closes and the
 * row's text goes to the dialog's SingleItemListener.
 */
class SubwayItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchListDialogView dialogView;

	SubwayItemClickListener(SearchListDialogView dialogView, UserInfo user, Context context) {
		this.dialogView = dialogView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StringListAdapter adapter = (StringListAdapter) dialogView.getDialogList().getAdapter();
		adapter.selectOnly(position);
		if (dialogView.dialog != null) {
			dialogView.dialog.dismiss();
		}
		if (dialogView.itemTextListener != null) {
			dialogView.itemTextListener.OnItemTextListener((String) adapter.getItem(position));
		}
	}
}
