/*
 * Posts form-encoded requests to the wallet server and parses the JSON replies with Gson.
 * getOrderState URL-encodes the order number, posts it to the order state path and maps the reply
 * to W_OrderStateEntiy. post chooses the base address, sends the form as UTF-8, reads the whole
 * body and logs the path, form and reply. The connection is disconnected in every case.
 */
package com.pridenix.wallet.api;

import android.content.Context;

import com.google.gson.Gson;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 钱包服务器接口（SinoConstans.SERVER 不为空时请求发往它）
 */
public class RemoteImpl {

	/** 查询订单状态 */
	public static final String URL_ORDER_STATE = "/wallet/orderState";

	private static RemoteImpl instance;

	/**
	 * Synchronized, so concurrent first calls still create just one instance.
	 */
	public static synchronized RemoteImpl getInstance() {
		if (instance == null) {
			instance = new RemoteImpl();
		}
		return instance;
	}

	/**
	 * 查询订单状态，需在子线程调用
	 */
	public W_OrderStateEntiy getOrderState(Context context, String orderSn) throws Exception {
		String json = post(URL_ORDER_STATE, "orderSn=" + URLEncoder.encode(orderSn, "UTF-8"));
		return new Gson().fromJson(json, W_OrderStateEntiy.class);
	}

	private String post(String path, String form) throws Exception {
		// A null or empty SERVER falls back to SERVER_URL. The path is appended to the base as it
		// is.
		String base = SinoConstans.SERVER == null || SinoConstans.SERVER.length() == 0
				? SinoConstans.SERVER_URL : SinoConstans.SERVER;
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// getInputStream throws for HTTP error statuses, so those replies reach the caller as
			// exceptions.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			String reply = body.toString("UTF-8");
			LogUtils.v(path + " " + form + " -> " + reply);
			return reply;
		} finally {
			conn.disconnect();
		}
	}
}
