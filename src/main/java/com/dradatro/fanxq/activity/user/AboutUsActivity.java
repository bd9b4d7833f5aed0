/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：关于我们
 */
public class AboutUsActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "关于我们";
	}
}
