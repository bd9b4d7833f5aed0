/*
 * Shows the recharge outcome taken from the isRecharge extra, together with the Money extra, and
 * closes when the destroy broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy, so each registration has a matching removal.
 */
package com.pridenix.wallet.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.app.SinoConstans;

/**
 * 充值详情：显示 WXPayEntryActivity 传来的充值结果（isRecharge 1支付成功，2支付取消，3支付未完成）和金额，
 * 收到 SinoConstans.KEY_DestoryReceiver 广播时关闭
 */
public class W_RechargeDetailsActivity extends Activity {

	private BroadcastReceiver destoryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_recharge_details);
		((TextView) findViewById(R.id.wechat_title_middle_txt)).setText(R.string.wallet_recharge_details);

		String isRecharge = getIntent().getStringExtra("isRecharge");
		int state;
		// Only "1" and "2" have their own texts. Any other value, including a missing extra, shows
		// the unfinished text.
		if ("1".equals(isRecharge)) {
			state = R.string.wallet_recharge_success;
		} else if ("2".equals(isRecharge)) {
			state = R.string.wallet_recharge_cancel;
		} else {
			state = R.string.wallet_recharge_unfinished;
		}
		((TextView) findViewById(R.id.w_recharge_state_txt)).setText(state);
		((TextView) findViewById(R.id.w_recharge_money_txt)).setText(getString(R.string.wallet_recharge_money, getIntent().getStringExtra("Money")));

		IntentFilter filter = new IntentFilter(SinoConstans.KEY_DestoryReceiver);
		// The export-flag overload and RECEIVER_NOT_EXPORTED exist from API 33 on, so older
		// versions use the two-argument call. With the flag, only broadcasts from this app reach
		// the receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(destoryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(destoryReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(destoryReceiver);
		super.onDestroy();
	}
}
