/*
 * Writes verbose log lines under one fixed tag shared by the wallet code.
 */
package com.pridenix.wallet.util;

import android.util.Log;

/**
 * 钱包日志
 */
public class LogUtils {

	private static final String TAG = "wallet";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
