/*
 * Shows a page in a WebView with JavaScript enabled, titled by the shareTitle extra or, when that
 * is empty, by the page's own title. With typeid 1 the url extra is ignored and the address is
 * built from couponID; any other typeid loads the url extra. The address is passed through
 * RequestManager.toServer before loading.
 */
package com.dradatro.fanxq.activity.couponWeb;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.PlainActivity;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.network.RequestManager;

/**
 * 类描述：网页页面。typeid 1 为代金券详情（由 couponID 拼出地址），其余打开传入的 url
 */
public class WebActivity extends PlainActivity {

	private WebView webView;
	private String shareTitle;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	protected String getPlainTitle() {
		return shareTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, because PlainActivity.onCreate calls getPlainTitle() to set
		// the bar title.
		shareTitle = getIntent().getStringExtra("shareTitle");
		super.onCreate(savedInstanceState);
		int typeid = getIntent().getIntExtra("typeid", 0);
		String url = getIntent().getStringExtra("url");
		if (typeid == 1) {
			url = "http://shop.example/webservice/" + API.GetBusinessAndCouponListByID + "?coupon_id="
					+ getIntent().getStringExtra("couponID");
		}
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// 没有分享标题时用网页标题
				if (TextUtils.isEmpty(shareTitle)) {
					btb_top.getTopCenter().setText(title);
				}
			}
		});
		webView.loadUrl(RequestManager.toServer(url));
	}
}
