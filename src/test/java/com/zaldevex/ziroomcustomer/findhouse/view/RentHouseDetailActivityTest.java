/*
 * Checks RentHouseDetailActivity as the home rent lists start it: the loaded house, collecting and
 * signing, the pay line and recommendations, and the error page for a failed detail request. open
 * builds the activity fully and waits for Backend's replies, and most checks read the activity's
 * view fields directly instead of looking views up by id.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** The rent list's house detail, started as the home page's rent lists start it (house_id, id). */
@RunWith(RobolectricTestRunner.class)
public class RentHouseDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	private RentHouseDetailActivity open(String houseId) {
		// Only house_id and id are passed, yet collecting saves code BJZR800009 and type 1, so
		// both come from the loaded detail rather than the intent.
		Intent intent = new Intent().putExtra("house_id", houseId).putExtra("id", "9");
		RentHouseDetailActivity a = Robolectric.buildActivity(RentHouseDetailActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return a;
	}

	@Test
	public void showsTheHouseAndCollectsItAndSigningAsksForLogin() {
		RentHouseDetailActivity a = open("60100009");
		assertEquals("海淀南路小区2居室-整套", a.mTvHouseInfoName.getText().toString());
		assertEquals("¥8200元/月", a.mTvHouseInfoPrice.getText().toString());
		// Three carousel children are the photos this house's detail yields.
		assertEquals(3, a.mLlCarousel.getChildCount());
		a.mIvCollection.performClick();
		// The collect tap needs no looper drain before the entry is found saved.
		assertTrue(AlternateListingDao.isExist(a, "", "60100009", "BJZR800009", 1));
		a.mBtnB.performClick();
		// The sign tap's work is drained from the main looper before the started activity is read;
		// logged out, it leads to EntryActivity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(EntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsTheHousesPayWayAndRecommendations() {
		RentHouseDetailActivity a = open("60100009");
		// The monthly pay line combines rent, a deposit equal to one month and a yearly service
		// fee into one string.
		assertEquals("月付：房租8200元/月 押金8200元 服务费9840元/年", a.mTvHouseInfoPayType.getText().toString());
		assertEquals(View.VISIBLE, a.mLlRecommend.getVisibility());
		assertEquals(2, a.mRvRecommend.getAdapter().getItemCount());
	}

	@Test
	public void detailRequestThatFailsShowsTheErrorPage() {
		RentHouseDetailActivity a = open("69999999");
		// The failed detail shows its message on a dedicated error view.
		assertEquals("房源不存在或已下架", ((TextView) a.findViewById(R.id.tv_rent_house_detail_error)).getText().toString());
	}
}
