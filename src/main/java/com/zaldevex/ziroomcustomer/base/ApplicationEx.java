package com.zaldevex.ziroomcustomer.base;

import com.jaltero.baselibrary.base.UILApplication;

/**
 * The app's Application: starts the image loader and keeps the app-wide state.
 */
public class ApplicationEx extends UILApplication {
	public static ApplicationEx instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader(this);
	}
}
