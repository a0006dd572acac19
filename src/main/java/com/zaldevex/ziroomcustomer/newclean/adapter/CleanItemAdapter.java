package com.zaldevex.ziroomcustomer.newclean.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of plain text: the tips of the cleaning order form.
 */
public class CleanItemAdapter extends ArrayAdapter<String> {

	public CleanItemAdapter(Context context, List<String> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
