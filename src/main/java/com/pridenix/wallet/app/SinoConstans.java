/*
 * Holds app-wide constants: server base addresses, SharedPreferences keys, broadcast action
 * strings, result and share codes, and integer flags that select a server. SERVER and isForeground
 * are mutable statics rather than constants, so a write from any class is seen by every other
 * reader in the process.
 */
package com.pridenix.wallet.app;

/**
 * app常量类
 */
public class SinoConstans
{

    /** 动态URL(服务器) */
    public static final String SERVER_URL = "https://api.wallet-service.example";
    /** 图片URL */
    public static final String IMAGE_URL = "http://img.wallet-service.example/wallet_img";
    /** 开发URL */
    public static final String DEVELOP_URL = "";
    
	/**
	 * Not final, unlike the addresses around it; it starts empty and holds whatever value was last
	 * assigned to it.
	 */
	public static String SERVER = "";
     /** 远程日志上传接口地址*/
    public static final String LOG_URL = "http://192.168.10.86:8080/logpanel/api/logs/save";
    
    public static final String SERVER_Encryption_URL = "http://api.encrypt-service.example";
	/**SharedPreferences配置文件前缀*/
	public static final String SHAREDPREFERENCE_CONFIG = "sino_sp_config_wallet";
	
	/** 是否在前台*/
	public static boolean isForeground = false;
	
	/** key:phone_imei*/
	public static final String KEY_IMEI = "phone_imei";
	/** key:version_code*/
	public static final String KEY_VERSION = "version_code";

	/** key:w_user_id*/
	public static final String KEY_USER_ID = "w_user_id";
	/** key:w_phone*/
	public static final String KEY_Phone = "w_phone";
	/** key:w_product_id*/
	public static final String KEY_PRODUCT_ID = "w_product_id";
	
	/** 字符串(blank)*/
	public static final String BLANK =" " ;
	/**
	 * Empty string, as opposed to BLANK, which holds a single space.
	 */
	public static final String BLANK_ES ="" ;
	
	/** 微信ID */
	public static final String APP_WeCHATID = "YOUR_WECHAT_APP_ID";
	/** app自定义登录连接(活动页入口) */
	public final static String APP_LoginAction = "com.pridenix.sinologin.activity.login.LoginActivity.fanXQ";
	/** 成功 */
    public static final String RESULT_OK = "0000";
    
    /**
     * A broadcast reaches its receiver only when the Intent action equals one of these strings
     * exactly; WXPayEntryActivity.WechatReciver checks against KEY_WechatReceiver.
     */
    public static final String KEY_WechatReceiver = "com.pridenix.wallet.receiver.WeChatReciver.fanXQ";
    public static final String KEY_BalanceReceiver = "com.pridenix.wallet.receiver.ChangeBalanceReciver";
    public static final String KEY_UpdateReceiver = "com.pridenix.wallet.receiver.rechargeRecordReciver";
    /**
     * WXPayEntryActivity sends KEY_DestoryReceiver and KEY_DestoryReceiverTwo after a payment
     * result to close the recharge details and recharge record details pages.
     */
    public static final String KEY_DestoryReceiver = "com.pridenix.wallet.receiver.rechargeDetailsActivityReciver";
    public static final String KEY_DestoryReceiverTwo = "com.pridenix.wallet.receiver.rechargeRecordDetailsReciver";
    
    /**
     * Relative path with no host and no leading slash.
     */
    public static final String URL_GET_MESSAGE_CODE = "counts/counts_sendSms.action";
    
    /**短信分享、二维码生成分享*/
    public static final String SHARE_ICON = "1";
    /**
     * Share modes are kept as strings, so they are compared as text.
     */
    public static final String SHARE_QR_CODE = "2";

	/** 判断服务器 */
	public static final int SERVER_FLAG = 0;
	
	/** 判断服务器 */
	public static final int SERVER_Encryption_FLAG = 1;
	
	/** 判断优惠券服务器 */
	public static final int SERVER_Coupon_FLAG = 2;

	/** 优惠券服务器动态URL */
    public static final String SERVER_Coupon_URL = "http://api.ticket-service.example/t2o-ticket-center-server/";
    

}
