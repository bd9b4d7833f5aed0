/*
 * Screen that reuses PlainActivity unchanged apart from supplying its own title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：忘记密码
 */
public class UserForgetPDWActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "忘记密码";
	}
}
