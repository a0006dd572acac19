/*
 * Checks that SearchListDialogView, filled with subway line names, hands a tapped row's text to
 * its listener and records that row, and only that row, in its selection data.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchListDialogViewTest {

	@Test
	public void subwayRowTapIsHandedBackAndKeptAsTheSelection() {
		SearchListDialogView view = new SearchListDialogView(RuntimeEnvironment.getApplication());
		// A one-slot array lets the lambda, which may only capture effectively final locals, store
		// the text it receives.
		final String[] chosen = new String[1];
		view.setOnItemTextListener(text -> chosen[0] = text);
		view.initSubwaytData(Arrays.asList("1号线", "10号线", "13号线"), RuntimeEnvironment.getApplication());
		// The test expects the confirm button's container to be gone for this list, so the row tap
		// alone has to deliver the choice.
		assertEquals(View.GONE, ((View) view.getEnsure_btn().getParent()).getVisibility());

		// Position 1 with id 1 is the second row, so 10号线 must come back and key 1 must be the
		// single selected entry.
		view.getDialogList().performItemClick(null, 1, 1);

		assertEquals("10号线", chosen[0]);
		assertTrue(view.getSelectedData().get(1));
		assertEquals(1, view.getSelectedData().size());
	}
}
