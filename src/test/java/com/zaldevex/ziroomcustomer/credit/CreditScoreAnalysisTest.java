/*
 * Checks the credit score analysis screen for three logged-in users and for a start with no login,
 * against the stub's account and "my" routes. open logs in through MyLogin when a mobile is given,
 * builds the activity and waits for the stub replies. It then runs two seconds of the main looper
 * so that delayed UI work has run before the asserts. Tests read the score and rank texts, the
 * six-point score line and the rank data, switching ViewPager pages to reach views on later pages.
 */
package com.zaldevex.ziroomcustomer.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.credit.activity.CreditZaldeVexScoreAnalysisActivity_New;
import com.zaldevex.ziroomcustomer.credit.fragment.CreditScoreAnalysisRingFr;
import com.zaldevex.ziroomcustomer.my.MyLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.AccountRoutes;
import stub.backend.Backend;
import stub.backend.MyRoutes;

@RunWith(RobolectricTestRunner.class)
public class CreditScoreAnalysisTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		MyRoutes.reset();
		// Both route sets are reset before each test, so data from one user's test does not reach
		// another.
		AccountRoutes.reset();
	}

	private CreditZaldeVexScoreAnalysisActivity_New open(String mobile, String password) {
		if (mobile != null) {
			// A null mobile leaves the app logged out, which is what otherErrorStopsTheChain
			// relies on.
			MyLogin.as(mobile, password);
		}
		CreditZaldeVexScoreAnalysisActivity_New activity = Robolectric.buildActivity(CreditZaldeVexScoreAnalysisActivity_New.class,
				new Intent(ApplicationEx.instance, CreditZaldeVexScoreAnalysisActivity_New.class)).setup().get();
		Backend.awaitReplies();
		// Idling two seconds of looper time runs tasks that the replies post with a delay; the
		// texts asserted afterwards may be unset without it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	private static String text(CreditZaldeVexScoreAnalysisActivity_New a, int id) {
		// The cast is unchecked, so the id must name a TextView in the activity's current view
		// tree.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsRankAndScoreLine() {
		CreditZaldeVexScoreAnalysisActivity_New a = open("13800001111", "abc12345");
		assertEquals("自如分解读", text(a, R.id.tv_title));
		assertEquals("85", text(a, R.id.tv_credit_score));
		assertEquals("已超越85%栖木客", text(a, R.id.tv_credit_score_explain));
		assertEquals("超越了85%的自如客", text(a, R.id.tv_rank_explain));
		// The score line has six points. Index 5 is the last one, and its value equals the total
		// that the third page shows in the next test.
		assertEquals(6, a.getGraphsList().size());
		assertEquals("680", a.getGraphsList().get(5).getScore());
	}

	@Test
	public void thirdPageShowsTheTotalScore() {
		CreditZaldeVexScoreAnalysisActivity_New a = open("13800001111", "abc12345");
		((ViewPager) a.findViewById(R.id.credit_analysis_vp)).setCurrentItem(2);
		// After a page switch the looper is idled so that page's views are in place before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("680", text(a, R.id.tv_total_score));
	}

	@Test
	public void newUserGetsSampleLineAndNoRank() {
		CreditZaldeVexScoreAnalysisActivity_New a = open("13900002222", "qwe98765");
		// With no history the user gets a sample line ending at 200 and no rank object, so the
		// ring page shows the empty-rank text instead of a percentage.
		assertEquals("200", a.getGraphsList().get(5).getScore());
		assertNull(a.getUserRankData());
		assertEquals("暂无排名信息", text(a, R.id.tv_rank_empty));
		assertEquals("98", text(a, R.id.tv_credit_score));
		((ViewPager) a.findViewById(R.id.credit_analysis_vp)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// On the second page the empty-score notice is visible and the caption asks the user to
		// come back next month while data builds up.
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_score_empty).getVisibility());
		assertEquals("数据积累中，下个月再来看看", text(a, R.id.tv_content));
	}

	@Test
	public void userWithHistoryButNoRankSeesOwnLine() {
		CreditZaldeVexScoreAnalysisActivity_New a = open("13600004444", "zxc13579");
		assertNull(a.getUserRankData());
		((ViewPager) a.findViewById(R.id.credit_analysis_vp)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// This user has no rank but does have history: index 2 holds the user's own value, and the
		// empty notice is gone.
		assertEquals("610", a.getGraphsList().get(2).getScore());
		assertEquals(View.GONE, a.findViewById(R.id.tv_score_empty).getVisibility());
		assertEquals("近6个月的自如分", text(a, R.id.tv_content));
	}

	@Test
	public void otherErrorStopsTheChain() {
		CreditZaldeVexScoreAnalysisActivity_New a = open(null, null);
		// With no login the chain stops at the login-required toast, before the pager is given an
		// adapter.
		assertNull(((ViewPager) a.findViewById(R.id.credit_analysis_vp)).getAdapter());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rankTextEndingInThePercentIsShown() {
		CreditZaldeVexScoreAnalysisActivity_New a = open("13800001111", "abc12345");
		// The rank text is changed on the loaded data, and onHasData is called directly on every
		// ring fragment with no new request. This shows that a description already ending in the
		// percent sign is displayed as given.
		a.getUserRankData().setRankDes("排名前85%");
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof CreditScoreAnalysisRingFr) {
				((CreditScoreAnalysisRingFr) f).onHasData();
			}
		}
		assertEquals("排名前85%", text(a, R.id.tv_rank_explain));
	}
}
