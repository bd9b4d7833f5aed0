/*
 * Screen that reuses PlainActivity unchanged apart from supplying its own title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：设置中心
 */
public class UserSettingCenterActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "设置中心";
	}
}
