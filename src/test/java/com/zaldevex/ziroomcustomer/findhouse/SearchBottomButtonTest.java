/*
 * Builds the search bottom button alone with the application context and checks its text, its
 * height, and that its background colour differs when pressed.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchBottomButtonTest {

	@Test
	public void showsItsTextAndTellsPressedFromNormal() {
		SearchBottomButton button = new SearchBottomButton(RuntimeEnvironment.getApplication());
		button.setContent("登录");
		assertEquals("登录", ((TextView) button.findViewById(R.id.tv_searchbtn)).getText().toString());
		assertEquals(52, button.getLayoutParams().height);

		StateListDrawable states = (StateListDrawable) button.getBackground();
		// An empty state set picks the entry used when not pressed, so the two indexes differ only
		// when the background has a separate pressed entry.
		int pressed = states.findStateDrawableIndex(new int[]{android.R.attr.state_pressed});
		int normal = states.findStateDrawableIndex(new int[]{});
		assertNotEquals(pressed, normal);
		// Both entries are GradientDrawables, and their default colours must differ.
		assertNotEquals(((GradientDrawable) states.getStateDrawable(pressed)).getColor().getDefaultColor(),
				((GradientDrawable) states.getStateDrawable(normal)).getColor().getDefaultColor());
	}
}
