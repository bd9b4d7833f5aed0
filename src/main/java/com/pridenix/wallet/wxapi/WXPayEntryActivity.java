/*
 * Receives the WeChat SDK's payment result for a wallet recharge and routes the user to the
 * recharge details screen. Before payment, WechatReciver stores the order bean, amount, type and
 * source in static fields. onCreate and onNewIntent pass the launching Intent to
 * IWXAPI.handleIntent, which delivers the result to onResp. onResp sends broadcasts that close
 * existing detail pages. On success it asks the server for the order state through getOrderState;
 * on cancel it opens the details screen at once. Every path that opens the details screen passes
 * the same Bundle keys and then finishes this activity.
 */
package com.pridenix.wallet.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_RechargeDetailsActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	/**
	 * Static so the static nested WechatReciver can write it without an activity instance; onResp
	 * acts only when it equals "wallet".
	 */
	private static String type = "";
	private static RsWechat weChat;  	// 微信回调Bean
	private static String money;  		// 充值金额
	/**
	 * Sent as the isRecharge extra; getOrderState turns "1" into "3" when the server reports any
	 * state other than "3".
	 */
	private String isRecharge = "-1";	// -1初始状态，1支付成功，2支付取消，3支付未完成
	private TextView midtext;
	private int payStyle = 4; // 支付模式：4微信支付
	/**
	 * Only "Record" changes behaviour: it adds the record-details close broadcast on every result.
	 */
	private static String source; // 来源，Record表示充值记录

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_wechat_notice);
		midtext = (TextView) findViewById(R.id.wechat_title_middle_txt);
		
		api = WXAPIFactory.createWXAPI(this, SinoConstans.APP_WeCHATID);
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored Intent keeps getIntent consistent with the Intent just handed to the
		// SDK when this instance is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	
	/**
	 * 微信客户端回调
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 微信支付回调，0 成功，-1 错误，-2用户取消
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Responses of another type, or any response while type is not "wallet", are ignored, and
		// the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && "wallet".equals(type)) {
			midtext.setText("充值");
			// 0-成功，-1-错误，-2 用户取消
			if(resp.errCode == 0){
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				isRecharge = "1";
				sendDestoryRDBroadcast();
				if ("Record".equals(source))
					sendDestoryRRDBroadcast();
				// On success the details page is not opened here; it waits for the server's order
				// state. weChat must already have been set by WechatReciver.
				getOrderState(weChat.getTrade_sn());
			}else if(resp.errCode == -2){
				Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
				isRecharge = "2";
				sendDestoryRDBroadcast();
				if ("Record".equals(source))
					sendDestoryRRDBroadcast();
				
				LogUtils.v("充值详情---2-2-"+weChat.getAppId());
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", money);
				bundle.putString("Source", source);
				bundle.putInt("payStyle", payStyle);
				bundle.putSerializable("WeChat", weChat);
				// Cancel skips the server query and passes isRecharge "2".
				goIntent(W_RechargeDetailsActivity.class, bundle);
				finish();
			}else if(resp.errCode == -1){
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				// Failure sends only the record close broadcast and opens no new page.
				if ("Record".equals(source))
					sendDestoryRRDBroadcast();
				finish();
			}
		}
	}
	
	private void getOrderState(final String orderSn) {
		// before performs the remote lookup, and its return value reaches after; exception also
		// just finishes the activity.
		MyAsyncTask<W_OrderStateEntiy> task = new MyAsyncTask<W_OrderStateEntiy>(
				this, true) {

			public W_OrderStateEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getOrderState(
						WXPayEntryActivity.this, orderSn);
			}

			public void after(W_OrderStateEntiy result) {
				if (result != null) {
					// With code "100" the order state decides the result: rs "3" keeps "1", while
					// rs "2" gives "3".
					if (result.getCode().equals("100")) {
						String orderState = result.getRs();
						if ("3".equals(orderState)) {
							isRecharge = "1";
						} else {
							isRecharge = "3";
						}
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", money);
						bundle.putString("Source", source);
						bundle.putInt("payStyle", payStyle);
						bundle.putSerializable("WeChat", weChat);
						goIntent(W_RechargeDetailsActivity.class, bundle);
						finish();
					} else {
						// Any other code shows the server message but still opens details, with
						// isRecharge still "1" as onResp set it.
						Toast.makeText(WXPayEntryActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", money);
						bundle.putString("Source", source);
						bundle.putInt("payStyle", payStyle);
						bundle.putSerializable("WeChat", weChat);
						goIntent(W_RechargeDetailsActivity.class, bundle);
						finish();
					}
				} else {
					// A null result closes this screen without opening details.
					finish();
				}
			}

			public void exception() {
				finish();
			}
		};
		task.execute();
	}
	
	/**
	 * 页面跳转
	 */
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(this, toClsActivity);
		// A null bundle starts the target with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 销毁充值详情页
	 */
	private void sendDestoryRDBroadcast() {
		Intent intent = new Intent();
		intent.setAction(SinoConstans.KEY_DestoryReceiver);
		// The broadcast carries only its action, so receivers registered for that action decide
		// what closes.
		sendBroadcast(intent);
	}

	/**
	 * 销毁充值记录详情页
	 */
	private void sendDestoryRRDBroadcast() {
		Intent intent = new Intent();
		intent.setAction(SinoConstans.KEY_DestoryReceiverTwo);
		sendBroadcast(intent);
	}

	/**
	 * 接收微信支付所需的参数
	 */
	public static class WechatReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(SinoConstans.KEY_WechatReceiver)) {
				// These statics outlive this call, so the next onResp reads the latest values
				// stored here. A missing extra stores null, and a null type makes onResp ignore
				// the payment.
				weChat = (RsWechat) intent.getSerializableExtra("WeChat");
				money = intent.getStringExtra("Money");
				type = intent.getStringExtra("Type");
				source = intent.getStringExtra("Source");
			}
		}
	}
}
