/*
 * Holds process-wide state in static fields that onCreate fills once: the application context, a
 * Handler, a Statistical instance, the logged-in user and several public screen flags. onCreate
 * also initialises the request and image helpers and registers a connectivity receiver that turns
 * each change into an EventBus NetConnectionChange event. The static getters return null until
 * onCreate has run.
 */
package com.dradatro.fanxq;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;

import com.dradatro.fanxq.JPush.JPushUtil;
import com.dradatro.fanxq.bean.NetConnectionChange;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.statistical.Statistical;
import com.dradatro.fanxq.util.ImageRender;

import de.greenrobot.event.EventBus;

/**
 * 类描述：应用入口，保存全局状态（上下文、主线程 Handler、统计、当前用户）
 */
public class FanXQApplication extends Application {

	private static Context context;
	private static Handler handler;
	private static Statistical statistical;
	private static UserInfo userInfo;
	private static boolean fromQuickLogin;

	/** 主界面当前选中的页 */
	public static int mainSelectedIndex = 0;
	/** 1 表示有未读消息 */
	public static int isNewMessage = 0;
	/** 频道 banner 选中的频道 id */
	public static String spid;
	public static double longitude;
	public static double latitude;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// Created in onCreate on the main thread, so it is bound to the main looper and its posts
		// run there.
		handler = new Handler();
		statistical = new Statistical();
		RequestManager.init(this);
		ImageRender.getInstance().init(this);
		// 网络变化时通知各页面
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();
				// -1 stands for no active network, or one that is not connected; otherwise it is
				// the ConnectivityManager type constant, such as TYPE_WIFI.
				int type = (info != null && info.isConnected()) ? info.getType() : -1;
				EventBus.getDefault().post(new NetConnectionChange(type));
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public static Context getContext() {
		return context;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static Statistical getStatistical() {
		return statistical;
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static void setFromQuickLogin(boolean quick) {
		fromQuickLogin = quick;
	}

	/** 设备 id */
	public static String getDeviceId_2() {
		// Reads through the static context, so onCreate must have run first.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 保存登录用户，并为其设置推送别名 */
	public void setUserInfo(UserInfo info) {
		// Instance method writing the static field; null clears the user and sets no alias, while
		// a non-null user also triggers JPushUtil's alias setup.
		userInfo = info;
		if (info != null) {
			new JPushUtil(this).settingJPushAlias();
		}
	}
}
