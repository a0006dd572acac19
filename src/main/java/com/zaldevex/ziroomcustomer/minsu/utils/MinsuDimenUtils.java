/*
 * Converts a dp value to pixels by handing the context and the value straight to
 * DensityUtil.dip2px.
 */
package com.zaldevex.ziroomcustomer.minsu.utils;

import android.content.Context;

import com.zaldevex.ziroomcustomer.util.DensityUtil;

/** Sizes of the minsu views. */
public class MinsuDimenUtils {
	public static int dp2px(Context context, float dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
