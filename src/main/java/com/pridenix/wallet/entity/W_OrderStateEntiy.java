/*
 * Gson fills the three private fields by name from the reply, and callers only read them back.
 */
package com.pridenix.wallet.entity;

/**
 * 订单状态查询结果：code "100" 成功，rs 为订单状态（"3" 已支付）
 */
public class W_OrderStateEntiy {

	private String code;
	private String msg;
	private String rs;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getRs() {
		return rs;
	}
}
