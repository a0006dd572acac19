package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

/**
 * The delete button of a condition row, handing the tap to the caller's callback.
 */
class CallbackClickListener implements View.OnClickListener {
	private final SearchConditionDialogItemView.ClickCallback callback;

	CallbackClickListener(SearchConditionDialogItemView itemView, SearchConditionDialogItemView.ClickCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onClick();
	}
}
