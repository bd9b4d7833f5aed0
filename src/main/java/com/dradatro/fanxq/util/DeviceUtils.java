/*
 * Picks a root folder for files on the device.
 */
package com.dradatro.fanxq.util;

import android.content.Context;
import android.os.Environment;

/**
 * 类描述：设备信息
 */
public class DeviceUtils {

	/** 外部存储已挂载时为其根目录，否则为应用的 files 目录 */
	public static String getRootFilePath(Context context) {
		// Only MEDIA_MOUNTED counts; read-only storage falls back to the internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return context.getFilesDir().getAbsolutePath();
	}
}
