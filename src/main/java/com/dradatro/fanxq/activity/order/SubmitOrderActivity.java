/*
 * Uses PlainActivity's default layout and back button, supplying only the title.
 */
package com.dradatro.fanxq.activity.order;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：提交订单
 */
public class SubmitOrderActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "提交订单";
	}
}
