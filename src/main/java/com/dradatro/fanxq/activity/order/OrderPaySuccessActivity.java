/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.order;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：支付成功
 */
public class OrderPaySuccessActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "支付成功";
	}
}
