/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：收货地址
 */
public class UserAddressEditActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "收货地址";
	}
}
