/*
 * Builds Fresco drawee controllers from a url, from a size-bounded decode request or from a
 * drawable resource, and sets a view's placeholder and failure image to one resource. A null url
 * becomes an empty string before it reaches Fresco. The methods keep no state and do not depend on
 * each other, so they can be called in any order.
 */
package com.jaltero.baselibrary.utils;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco image controllers and placeholders: the one Fresco helper of the app.
 */
public class FrescoUtils {

	/**
	 * Animated images start playing as soon as the controller shows them, without a separate start
	 * call.
	 */
	public static DraweeController frescoController(String url) {
		return Fresco.newDraweeControllerBuilder().setUri(url == null ? "" : url).setAutoPlayAnimations(true).build();
	}

	/** Decodes the image at most w x h pixels. */
	public static DraweeController frescoResizeController(String url, int width, int height) {
		// A width or height below 1 is raised to 1, so a size of 0 from a view not yet laid out
		// still gives a positive bound; for example, width 0 and height 300 decode at most 1 x
		// 300.
		return Fresco.newDraweeControllerBuilder()
				.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url))
						.setResizeOptions(new ResizeOptions(Math.max(width, 1), Math.max(height, 1))).build())
				.build();
	}

	/**
	 * The resource id is turned into a resource Uri, so a packaged drawable loads through the same
	 * controller path as a remote url.
	 */
	public static DraweeController frescoFromResourceController(int resId) {
		return Fresco.newDraweeControllerBuilder().setUri(UriUtil.getUriForResourceId(resId)).build();
	}

	/** Shows the placeholder while loading and when the image fails. */
	public static void frescoHierarchyController(SimpleDraweeView view, int placeholderId) {
		// Changes the view's own hierarchy in place, so the placeholder also applies to every
		// later load into this view.
		GenericDraweeHierarchy hierarchy = view.getHierarchy();
		hierarchy.setPlaceholderImage(placeholderId);
		hierarchy.setFailureImage(placeholderId);
	}

	/**
	 * Loads the drawable itself so the scale type can be passed; it is looked up twice, giving
	 * separate drawable objects for the placeholder and the failure image.
	 */
	public static void frescoHierarchyController(SimpleDraweeView view, ScalingUtils.ScaleType scaleType, int placeholderId) {
		GenericDraweeHierarchy hierarchy = view.getHierarchy();
		hierarchy.setPlaceholderImage(view.getContext().getResources().getDrawable(placeholderId), scaleType);
		hierarchy.setFailureImage(view.getContext().getResources().getDrawable(placeholderId), scaleType);
	}
}
