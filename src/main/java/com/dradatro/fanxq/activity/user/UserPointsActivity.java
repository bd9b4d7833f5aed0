/*
 * Screen built on PlainActivity whose only customization is the title string.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：我的积分
 */
public class UserPointsActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "我的积分";
	}
}
