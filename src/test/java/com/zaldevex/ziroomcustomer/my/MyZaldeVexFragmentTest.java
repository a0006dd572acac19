/*
 * Tests the my tab of MainActivity and the screens it leads to, both signed out and signed in. The
 * static helpers openMyTab, click, next and text are also imported by MyScoreActivityTest. click
 * always idles the main looper after the tap, so posted work runs before anything is asserted.
 * Started intents are read from Robolectric's shadow. Where a test needs the next screen, it
 * builds that intent into a real activity.
 */
package com.zaldevex.ziroomcustomer.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.AccountRoutes;
import stub.backend.Backend;
import stub.backend.MyRoutes;

@RunWith(RobolectricTestRunner.class)
public class MyZaldeVexFragmentTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AccountRoutes.reset();
		MyRoutes.reset();
	}

	/**
	 * Builds MainActivity and taps the my tab without waiting for Backend replies. Callers that
	 * need server data must wait themselves.
	 */
	static MainActivity openMyTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tv_tab_my);
		return main;
	}

	/**
	 * Idling after performClick runs anything the click posted to the main looper before the
	 * caller asserts.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the next started intent and removes it from the shadow's queue, or returns null when
	 * the queue is empty. A second call sees the following intent.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutRowOpensTheLoginWithItsTarget() {
		// Set before the tab is built, so the badge beside the group icon starts VISIBLE. Tapping
		// the group row below hides it.
		ApplicationEx.setPackState(1, "MZF_badge");
		MainActivity main = openMyTab();
		assertEquals(View.VISIBLE, main.findViewById(R.id.myinfo_login).getVisibility());
		click(main, R.id.myinfo_purse);
		Intent intent = next(main);
		assertEquals(EntryActivity.class.getName(), intent.getComponent().getClassName());
		// When signed out, the login intent carries the row's target class as a Serializable extra
		// under activity_class.
		assertEquals(MyMoneyActivity.class, intent.getSerializableExtra("activity_class"));

		// The badge is located by position as child 1 of the group icon's parent, so the layout's
		// child order must stay as it is.
		View badge = ((android.view.ViewGroup) main.findViewById(R.id.myinfo_group_iv).getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		click(main, R.id.myinfo_group);
		assertEquals(EntryActivity.class.getName(), next(main).getComponent().getClassName());
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void loggedInShowsTheUserAndTheWalletFigures() {
		MyLogin.as("13800001111", "abc12345");
		MainActivity main = openMyTab();
		assertEquals(View.GONE, main.findViewById(R.id.myinfo_login).getVisibility());
		assertEquals("张明", text(main, R.id.myinfo_name));
		click(main, R.id.myinfo_purse);
		Intent intent = next(main);
		assertEquals(MyMoneyActivity.class.getName(), intent.getComponent().getClassName());

		// The started intent is built into a real MyMoneyActivity. After the wait, the score, rent
		// and price figures come from the signed-in seed user's replies.
		MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class, intent).setup().get();
		Backend.awaitReplies();
		assertEquals("1150", text(money, R.id.money_score));
		assertEquals("2", text(money, R.id.money_rent));
		assertEquals("800", text(money, R.id.money_price));
		click(money, R.id.money_ll_score);
		assertEquals(MyScoreActivity.class.getName(), next(money).getComponent().getClassName());
		click(money, R.id.money_ll_rent);
		assertEquals(MyCardActivity.class.getName(), next(money).getComponent().getClassName());
	}

	@Test
	public void favouritesListTheCollectedHouseAndARowOpensIt() {
		MyLogin.as("13800001111", "abc12345");
		// These three extras pick the house the detail screen loads. Tapping tv_backup collects
		// it, and it then appears as the favourites list's single row.
		Intent detail = new Intent().putExtra("house_id", "60100003").putExtra("house_code", "BJZR800003").putExtra("house_type", "2");
		HZ_HouseDetailActivity house = Robolectric.buildActivity(HZ_HouseDetailActivity.class, detail).setup().get();
		Backend.awaitReplies();
		click(house, R.id.tv_backup);

		MainActivity main = openMyTab();
		click(main, R.id.myinfo_favorite);
		MyIntentionsActivity a = Robolectric.buildActivity(MyIntentionsActivity.class, next(main)).setup().get();
		// The list is taken as child 1 of fl_my_content, so a change in that container's child
		// order breaks the cast.
		ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.fl_my_content)).getChildAt(1);
		assertEquals(1, list.getAdapter().getCount());
		// A null view with position 0 is enough to fire the list's item-click listener for the
		// first favourite.
		list.performItemClick(null, 0, 0);
		Intent open = next(a);
		assertEquals(HZ_HouseDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("60100003", open.getStringExtra("house_id"));
	}
}
