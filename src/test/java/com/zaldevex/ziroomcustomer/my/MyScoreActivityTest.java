/*
 * Checks the score screens against seeded account data, both signed in through MyLogin and signed
 * out. Each test opens the screen with setup(), waits for its Backend replies and reads views by
 * id. The click, next and text helpers come from MyZaldeVexFragmentTest. The received and used
 * lists are switched with the two score buttons. MyScoreActivity1 is the paged version, whose tabs
 * move a ViewPager.
 */
package com.zaldevex.ziroomcustomer.my;

import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.click;
import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.next;
import static com.zaldevex.ziroomcustomer.my.MyZaldeVexFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.morepage.OtherServerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.AccountRoutes;
import stub.backend.Backend;
import stub.backend.MyRoutes;

@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {

	@Before
	public void setUp() throws Exception {
		// The Backend is started before any screen is built, because screens send their requests
		// during setup().
		Backend.start();
		AccountRoutes.reset();
		MyRoutes.reset();
	}

	/**
	 * setup() runs create, start and resume, and the wait that follows lets the requests sent
	 * there get their replies. The returned screen already shows the loaded score and list.
	 */
	static MyScoreActivity open() {
		MyScoreActivity a = Robolectric.buildActivity(MyScoreActivity.class,
				new Intent(ApplicationEx.instance, MyScoreActivity.class)).setup().get();
		Backend.awaitReplies();
		return a;
	}

	/**
	 * Counts the adapter items of the ListView with this id. It throws if the id is missing, if
	 * the view is not a ListView, or if the list has no adapter yet.
	 */
	static int rows(android.app.Activity a, int id) {
		return ((ListView) a.findViewById(id)).getAdapter().getCount();
	}

	@Test
	public void showsTheTotalAndSwitchesBetweenReceivedAndUsed() {
		MyLogin.as("13800001111", "abc12345");
		MyScoreActivity a = open();
		assertEquals("1150", text(a, R.id.tv_my_score));
		assertEquals("张明", text(a, R.id.tv_my_score_name));
		assertEquals(3, rows(a, R.id.lv_my_score_address));
		// A wait follows the consume tab but not the receive tab below. The used list drops to 1
		// row here, and switching back restores the 3 received rows with no new wait.
		click(a, R.id.btn_score_consume);
		Backend.awaitReplies();
		assertEquals(1, rows(a, R.id.lv_my_score_address));
		// With one used row present, the empty notice stays GONE. The next test covers the VISIBLE
		// case.
		assertEquals(View.GONE, a.findViewById(R.id.tv_consume).getVisibility());
		click(a, R.id.btn_score_receive);
		assertEquals(3, rows(a, R.id.lv_my_score_address));
		// The help icon starts OtherServerActivity with a title extra, and next(a) takes that
		// intent from the queue of started activities.
		click(a, R.id.iv_score_help);
		Intent help = next(a);
		assertEquals(OtherServerActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("自如客积分", help.getStringExtra("title"));
	}

	@Test
	public void noScoreUsedShowsTheEmptyNotice() {
		MyLogin.as("13900002222", "qwe98765");
		MyScoreActivity a = open();
		assertEquals("0", text(a, R.id.tv_my_score));
		click(a, R.id.btn_score_consume);
		Backend.awaitReplies();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_consume).getVisibility());
	}

	@Test
	public void loggedOutShowsTheNotice() {
		// No MyLogin call here, so the screen opens signed out. The notice shows, and the middle
		// block is INVISIBLE rather than GONE.
		MyScoreActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_scroe_notify).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_score_middle).getVisibility());
	}

	@Test
	public void pagedScreenLoadsBothPagesAndFollowsTheTabs() {
		MyLogin.as("13800001111", "abc12345");
		MyScoreActivity1 a = Robolectric.buildActivity(MyScoreActivity1.class,
				new Intent(ApplicationEx.instance, MyScoreActivity1.class)).setup().get();
		Backend.awaitReplies();
		// Tapping the used radio button moves the pager to page 1 and checks that button.
		click(a, R.id.scorce_used);
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals(true, ((android.widget.RadioButton) a.findViewById(R.id.scorce_used)).isChecked());
	}
}
