/*
 * Checks the server for a newer app version and downloads the update package. updateVersion2Web
 * posts a signed request through RequestManager. The response's versionCode is compared with the
 * installed one, and if it is higher a dialog asks the user. On Ok, download copies the package on
 * a worker thread into FilePathManager.getUpdatePath() as UPDATE_FILE, then posts a toast through
 * the application's handler.
 */
package com.dradatro.fanxq.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.model.contact.VersionInfo;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.setting.Config;
import com.dradatro.fanxq.util.file.FilePathManager;
import com.dradatro.fanxq.view.widget.CustomeDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * 类描述：公共网络请求
 */
public class PublicNetworkUtils {

	/** 更新包文件名 */
	public static final String UPDATE_FILE = "fanxq.apk";

	/**
	 * 检查新版本：服务器版本比本应用新时弹框提示，确定后下载到更新目录
	 * @param showNewest 已是最新版本时是否提示
	 */
	public static void updateVersion2Web(final Context context, final boolean showNewest) {
		// The body is fixed json naming the platform; sign is computed from this same string, so
		// both must change together.
		String json = "{\"type\":\"android\"}";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("json", json);
		params.put("sign", Config.request_signStr(json));
		GsonRequest<VersionInfo> request = new GsonRequest<VersionInfo>(Request.Method.POST, API.updateVersion,
				VersionInfo.class, params, new Response.Listener<VersionInfo>() {
					@Override
					public void onResponse(final VersionInfo data) {
						// A null response, or one whose isSeccuss returns false, ends silently,
						// and so does a network error, whose listener is empty.
						if (data == null || !data.isSeccuss()) {
							return;
						}
						// Only a strictly higher server versionCode prompts, e.g. 12 against an
						// installed 11; equal codes show the "newest" toast only when showNewest
						// is true.
						if (data.versionCode > getVersionCode(context)) {
							DialogUtils.dialogMessage(context, context.getString(R.string.update_title),
									data.versionName + "\n" + data.content, R.string.update_ok, R.string.cancel_text,
									new CustomeDialog.OnCustomeDialogClickListener() {
										@Override
										public void onCustomeDialogClick(CustomeDialog.CustomeDialogClickType type) {
											if (type == CustomeDialog.CustomeDialogClickType.Ok) {
												download(context, data.url);
											}
										}
									});
						} else if (showNewest) {
							ToastManager.getInstance().showToast(context, R.string.update_newest);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		RequestManager.addRequest(request, context);
	}

	private static int getVersionCode(Context context) {
		try {
			// Falls back to 0 when the package is not found, so any positive server versionCode
			// then counts as newer.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** 后台下载安装包到 FilePathManager.getUpdatePath() */
	private static void download(final Context context, final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File dir = new File(FilePathManager.getUpdatePath());
					dir.mkdirs();
					InputStream in = new URL(RequestManager.toServer(url)).openStream();
					OutputStream out = new FileOutputStream(new File(dir, UPDATE_FILE));
					byte[] buffer = new byte[8192];
					int n;
					// Copies in 8 KB chunks until read returns -1 at the end of the stream; the
					// fixed file name means a new download overwrites the previous package.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					// The toast is posted through the application's handler instead of being shown
					// from this worker thread.
					FanXQApplication.getHandler().post(new Runnable() {
						@Override
						public void run() {
							ToastManager.getInstance().showToast(context, R.string.update_downloaded);
						}
					});
				} catch (Exception e) {
					// On any exception the stack trace is printed and no toast is shown.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
