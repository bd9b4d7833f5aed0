/*
 * Event that reports a payment outcome under a key. Its ActionType covers Alipay success, pending
 * and error, plus two WeChat order states. The constructor is private, so instances come only from
 * build.
 */
package com.dradatro.fanxq.bean;

public class PayEvent extends BaseEvent {
    public enum ActionType {
    	alipay_9000_success,    	 // --支付宝支付成功
    	alipay_8000_loading, // --等待服务器接收交易信息
    	alipay_error,  // --支付宝支付错误
    	weixin_ORDERPAID,//--1、微信订单已支付
    	weixin_NOTENOUGH,//--2、该笔订单金额不足以支付。
    }

    public ActionType type;

    private PayEvent() {
    }

    public static PayEvent build(String key, ActionType type) {
        PayEvent event = new PayEvent();
        event.eventKey = key;
        event.type = type;
        return event;
    }
}
