/*
 * Uses PlainActivity's default layout and back button, supplying only its title.
 */
package com.dradatro.fanxq.activity.order.drawback;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：退款详情
 */
public class DrawbackDetailsActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "退款详情";
	}
}
