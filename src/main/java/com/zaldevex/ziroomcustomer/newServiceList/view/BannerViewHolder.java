/*
 * Builds a center-cropped image view for each banner page and, on each update, loads the picture
 * whose address UrlUtil.makeUrl builds from the data.
 */
package com.zaldevex.ziroomcustomer.newServiceList.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.Holder;
import com.zaldevex.ziroomcustomer.util.UrlUtil;

/** A banner page showing one picture by its address. */
public class BannerViewHolder implements Holder<String> {
	private SimpleDraweeView imageView;

	@Override
	public View createView(Context context) {
		imageView = new SimpleDraweeView(context);
		// CENTER_CROP fills the view and cuts off the overflow, so pictures of other shapes are
		// not letterboxed.
		imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		// A null address leaves whatever picture the view already shows.
		if (data != null) {
			imageView.setImageURI(Uri.parse(UrlUtil.makeUrl(data)));
		}
	}
}
