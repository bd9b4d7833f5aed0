/*
 * Small helpers: one hides the status bar of an activity, and the other checks two banner lists
 * field by field.
 */
package com.dradatro.fanxq.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dradatro.fanxq.model.contact.Banner;

import java.util.List;

/**
 * 类描述：应用工具
 */
public class AppUtils {

	public static void setFullscreen(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** 两组 banner 相同时返回 true */
	public static boolean compare(List<Banner> a, List<Banner> b) {
		// When either list is null or the sizes differ, the result is true only for the same
		// reference, e.g. two nulls; one null list, or sizes 3 and 4, give false.
		if (a == null || b == null || a.size() != b.size()) {
			return a == b;
		}
		for (int i = 0; i < a.size(); i++) {
			Banner x = a.get(i);
			Banner y = b.get(i);
			// Compares six text fields in order with TextUtils.equals, which treats two nulls as
			// equal; other fields of Banner are not compared.
			if (!TextUtils.equals(x.imgurl, y.imgurl) || !TextUtils.equals(x.adurl, y.adurl)
					|| !TextUtils.equals(x.adtitle, y.adtitle) || !TextUtils.equals(x.admsg, y.admsg)
					|| !TextUtils.equals(x.sp_id, y.sp_id) || !TextUtils.equals(x.coupon_id, y.coupon_id)) {
				return false;
			}
		}
		return true;
	}
}
