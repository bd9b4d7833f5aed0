/*
 * Screen built on PlainActivity whose only customization is the title string.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：用户协议
 */
public class UserProtocolActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "用户协议";
	}
}
