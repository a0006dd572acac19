/*
 * Boots the app under Robolectric with native graphics and checks the start path end to end. The
 * stub backend is started, the application's static instance and the image loader are checked, and
 * then the activity the manifest marks as launcher is built and must be MainActivity. After the
 * startup requests are answered, the window is laid out at a fixed size, its visible texts are
 * printed, and a picture of it is saved as a PNG under target.
 */
package com.zaldevex.ziroomcustomer;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.backend.Backend;

/**
 * The start: the launcher of the manifest comes up, with the backend replacement running and
 * ApplicationEx as the application. Run
 * alone (README) it prints the texts on the screen and saves its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherStartsWithTheApplication() throws Exception {
		// The stub backend runs before the activity is built, so the requests fired during startup
		// get replies.
		Backend.start();
		ApplicationEx app = (ApplicationEx) RuntimeEnvironment.getApplication();
		// The application's own startup has by now set the static instance and initialised the
		// image loader; both checks depend on that.
		assertSame(app, ApplicationEx.instance);
		assertTrue(ImageLoader.getInstance().isInited());

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The launcher is looked up from the manifest rather than named, and the first match is
		// used; MATCH_ALL keeps the filter flags from hiding it.
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
		Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
		Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), main).setup().get();
		assertTrue(activity instanceof MainActivity);
		// Waits for the replies to the startup requests, so the screen shows loaded data before it
		// is captured.
		Backend.awaitReplies();

		View decor = activity.getWindow().getDecorView();
		// A fixed 480 by 800 measure and layout gives the view tree real sizes; the bitmap below
		// has the same size.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		StringBuilder texts = new StringBuilder();
		collectTexts(decor, texts);
		System.out.println("Screen texts:" + texts);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Walks the tree depth first. A view that is not VISIBLE is skipped along with all of its
	 * children, and each non-empty TextView (buttons and edit fields included) adds its text on a
	 * new indented line.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
