/*
 * Converts pixels to dp for the current screen density.
 */
package com.dradatro.fanxq.util;

import android.content.Context;

/**
 * 类描述：尺寸换算
 */
public class DisplayUtils {

	public static int pxToDp(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds: 47 px at density 3.0 gives 16.17, cast to 16.
		return (int) (pxValue / scale + 0.5f);
	}
}
