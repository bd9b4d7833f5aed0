/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：修改密码
 */
public class UserAlterPwdActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "修改密码";
	}
}
