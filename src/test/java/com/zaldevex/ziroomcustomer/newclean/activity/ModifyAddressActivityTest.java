/*
 * Robolectric tests of the address form, with user 10001 logged in before each test. A new address
 * is picked from the community suggestions. An address handed in with the modify extra is edited
 * in place and keeps its fid. Each result is read from the finished activity under the savaAddress
 * extra. The last test checks that retyping the community drops the coordinates the address
 * carried.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ModifyAddressActivityTest {

	@Before
	public void setUp() throws Exception {
		CleanTestSupport.start(true);
	}

	/**
	 * setup runs create, start and resume, so the form has read its intent before the test touches
	 * it.
	 */
	private ModifyAddressActivity open(Intent intent) {
		ActivityController<ModifyAddressActivity> c = Robolectric.buildActivity(ModifyAddressActivity.class, intent);
		return c.setup().get();
	}

	@Test
	public void addsAnAddressPickedFromTheSuggestions() {
		// The saved latitude below, 39.98, is the second comma-separated field of this property.
		System.setProperty("app.location", "北京,39.98,116.31");
		ModifyAddressActivity activity = open(new Intent(ApplicationEx.instance, ModifyAddressActivity.class));
		AutoCompleteTextView community = activity.findViewById(R.id.at_community);
		community.setText("清河小区");
		// Idling the main looper lets the suggestion filter publish its results; exactly one
		// suggestion is expected.
		CleanTestSupport.idle();
		assertEquals(1, community.getAdapter().getCount());
		// The listener is called directly with position 0, as a tap on the only suggestion would
		// call it.
		community.getOnItemClickListener().onItemClick(null, null, 0, 0);
		((EditText) activity.findViewById(R.id.et_detail_address)).setText("8号楼302");
		((EditText) activity.findViewById(R.id.et_phone)).setText("13800001111");
		activity.findViewById(R.id.tv_complete).performClick();
		Backend.awaitReplies();

		assertTrue(activity.isFinishing());
		CleanAddress saved = (CleanAddress) shadowOf(activity).getResultIntent().getSerializableExtra("savaAddress");
		assertEquals("清河小区", saved.getVillage());
		assertEquals("39.98", saved.getLatitude());
		// The property is cleared so that later tests start without it.
		System.clearProperty("app.location");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/** An address saved before, as the address list hands it on for editing. */
	private static CleanAddress savedAddress() {
		CleanAddress address = new CleanAddress();
		address.setFid("addr-1");
		address.setVillage("望京花园");
		address.setDetAddress("3号楼2单元501");
		address.setLinkPhone("13800001111");
		return address;
	}

	@Test
	public void editsAnAddressAndRefusesAWrongPhone() {
		CleanAddress address = savedAddress();
		// The modify extra, together with the address under addressList, puts the form in edit
		// mode and fills its fields.
		ModifyAddressActivity activity = open(new Intent(ApplicationEx.instance, ModifyAddressActivity.class)
				.putExtra("modify", "modify").putExtra("addressList", address));
		assertEquals("3号楼2单元501", ((EditText) activity.findViewById(R.id.et_detail_address)).getText().toString());
		((EditText) activity.findViewById(R.id.et_phone)).setText("12345");
		activity.findViewById(R.id.tv_complete).performClick();
		// A five-digit phone must be refused with the wrong-phone toast.
		assertEquals("请填写正确的电话号码", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.et_detail_address)).setText("5号楼101");
		((EditText) activity.findViewById(R.id.et_phone)).setText("13800002222");
		activity.findViewById(R.id.tv_complete).performClick();
		Backend.awaitReplies();
		CleanAddress saved = (CleanAddress) shadowOf(activity).getResultIntent().getSerializableExtra("savaAddress");
		// The edited address keeps fid addr-1 and carries the new detail.
		assertEquals("addr-1", saved.getFid());
		assertEquals("5号楼101", saved.getDetAddress());
	}

	@Test
	public void aChangedPlaceKeepsNoOldCoordinates() {
		CleanAddress address = savedAddress();
		address.setLatitude("39.99");
		address.setLongitude("116.47");
		ModifyAddressActivity activity = open(new Intent(ApplicationEx.instance, ModifyAddressActivity.class)
				.putExtra("modify", "modify").putExtra("addressList", address));
		((AutoCompleteTextView) activity.findViewById(R.id.at_community)).setText("清河小区");
		((EditText) activity.findViewById(R.id.et_detail_address)).setText("8号楼302");
		activity.findViewById(R.id.tv_complete).performClick();
		Backend.awaitReplies();
		CleanAddress saved = (CleanAddress) shadowOf(activity).getResultIntent().getSerializableExtra("savaAddress");
		// The community is typed, not picked from the suggestions, so the old 39.99 is not kept
		// and the latitude comes back as 0.0.
		assertEquals("0.0", saved.getLatitude());
	}
}
