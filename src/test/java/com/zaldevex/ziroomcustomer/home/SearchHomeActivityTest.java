/*
 * Builds SearchHomeActivity, which shows a price dialog on start, and checks that the dialog lists
 * two price choices with the remaining items hidden. Picking a choice reports its position and
 * text to the listener, keeps the text on the view and closes the dialog.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.findhouse.SearchConditionDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

	@Test
	public void priceDialogShowsTheTwoPricesAndClosesOnAChoice() {
		Robolectric.buildActivity(SearchHomeActivity.class).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The condition view is found two parents above its item row ll_tv, so the test depends on
		// that nesting in the dialog layout.
		SearchConditionDialogView view = (SearchConditionDialogView) dialog.getWindow()
				.findViewById(R.id.ll_tv).getParent().getParent();
		LinearLayout items = (LinearLayout) view.findViewById(R.id.ll_tv);
		assertEquals("1500以下", ((TextView) items.getChildAt(0)).getText().toString());
		assertEquals("1200以上", ((TextView) items.getChildAt(1)).getText().toString());
		// Items from index 2 to the last are expected to be hidden; only the third and the last
		// are checked.
		assertEquals(View.GONE, items.getChildAt(2).getVisibility());
		assertEquals(View.GONE, items.getChildAt(items.getChildCount() - 1).getVisibility());

		// A one-element array lets the anonymous listener store its result, since it can capture
		// only effectively final locals.
		final String[] chosen = new String[1];
		view.setOnItemTextListener(new SearchConditionDialogView.ItemTextListener() {
			@Override
			public void OnItemTextListener(String itemText, int position) {
				chosen[0] = position + itemText;
			}
		});
		items.getChildAt(1).performClick();
		// The listener receives position 1 and text 1200以上, which concatenate to 11200以上.
		assertEquals("11200以上", chosen[0]);
		assertEquals("1200以上", view.getText());
		assertFalse(dialog.isShowing());
	}
}
