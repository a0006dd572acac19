/*
 * Opens the share dialog of the whole-flat detail screen, but only once the house detail carries
 * its web address; before that, a toast asks the user to wait. The click creates the screen's
 * WeChat API and inflates the share layout. It stores the five platform rows in the activity's
 * fields and hands each row to the activity's detailClickListener, which does the actual sharing.
 */
package com.zaldevex.ziroomcustomer.home;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaldevex.ziroomcustomer.R;

/**
 * The share button of the whole-flat detail screen: once the house is loaded it opens the share
 * dialog, whose platforms share through the screen's DetailClickListener.
 */
class ShareClickListener implements View.OnClickListener {
	private final HousingDetailZZActivity activity;

	ShareClickListener(HousingDetailZZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null web_url means the detail reply has not arrived yet; houseDetail itself must
		// already be non-null here.
		if (activity.houseDetail.getWeb_url() == null) {
			activity.showToast("房源尚未加载完成");
			return;
		}
		// Kept on the activity so its click listener can use it when a platform is picked.
		activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		View view = LayoutInflater.from(activity).inflate(R.layout.shared_listview, null);
		activity.firstShareLayout = (LinearLayout) view.findViewById(R.id.weixin);
		activity.secondShareLayout = (LinearLayout) view.findViewById(R.id.wxcircle);
		activity.thirdShareLayout = (LinearLayout) view.findViewById(R.id.sina);
		activity.fourthShareLayout = (LinearLayout) view.findViewById(R.id.qq);
		activity.fifthShareLayout = (LinearLayout) view.findViewById(R.id.qzone);
		// Every row gets the same listener, which tells the rows apart by the activity fields set
		// just above.
		for (LinearLayout item : new LinearLayout[]{activity.firstShareLayout, activity.secondShareLayout,
				activity.thirdShareLayout, activity.fourthShareLayout, activity.fifthShareLayout}) {
			item.setOnClickListener(activity.detailClickListener);
		}
		Dialog dialog = new Dialog(activity, R.style.alertdialog);
		dialog.setContentView(view);
		dialog.show();
	}
}
