package com.zaldevex.ziroomcustomer.signed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

/**
 * Tells a user with contracts that a contract waits to be signed. It is shown once: showing it
 * clears the flags that ask for it.
 */
public class ContractSignDialog {
	private final Context context;

	public ContractSignDialog(Context context) {
		this.context = context;
	}

	public void showDialog() {
		ApplicationEx.signedDialogFlag = 0;
		ApplicationEx.contractDialogFlag = 0;
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
		((TextView) view.findViewById(R.id.tv_content)).setText(R.string.home_contract_to_sign);
		TextView ok = (TextView) view.findViewById(R.id.btn_left);
		ok.setText(R.string.home_known);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getWindow().setContentView(view);
	}
}
