/*
 * Screen built on PlainActivity whose only customization is the title string.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：重置密码
 */
public class UserResetPasswordActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "重置密码";
	}
}
