/*
 * Screen that reuses PlainActivity unchanged apart from supplying its own title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：快速登录
 */
public class UserQuickLoginActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "快速登录";
	}
}
