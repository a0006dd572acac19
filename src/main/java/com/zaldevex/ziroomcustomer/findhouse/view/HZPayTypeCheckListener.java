/*
 * Rebinds the pay-way dialog's rent, deposit and service-fee figures whenever a different pay
 * period is checked. Each radio id calls the activity's matching binder. Any other id changes
 * nothing.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.widget.RadioGroup;

import com.zaldevex.ziroomcustomer.R;

/**
 * Shows the prices of the pay way chosen in the detail screen's pay-way dialog.
 */
class HZPayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final HZ_HouseDetailActivity activity;

	HZPayTypeCheckListener(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The four ids are the detail_pay_type radio buttons. The dialog pre-checks the month
		// button.
		switch (checkedId) {
		case R.id.pay_month:
			activity.bindMonthPrice();
			break;
		case R.id.pay_season:
			activity.bindQuarterPrice();
			break;
		case R.id.pay_half_year:
			activity.bindHalfYearPrice();
			break;
		case R.id.pay_year:
			activity.bindYearPrice();
			break;
		default:
			break;
		}
	}
}
