/*
 * A serializable holder for the WeChat pay order reply's app id and order number. Only the order
 * number has a setter.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 微信支付下单返回的Bean（充值时经WechatReciver交给WXPayEntryActivity）
 */
public class RsWechat implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appId;
	private String trade_sn; // 订单号

	public String getAppId() {
		return appId;
	}

	public String getTrade_sn() {
		return trade_sn;
	}

	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}
}
