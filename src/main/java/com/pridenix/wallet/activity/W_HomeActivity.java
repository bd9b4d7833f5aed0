/*
 * The wallet home screen, which only supplies its title to PlainActivity.
 */
package com.pridenix.wallet.activity;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：我的钱包
 */
public class W_HomeActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "我的钱包";
	}
}
