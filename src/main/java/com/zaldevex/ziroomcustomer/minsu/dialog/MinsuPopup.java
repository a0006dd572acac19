/*
 * A popup built through its Builder, shown as a dialog without a title: picture, text, confirm
 * button and close button. Each button dismisses the dialog and then tells the listener which one
 * was tapped.
 */
package com.zaldevex.ziroomcustomer.minsu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.ziroomcustomer.R;

/** A minsu offer popup: a picture, a text and a button, with a close button. */
public class MinsuPopup {

	public interface PopupClickListener {
		void onCloseClick();

		void onConfirmClick();
	}

	/**
	 * The Builder constructor is package-private, so code outside this package gets a Builder
	 * here.
	 */
	public static Builder newBuilder(Activity activity) {
		return new Builder(activity);
	}

	/**
	 * Holds the settings until show; any left unset stays null.
	 */
	public static class Builder {
		private final Activity activity;
		private String title;
		private String url;
		private String buttonText;
		private PopupClickListener listener;

		Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setButtonText(String buttonText) {
			this.buttonText = buttonText;
			return this;
		}

		public Builder setOnClickListener(PopupClickListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Each call builds and shows a new Dialog from the current settings and returns it so the
		 * caller can dismiss it.
		 */
		public Dialog show() {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_minsu_popup);
			((TextView) dialog.findViewById(R.id.tv_minsu_popup_title)).setText(title);
			((TextView) dialog.findViewById(R.id.tv_minsu_popup_button)).setText(buttonText);
			// With no url the picture view keeps whatever the layout gives it.
			if (url != null) {
				((SimpleDraweeView) dialog.findViewById(R.id.iv_minsu_popup_pic)).setImageURI(Uri.parse(url));
			}
			dialog.findViewById(R.id.tv_minsu_popup_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed before the listener runs, so the listener sees the popup already
					// closing.
					dialog.dismiss();
					if (listener != null) {
						listener.onConfirmClick();
					}
				}
			});
			dialog.findViewById(R.id.iv_minsu_popup_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onCloseClick();
					}
				}
			});
			dialog.show();
			return dialog;
		}
	}
}
