package com.zaldevex.ziroomcustomer.home;

import android.widget.RadioGroup;

import com.zaldevex.ziroomcustomer.R;

/**
 * Shows the fees of the pay way chosen in the whole-flat detail screen's pay-way dialog.
 */
class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final HousingDetailZZActivity activity;

	PayTypeCheckListener(HousingDetailZZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.pay_month:
			activity.showMonthFees();
			break;
		case R.id.pay_season:
			activity.showQuarterFees();
			break;
		case R.id.pay_half_year:
			activity.showHalfYearFees();
			break;
		case R.id.pay_year:
			activity.showYearFees();
			break;
		default:
			break;
		}
	}
}
