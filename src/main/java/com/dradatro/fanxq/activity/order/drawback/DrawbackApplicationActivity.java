/*
 * Uses PlainActivity's default layout and back button, supplying only its title.
 */
package com.dradatro.fanxq.activity.order.drawback;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：申请退款
 */
public class DrawbackApplicationActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "申请退款";
	}
}
