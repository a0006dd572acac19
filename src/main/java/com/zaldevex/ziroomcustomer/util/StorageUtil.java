package com.zaldevex.ziroomcustomer.util;

import android.os.Environment;

/**
 * Where the app keeps its files on the device's storage.
 */
public class StorageUtil {
	/** The folder of the app's pictures (the camera writes head images here). */
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/ziroom/image";
}
