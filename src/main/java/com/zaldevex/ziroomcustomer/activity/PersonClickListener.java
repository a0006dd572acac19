/*
 * Handles the two buttons of the profile screen's photo popup, after closing the popup if it
 * exists. Take photo creates the image folder, names the file by the current time in milliseconds
 * and gives the camera a FileProvider URI to write to; pick photo opens the gallery. The request
 * codes 1 and 100 let the activity's result handling tell the two apart.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.util.StorageUtil;

import java.io.File;

/**
 * Taps of the profile screen's photo popup: the camera writes the photo to the image folder
 * (request 1), or the gallery hands back a picked picture (request 100).
 */
class PersonClickListener implements View.OnClickListener {
	private final PersonDataActivity activity;

	PersonClickListener(PersonDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.photoPopup != null) {
			activity.photoPopup.dismiss();
		}
		if (v.getId() == R.id.btn_take_photo) {
			File dir = new File(StorageUtil.IMAGE_DIR);
			dir.mkdirs();
			// Kept on the activity so the file can be found again when the camera returns.
			activity.headImgFileName = System.currentTimeMillis() + ".jpg";
			// The authority, the package name plus .fileprovider, must match the declared
			// FileProvider, or getUriForFile throws.
			Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
					new File(dir, activity.headImgFileName));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			// Lets the camera app write to the content URI.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			activity.startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.btn_pick_photo) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					100);
		}
	}
}
