/*
 * Screen built on PlainActivity whose only customization is the title string.
 */
package com.dradatro.fanxq.activity.user.acitvi;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：活动专区
 */
public class UserActiviActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "活动专区";
	}
}
