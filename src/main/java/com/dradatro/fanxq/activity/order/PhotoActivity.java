/*
 * Picture screen with a static bitmap list that UserOrderCommentActivity clears when it is created
 * and appends picked images to.
 */
package com.dradatro.fanxq.activity.order;

import android.graphics.Bitmap;

import com.dradatro.fanxq.activity.PlainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片；bitmap 是评论页已选的图片
 */
public class PhotoActivity extends PlainActivity {

	public static List<Bitmap> bitmap = new ArrayList<Bitmap>();

	@Override
	protected String getPlainTitle() {
		return "图片";
	}
}
