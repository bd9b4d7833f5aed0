/*
 * Paged model of the user's followed coupons, built on RefreshLoadMoreModel. Refresh and load-more
 * both POST to the same endpoint with the member id, page and page size as signed JSON. Paging
 * state lives in ContractBase's static page and load-more flag, so any other code using them
 * shares it. Replies are merged into result by commitAddMore, and hasMore combines that flag with
 * the server's total.
 */
package com.dradatro.fanxq.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.model.base.RefreshLoadMoreModel;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.UserAttentionListData;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.setting.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的关注列表（签名请求，分页）
 */
public class UserAttentionModel extends RefreshLoadMoreModel<UserAttentionListData> {

	@Override
	protected GsonRequest<UserAttentionListData> getRefreshRequest(Map<String, String> loadDataRefreshHeader,
			Listener<UserAttentionListData> loadDataRefreshListener, ErrorListener loadDataRefreshErrorListener) {
		// Resets the shared page to 1 and the flag to true, and empties the current result before
		// the request is built, so a refresh always asks for page 1.
		ContractBase.initPageData();
		clear();
		loadDataRefreshRequest = new GsonRequest<UserAttentionListData>(Method.POST, API.getUserAttention,
				UserAttentionListData.class, signedParams(ContractBase.page), loadDataRefreshListener,
				loadDataRefreshErrorListener);
		return loadDataRefreshRequest;
	}

	@Override
	protected GsonRequest<UserAttentionListData> getLoadMoreRequest(int start, Map<String, String> loadDataMoreHeader,
			Listener<UserAttentionListData> loadDataMoreListener, ErrorListener loadDataMoreErrorListener) {
		// nextPage increments the shared static page before it is used, so page 1 becomes 2.
		// result must already be non-null, meaning an earlier reply must have brought rows.
		return new GsonRequest<UserAttentionListData>(Method.POST, API.getUserAttention, UserAttentionListData.class,
				signedParams(result.nextPage()), loadDataMoreListener, loadDataMoreErrorListener);
	}

	private Map<String, String> signedParams(int page) {
		JSONObject jsonObject = new JSONObject();
		Map<String, String> params = new HashMap<String, String>();
		try {
			jsonObject.put("member_id", FanXQApplication.getUserInfo().id);
			jsonObject.put("page", page);
			jsonObject.put("pagesize", ContractBase.pagesize);
			params.put("json", jsonObject.toString());
			// The sign covers the same string that is sent as json.
			params.put("sign", Config.request_signStr(jsonObject.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	protected void loadDataFromDB() {

	}

	@Override
	protected void commitAddMore(UserAttentionListData data) {
		// A null or empty reply turns the shared load-more flag off and leaves result unchanged.
		if (data == null || data.recdata == null || data.recdata.size() == 0) {
			ContractBase.setLoadMoreData(false);
			return;
		}
		if (result == null) {
			result = data;
		} else {
			// The UserAttentionListData overload of addMore runs here, so the reply's total
			// replaces the earlier one.
			result.addMore(data);
		}
	}

	@Override
	public boolean hasMore() {
		// Example: with a total of 25 and 20 rows loaded, this is true while the flag is on.
		return ContractBase.isLoadMoreData() && getCurrentSize() < getTotalCount();
	}

	@Override
	public boolean isEmpty() {
		return getCurrentSize() <= 0;
	}

	@Override
	public int getTotalCount() {
		return result == null ? 0 : result.getTotalCount();
	}

	@Override
	public int getCurrentSize() {
		return result == null ? 0 : result.getCurrentSize();
	}

	@Override
	public void clear() {
		// Empties the rows but keeps the result object and its last total.
		if (result != null) {
			result.clear();
		}
	}
}
