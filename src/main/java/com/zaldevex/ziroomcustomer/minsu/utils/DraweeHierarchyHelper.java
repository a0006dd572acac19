package com.zaldevex.ziroomcustomer.minsu.utils;

import android.content.Context;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.zaldevex.ziroomcustomer.R;

/**
 * The drawee look of the house pictures: cropped to fill, with the loading picture meanwhile.
 */
public class DraweeHierarchyHelper {

	public static GenericDraweeHierarchy getHierarchy(Context context) {
		return new GenericDraweeHierarchyBuilder(context.getResources())
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setPlaceholderImage(R.drawable.pic_loading)
				.setFailureImage(R.drawable.pic_loading)
				.build();
	}
}
