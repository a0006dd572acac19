package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

/**
 * The delete button of a condition row: the chosen value goes, and the button with it.
 */
class DeleteClickListener implements View.OnClickListener {
	private final SearchConditionDialogItemView itemView;

	DeleteClickListener(SearchConditionDialogItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.rightText.setText("");
		itemView.deleteButton.setVisibility(View.INVISIBLE);
	}
}
