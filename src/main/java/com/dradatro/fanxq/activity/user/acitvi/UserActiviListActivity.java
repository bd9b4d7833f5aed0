/*
 * Screen that reuses PlainActivity unchanged apart from supplying its own title.
 */
package com.dradatro.fanxq.activity.user.acitvi;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：活动列表
 */
public class UserActiviListActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "活动列表";
	}
}
