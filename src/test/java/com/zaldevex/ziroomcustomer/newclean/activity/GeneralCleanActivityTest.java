/*
 * Robolectric tests of the general cleaning form's cost estimate, plus two helpers that
 * CommonCleanActivityTest also uses. lists gathers every ListView under a view, and
 * pickInLatestDialog uses it to tap a row in whatever dialog was shown last. One test fills time,
 * type and address step by step and reads each refusal toast. The other relies on a preloaded
 * order for user 10001 to fill the form, then commits its estimate.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.backend.CleanRoutes;

@RunWith(RobolectricTestRunner.class)
public class GeneralCleanActivityTest {

	/**
	 * Walks the tree depth first in child order, appending each ListView it meets. It does not
	 * look inside a ListView, and a view that is neither adds nothing.
	 */
	static void lists(View view, List<ListView> found) {
		if (view instanceof ListView) {
			found.add((ListView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** Taps the first row the latest dialog's last list lets be tapped. */
	static void pickInLatestDialog() {
		// If no dialog has been shown, the dialog is null and the next line throws. If the dialog
		// holds no list, get(-1) throws. If no row is enabled, nothing is tapped.
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<ListView> found = new ArrayList<>();
		lists(dialog.getWindow().getDecorView(), found);
		ListView list = found.get(found.size() - 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().isEnabled(i)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
	}

	@Test
	public void estimatesTheCostOfAFilledOrder() throws Exception {
		CleanTestSupport.start(true);
		GeneralCleanActivity activity = Robolectric.buildActivity(GeneralCleanActivity.class,
				new Intent(ApplicationEx.instance, GeneralCleanActivity.class)
						.putExtra("ServiceInfoId", "2c9084454b7835b0014b7841269101a9").putExtra("ServiceInfoName", "日常保洁"))
				.setup().get();
		Backend.awaitReplies();
		// Opening the form already leaves a dialog on screen, before anything is tapped.
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		activity.findViewById(R.id.btn_cost_estimates).performClick();
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

		// Each picker opens a dialog whose first enabled row is tapped; the time picker needs a
		// reply first, the type picker does not.
		activity.findViewById(R.id.rl_service_time).performClick();
		Backend.awaitReplies();
		pickInLatestDialog();
		Backend.awaitReplies();
		activity.findViewById(R.id.rl_service_type).performClick();
		pickInLatestDialog();
		activity.findViewById(R.id.btn_cost_estimates).performClick();
		assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());

		// The address picker's result is handed back directly under addressList, without building
		// the address list screen.
		activity.findViewById(R.id.rl_service_address).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		CleanAddress address = new CleanAddress();
		address.setFid("addr-1");
		address.setVillage("望京花园");
		address.setDetAddress("3号楼2单元501");
		address.setLinkPhone("13800001111");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addressList", address));
		activity.findViewById(R.id.btn_cost_estimates).performClick();
		Backend.awaitReplies();

		// The estimate dialog shows a total of 70 and the village and detail joined with no space
		// between them.
		Dialog estimate = ShadowDialog.getLatestDialog();
		assertEquals("70", ((TextView) estimate.findViewById(R.id.tv_all_money)).getText().toString());
		assertEquals("望京花园3号楼2单元501", ((TextView) estimate.findViewById(R.id.tv_item_address)).getText().toString());
	}

	@Test
	public void commitsTheEstimateOfTheLastOrdersAddress() throws Exception {
		CleanTestSupport.start(true);
		// A preloaded order of user 10001 for the same service, with address addr-1 and a 70
		// project, dated now.
		CleanRoutes.ORDERS.add(new JSONObject().fluentPut("orderId", "order-8").fluentPut("uid", "10001")
				.fluentPut("serviceInfoId", "2c9084454b7835b0014b7841269101a9").fluentPut("addressId", "addr-1")
				.fluentPut("linkPhone", "13800001111").fluentPut("appointTime", "09:00").fluentPut("servPmId", "pm-2h")
				.fluentPut("servPmName", "2小时").fluentPut("servPmPrice", 70).fluentPut("date", System.currentTimeMillis()));
		GeneralCleanActivity activity = Robolectric.buildActivity(GeneralCleanActivity.class,
				new Intent(ApplicationEx.instance, GeneralCleanActivity.class)
						.putExtra("ServiceInfoId", "2c9084454b7835b0014b7841269101a9").putExtra("ServiceInfoName", "日常保洁"))
				.setup().get();
		Backend.awaitReplies();
		// No field is picked here; the estimate works from what the form took over from that
		// order.
		activity.findViewById(R.id.btn_cost_estimates).performClick();
		Backend.awaitReplies();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CleanHourListActivity.class.getName(), next.getComponent().getClassName());
		// The hour list receives the name of the order's address, village then detail.
		assertEquals("望京花园3号楼2单元501", next.getStringExtra("addressName"));
	}
}
