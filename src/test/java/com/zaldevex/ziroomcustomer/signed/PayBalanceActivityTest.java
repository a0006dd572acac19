/*
 * Checks only that the balance payment screen starts from an explicit intent and inflates a
 * layout.
 */
package com.zaldevex.ziroomcustomer.signed;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBalanceActivityTest {

	@Test
	public void opensItsLayout() {
		PayBalanceActivity activity = Robolectric.buildActivity(PayBalanceActivity.class,
				new Intent(ApplicationEx.instance, PayBalanceActivity.class)).setup().get();
		assertNotNull(activity.findViewById(android.R.id.content));
		// A first child under the content frame shows that a layout was set, not only that the
		// frame exists.
		assertNotNull(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}
}
