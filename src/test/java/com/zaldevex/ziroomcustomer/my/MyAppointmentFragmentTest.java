/*
 * Logs in, opens the My tab through helpers shared from MyZaldeVexFragmentTest, follows the
 * appointments entry into MyIntentionsActivity, and checks the stewards, order groups and assigned
 * houses. It then deletes a recommendation, opens the finished list and starts a chat with a
 * steward. Backend, AccountRoutes and MyRoutes are started or reset before the test.
 */
package com.zaldevex.ziroomcustomer.my;

import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.click;
import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.next;
import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.openMyTab;
import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.chat.ChatActivity;
import com.zaldevex.ziroomcustomer.model.MyAppointingHouseInfoByVillage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.AccountRoutes;
import stub.backend.Backend;
import stub.backend.MyRoutes;

@RunWith(RobolectricTestRunner.class)
public class MyAppointmentFragmentTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AccountRoutes.reset();
		MyRoutes.reset();
	}

	@Test
	public void stewardsViewingsDeleteAndFinished() {
		MyLogin.as("13800001111", "abc12345");
		MainActivity main = openMyTab();
		click(main, R.id.myinfo_look);
		// The appointments entry is expected to start MyIntentionsActivity with key appointFrag,
		// and the test builds that activity from the same intent.
		Intent intent = next(main);
		assertEquals("appointFrag", intent.getStringExtra("key"));
		MyIntentionsActivity a = Robolectric.buildActivity(MyIntentionsActivity.class, intent).setup().get();
		Backend.awaitReplies();

		// Two stewards are expected in the pager, the first shown by name, along with one order
		// group and two assigned houses.
		assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_stewards)).getAdapter().getCount());
		assertEquals("王管家", text(a, R.id.tv_steward_name));
		assertEquals(1, ((ExpandableListView) a.findViewById(R.id.elv_orderList)).getExpandableListAdapter().getGroupCount());
		ListView houses = (ListView) a.findViewById(R.id.lv_assigning);
		assertEquals(2, houses.getAdapter().getCount());

		// The title's right button enters delete mode. Deleting toasts 删除成功, hides the buttons
		// again and leaves one house, 花家地.
		click(a, R.id.tv_title_right);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_delBtns).getVisibility());
		click(a, R.id.tv_delRecommend);
		Backend.awaitReplies();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.ll_delBtns).getVisibility());
		houses = (ListView) a.findViewById(R.id.lv_assigning);
		assertEquals(1, houses.getAdapter().getCount());
		assertEquals("花家地", ((MyAppointingHouseInfoByVillage) houses.getAdapter().getItem(0)).getVillageName());

		click(a, R.id.tv_finished);
		Backend.awaitReplies();
		// On the finished tab the title's right button is hidden, so delete mode cannot be entered
		// there.
		assertEquals(View.GONE, a.findViewById(R.id.tv_title_right).getVisibility());
		// The finished list is read as the first child of frame_content, so the test depends on
		// the tab adding its list there.
		ListView finished = (ListView) ((android.view.ViewGroup) a.findViewById(R.id.frame_content)).getChildAt(0);
		assertEquals(1, finished.getAdapter().getCount());

		// The steward's message icon is expected to open ChatActivity with the steward's uid k01.
		click(a, R.id.iv_steward_msg);
		Intent chat = next(a);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("k01", chat.getStringExtra("uid"));
	}
}
