/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：我的回评
 */
public class UserCommentResponseActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "我的回评";
	}
}
