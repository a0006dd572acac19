package com.zaldevex.ziroomcustomer.base;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric, which takes a Test-prefixed application of the same package: Fresco's
 * native loader is put in test mode before the app starts.
 */
public class TestApplicationEx extends ApplicationEx {
	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
	}
}
