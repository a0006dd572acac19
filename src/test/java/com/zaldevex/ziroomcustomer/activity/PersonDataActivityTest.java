/*
 * Tests the profile screen for a logged-in user against the stub backend: it shows the stored
 * user, saves a nickname and sex change, and uploads a camera photo that then shows both here and
 * on the home screen's my tab. It also checks that back with unsaved edits asks first, that an
 * absent login sends the user to the login screen, and that a user with no contracts gets an empty
 * address list. Login is faked by loading the user straight from the stub's stored JSON, and
 * popups are reached through the application shadow.
 */
package com.zaldevex.ziroomcustomer.activity;

import static com.zaldevex.ziroomcustomer.activity.EntryActivityTest.click;
import static com.zaldevex.ziroomcustomer.activity.EntryActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		AccountRoutes.reset();
	}

	/**
	 * Always logs in first; without a login the screen finishes and opens the login screen, as the
	 * no-login test shows.
	 */
	private PersonDataActivity openLoggedIn() {
		return openLoggedIn(new Intent(ApplicationEx.instance, PersonDataActivity.class));
	}

	private static PersonDataActivity openLoggedIn(Intent intent) {
		logIn();
		return Robolectric.buildActivity(PersonDataActivity.class, intent).setup().get();
	}

	private static void logIn() {
		// Builds the user from the JSON the stub stores for the number and marks the app as logged
		// in, without going through the login screen.
		ApplicationEx.instance.setUser(JSON.parseObject(AccountRoutes.userJson("13800001111"), UserInfo.class));
		ApplicationEx.instance.setLoginState(true);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void clickInPopup(int id) {
		// Popup windows are not in the activity's view tree, so the latest one is taken from the
		// application shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheUserAndSavesNicknameAndSex() {
		PersonDataActivity activity = openLoggedIn();
		assertEquals("张明", text(activity, R.id.tv_person_name));
		assertEquals("小明", text(activity, R.id.et_nickname));
		assertEquals("男", text(activity, R.id.tv_sex));
		assertEquals("北京市朝阳区望京花园3号楼2单元501", text(activity, R.id.address_tv));

		// The space is typed on purpose: the saved nickname is checked below as the same text
		// without it.
		type(activity, R.id.et_nickname, "明 明");
		click(activity, R.id.ib_person_sex);
		clickInPopup(R.id.tv_popu_women);
		click(activity, R.id.ib_person_edit);
		Backend.awaitReplies();

		JSONObject saved = JSON.parseObject(AccountRoutes.userJson("13800001111"));
		assertEquals("明明", saved.getString("nick_name"));
		// Choosing the women option in the sex popup is stored by the backend as gender 1.
		assertEquals(1, saved.getIntValue("gender"));
		assertEquals("明明", ApplicationEx.instance.getUserInfo().getNick_name());
	}

	@Test
	public void aCameraPhotoShowsOnTheProfileAndTheMyTab() throws Exception {
		logIn();
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		click(home.get(), R.id.tv_tab_my);
		click(home.get(), R.id.myinfo_avatar);
		// Pausing the home screen lets the resume below trigger whatever it does on return, which
		// is where the my tab must show the new avatar.
		home.pause();
		Intent profile = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(PersonDataActivity.class.getName(), profile.getComponent().getClassName());
		PersonDataActivity activity = openLoggedIn(profile);
		click(activity, R.id.circle_iv_person);
		clickInPopup(R.id.btn_take_photo);
		// The camera intent is only recorded, never run. The test writes the picture itself under
		// the file name the activity chose in the image folder, then returns RESULT_OK with no
		// data, so the activity has to find the photo by that name.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(new File(StorageUtil.IMAGE_DIR, activity.headImgFileName))) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		Backend.awaitReplies();
		// After the upload, the user's head image path ends with the photo's file name.
		assertTrue(ApplicationEx.instance.getUserInfo().getHead_img().endsWith(activity.headImgFileName));
		assertTrue(showsRed(activity.avatarView));

		activity.finish();
		home.resume();
		assertTrue(showsRed((ImageView) home.get().findViewById(R.id.myinfo_avatar)));
	}

	/** Waits for the image loader to put a red picture (the uploaded one) into the view. */
	private static boolean showsRed(ImageView view) throws InterruptedException {
		// Polls for up to 10 seconds, idling the main looper each round, and returns false on
		// timeout. The centre pixel (4, 4) of the 8 by 8 picture must be strongly red with little
		// green, a margin that allows for scaling.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (view.getDrawable() instanceof BitmapDrawable) {
				int pixel = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4);
				if (Color.red(pixel) > 200 && Color.green(pixel) < 60) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void backWhileEditingAsksBeforeLeaving() {
		PersonDataActivity activity = openLoggedIn();
		type(activity, R.id.et_nickname, "新名字");
		// With an unsaved nickname, back opens a confirm dialog instead of finishing, and only its
		// OK button closes the screen.
		click(activity, R.id.iv_person_back);
		assertTrue(!activity.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutALoginOpensEntry() {
		PersonDataActivity activity = Robolectric.buildActivity(PersonDataActivity.class,
				new Intent(ApplicationEx.instance, PersonDataActivity.class)).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals(EntryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aUserWithoutContractsGetsAnEmptyAddressList() {
		logIn();
		// With contracts set to null, the address popup's list must still open and hold 0 rows.
		ApplicationEx.instance.getUserInfo().setContracts(null);
		PersonDataActivity activity = Robolectric.buildActivity(PersonDataActivity.class,
				new Intent(ApplicationEx.instance, PersonDataActivity.class)).setup().get();
		click(activity, R.id.ib_person_address);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(0, ((ListView) popup.getContentView().findViewById(R.id.lv_popu_address)).getCount());
	}
}
