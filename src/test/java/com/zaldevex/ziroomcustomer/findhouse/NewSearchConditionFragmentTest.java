/*
 * Tests the search start fragment inside a plain FragmentActivity: recommended rents, the last
 * saved search, hot words, and the intents its tiles start. setUp saves a history entry through
 * HouseDataHolder before adding the fragment, then commits at once and waits for the stub replies.
 * tap clicks a view, idles the main looper and returns the activity the host recorded as started.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.desktopSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewSearchConditionFragmentTest {
	private FragmentActivity host;
	private View view;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		desktopSearch last = new desktopSearch();
		last.setKeyword("望京");
		last.setHouse_type("合租");
		last.setMin_rentfee("1500");
		last.setMax_rentfee("2000");
		// This entry must be saved before the fragment is added, because the history line asserted
		// below is built from it.
		HouseDataHolder.save(host, last);
		NewSearchConditionFragment fragment = new NewSearchConditionFragment();
		// commitNow adds the fragment synchronously, so getView() is not null right after.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Backend.awaitReplies();
		view = fragment.getView();
	}

	private Intent tap(View target) {
		target.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void showsRecommendationsHistoryAndHotWords() {
		// Prices show a yen sign and two spaces before the number.
		assertEquals("¥  3900", ((TextView) view.findViewById(R.id.tv_reconmand_money_zz)).getText().toString());
		assertEquals("¥  1490", ((TextView) view.findViewById(R.id.tv_reconmand_money_hz)).getText().toString());
		// The history line joins the keyword and the rent range with "+", with 元 after each bound;
		// the house type is not shown.
		assertEquals("望京+1500元-2000元", ((TextView) view.findViewById(R.id.key_hot)).getText().toString());
		// The stub's hot words fill five children of the flow layout.
		assertEquals(5, ((ViewGroup) view.findViewById(R.id.search_flTop)).getChildCount());

		Intent history = tap(view.findViewById(R.id.key_hot));
		assertEquals(NewHouseListActivity.class.getName(), history.getComponent().getClassName());
		assertEquals("望京", history.getStringExtra("etSearch"));
		// Tapping history rebuilds the search: the keyword goes in "etSearch" and the rent bounds
		// in the condition.
		assertEquals("2000", ((SearchCondition) history.getSerializableExtra("searchCondition")).getMax_rentfee());
	}

	@Test
	public void jointRentAndHotWordOpenTheHouseList() {
		Intent joint = tap(view.findViewById(R.id.rlzi_hz));
		assertEquals("合租", ((SearchCondition) joint.getSerializableExtra("searchCondition")).getHouse_type());

		TextView word = (TextView) ((ViewGroup) view.findViewById(R.id.search_flTop)).getChildAt(1);
		Intent hot = tap(word);
		assertEquals(word.getText().toString(), hot.getStringExtra("etSearch"));

		Intent tile = tap(view.findViewById(R.id.iv_reconmand_zz));
		// The tile carries the house code from the stub's recommendation reply.
		assertEquals("BJZR800017", tile.getStringExtra("house_code"));
	}

	@Test
	public void failedRecommendationRequestSaysSo() {
		// Pointing the base URL at port 1 on the local host makes the next request fail to
		// connect. The fragment added after it must show the network-failure toast.
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewSearchConditionFragment()).commitNow();
		Backend.awaitReplies();
		assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
	}
}
