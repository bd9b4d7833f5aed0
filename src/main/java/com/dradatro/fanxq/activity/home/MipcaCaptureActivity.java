/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.home;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：扫一扫
 */
public class MipcaCaptureActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "扫一扫";
	}
}
