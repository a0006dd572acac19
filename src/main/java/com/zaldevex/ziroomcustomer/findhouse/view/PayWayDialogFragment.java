/*
 * A dialog that lists a house's rent, deposit and service fee for one pay way at a time.
 * getInstance stores the HouseDetailPayWay in the fragment arguments. onCreateView reads it back,
 * checks the monthly button and shows the monthly prices. Each later radio-group change calls show
 * with the checked id, and show uses pick to take the matching Fee value for each of the three
 * text views.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;

/**
 * The prices of a house by pay way: monthly at first, another pay way when chosen.
 */
public class PayWayDialogFragment extends DialogFragment {
	private HouseDetailPayWay payWay;
	private TextView rent;
	private TextView deposit;
	private TextView service;

	/**
	 * Passing the pay way through the arguments Bundle rather than a constructor lets the
	 * framework recreate the fragment with the same data.
	 */
	public static PayWayDialogFragment getInstance(HouseDetailPayWay payWay) {
		PayWayDialogFragment f = new PayWayDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("payWay", payWay);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		payWay = (HouseDetailPayWay) getArguments().getSerializable("payWay");
		View view = inflater.inflate(R.layout.detail_pay_type, container, false);
		rent = (TextView) view.findViewById(R.id.rent_num);
		deposit = (TextView) view.findViewById(R.id.deposit_num);
		service = (TextView) view.findViewById(R.id.service_num);
		((RadioButton) view.findViewById(R.id.pay_month)).setChecked(true);
		// The button is checked by hand and show is called before the listener is set, so this
		// first display does not depend on a change event.
		show(R.id.pay_month);
		((RadioGroup) view.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				show(checkedId);
			}
		});
		return view;
	}

	private void show(int id) {
		rent.setText(pick(payWay.getRentFee(), id) + "元/月");
		deposit.setText(pick(payWay.getDeposit(), id) + "元");
		service.setText(pick(payWay.getServiceFee(), id) + "元/年");
	}

	/**
	 * Any id other than season, half year or year falls back to the monthly price. For example,
	 * the -1 that RadioGroup reports for a cleared selection shows monthly figures.
	 */
	private static String pick(HouseDetailPayWay.Fee fee, int id) {
		return id == R.id.pay_season ? fee.getQuarter() : id == R.id.pay_half_year ? fee.getHalfYear()
				: id == R.id.pay_year ? fee.getYear() : fee.getMonth();
	}
}
