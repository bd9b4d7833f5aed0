/*
 * Keeps app settings in the private SharedPreferences file named by PREF_NAME; for now this is a
 * single flag that decides whether the welcome page shows.
 */
package com.dradatro.fanxq.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：应用设置（SharedPreferences）
 */
public class SettingPrefHelper {

	private static final String PREF_NAME = "fanxq_setting";
	private static final String KEY_SHOW_WELCOME = "show_welcome_page";

	private static SettingPrefHelper instance;
	private SharedPreferences sp;

	private SettingPrefHelper(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Built on the first call and then reused; later calls ignore their context because the
	 * preferences are already bound to the application context.
	 */
	public static SettingPrefHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SettingPrefHelper(context);
		}
		return instance;
	}

	/** 是否显示欢迎页，首次启动为 true */
	public boolean isShowWelcomePage() {
		// The default of true applies while the key has never been written, so a fresh install
		// shows the welcome page.
		return sp.getBoolean(KEY_SHOW_WELCOME, true);
	}

	public void setShowWelcomePage(boolean show) {
		// commit writes to disk synchronously before returning.
		sp.edit().putBoolean(KEY_SHOW_WELCOME, show).commit();
	}
}
