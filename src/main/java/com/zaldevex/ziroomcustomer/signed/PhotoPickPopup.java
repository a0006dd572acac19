package com.zaldevex.ziroomcustomer.signed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaldevex.ziroomcustomer.R;

/**
 * A popup at the bottom of the screen to take a photo or pick one from the gallery; the caller's
 * listener gets the taps (ids btn_take_photo, btn_pick_photo), and cancel closes it.
 */
public class PhotoPickPopup extends PopupWindow {

	public PhotoPickPopup(Activity activity, View.OnClickListener listener) {
		super(View.inflate(activity, R.layout.popup_photo_pick, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = getContentView();
		view.findViewById(R.id.btn_take_photo).setOnClickListener(listener);
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(listener);
		view.findViewById(R.id.btn_cancel_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
