/*
 * Builds an AlertDialog with a message and one positive button. The button has no listener, so
 * tapping it only dismisses the dialog. The setters return the builder for chaining, and build
 * reads whatever values were set last.
 */
package com.zaldevex.ziroomcustomer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * A plain message dialog with one button that closes it.
 */
public class CommonDialog {

	public static Builder newBuilder(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private final Context context;
		private String buttonText;
		private String content;

		Builder(Context context) {
			this.context = context;
		}

		public Builder setButtonText(String buttonText) {
			this.buttonText = buttonText;
			return this;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public Dialog build() {
			return new AlertDialog.Builder(context).setMessage(content).setPositiveButton(buttonText, null).create();
		}
	}
}
