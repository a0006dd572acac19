/*
 * Builds one image view per banner page and keeps it in a field; UpdateUI then loads the given
 * picture address into that view through a Fresco controller.
 */
package com.zaldevex.ziroomcustomer.newServiceList.view;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.Holder;

/**
 * A banner page showing one picture, by its address.
 */
public class BannerImageHolder implements Holder<String> {
	private SimpleDraweeView image;

	@Override
	public View createView(Context context) {
		image = new SimpleDraweeView(context);
		return image;
	}

	@Override
	public void UpdateUI(Context context, int position, String pic) {
		// Relies on createView having run first, because image is only assigned there.
		image.setController(FrescoUtils.frescoController(pic));
	}
}
