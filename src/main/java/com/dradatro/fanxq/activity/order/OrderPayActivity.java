/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.order;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：订单支付
 */
public class OrderPayActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "订单支付";
	}
}
