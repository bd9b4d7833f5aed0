/*
 * Holds one process-wide Volley queue whose HTTP stack passes every URL through toServer before
 * sending. init must run before addRequest or cancelAll, since both use the queue. Requests are
 * tagged so that all of one owner's requests can be cancelled together.
 */
package com.dradatro.fanxq.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.pridenix.wallet.app.SinoConstans;

/**
 * Volley请求队列；SinoConstans.SERVER不为空时，请求发往该地址（保留路径和参数）
 */
public class RequestManager {

	private static RequestQueue mRequestQueue;

	private RequestManager() {
	}

	public static void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context, new HurlStack(urlRewriter));
	}

	private static final HurlStack.UrlRewriter urlRewriter = new HurlStack.UrlRewriter() {
		@Override
		public String rewriteUrl(String originalUrl) {
			return toServer(originalUrl);
		}
	};

	/** The address with its scheme://host[:port] replaced by SinoConstans.SERVER when that is set. */
	public static String toServer(String url) {
		if (SinoConstans.SERVER == null || SinoConstans.SERVER.length() == 0) {
			return url;
		}
		return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", SinoConstans.SERVER);
	}

	public static void addRequest(Request<?> request, Object tag) {
		request.setTag(tag);
		mRequestQueue.add(request);
	}

	public static void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}
}
