package com.jaltero.baselibrary.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Builds Fresco controllers for image URLs. */
public class FrescoUtil {

	public static DraweeController frescoController(String url) {
		return Fresco.newDraweeControllerBuilder().setUri(parse(url)).setAutoPlayAnimations(true).build();
	}

	/** A controller that decodes the image down to width x height (no resize if either is 0). */
	public static DraweeController frescoResizeController(String url, int width, int height) {
		ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(parse(url));
		if (width > 0 && height > 0) {
			request.setResizeOptions(new ResizeOptions(width, height));
		}
		return Fresco.newDraweeControllerBuilder().setImageRequest(request.build()).build();
	}

	private static Uri parse(String url) {
		return Uri.parse(url == null ? "" : url);
	}
}
