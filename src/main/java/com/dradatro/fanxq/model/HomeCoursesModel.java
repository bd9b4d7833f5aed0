/*
 * Singleton model for the home screen. For each subject id it keeps a separate coupon list, last
 * loaded page and has-more flag, plus one shared banner list. Each load sends a signed POST
 * through RequestManager, tagged with this model. The reply updates the maps for the id captured
 * when the request was built, and then posts a completion or error event keyed eventKey plus that
 * id, so pages for different subjects do not overwrite each other. The argument-free ModelBase
 * methods act on the field tjwID, which every load call overwrites.
 */
package com.dradatro.fanxq.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.bean.LoadBannerCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.model.contact.Banner;
import com.dradatro.fanxq.model.contact.BannerData;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.HomeCouponListData;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.setting.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 首页：每个专题（tjwID）的代金券列表和广告；事件的key为eventKey + tjwID
 */
public class HomeCoursesModel extends ModelBase<HomeCouponListData> {

	private static HomeCoursesModel instance = new HomeCoursesModel();

	/**
	 * The current subject for the argument-free methods; set by setTjwID and by every load call.
	 */
	private int tjwID;
	private Map<Integer, HomeCouponListData> videoListData = new HashMap<Integer, HomeCouponListData>();
	private Map<Integer, Integer> pages = new HashMap<Integer, Integer>();
	private Map<Integer, Boolean> hasMores = new HashMap<Integer, Boolean>();
	private List<Banner> banners;

	private HomeCoursesModel() {
	}

	public static HomeCoursesModel getInstance() {
		return instance;
	}

	public void setTjwID(int tjwID) {
		this.tjwID = tjwID;
	}

	public HomeCouponListData getVideoListData(int tjwID) {
		return videoListData.get(tjwID);
	}

	public List<Banner> getBanners() {
		return banners;
	}

	/** 刷新某专题的列表（第一页） */
	public void loadVideoListData(int tjwID) {
		this.tjwID = tjwID;
		loadVideoList(tjwID, 1, LoadDataType.Refresh);
	}

	/** 加载某专题的下一页 */
	public void loadVideoListDataMore(int tjwID) {
		this.tjwID = tjwID;
		Integer page = pages.get(tjwID);
		// The next page is the last stored page plus one. For example, a stored 3 requests page 4;
		// with nothing stored yet, it requests page 2.
		loadVideoList(tjwID, (page == null ? 1 : page) + 1, LoadDataType.LoadMore);
	}

	private void loadVideoList(final int tjwID, final int page, final LoadDataType type) {
		isLoading = true;
		Map<String, String> params = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject();
			json.put("tjwID", tjwID);
			json.put("page", page);
			json.put("pagesize", ContractBase.pagesize);
			params.put("json", json.toString());
			// The sign is computed over exactly the string sent as the json parameter.
			params.put("sign", Config.request_signStr(json.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The key uses the captured id rather than the field, so a later setTjwID cannot redirect
		// this request's event. For example, eventKey k with id 5 gives k5.
		final String key = eventKey + tjwID;
		GsonRequest<HomeCouponListData> request = new GsonRequest<HomeCouponListData>(Method.POST, API.getHomeCoupon,
				HomeCouponListData.class, params, new Listener<HomeCouponListData>() {
					@Override
					public void onResponse(HomeCouponListData data) {
						// A null reply or a reply with no rows counts as the end of the list.
						boolean hasRows = data != null && data.recdata != null && data.recdata.size() > 0;
						if (type == LoadDataType.Refresh) {
							// A refresh replaces the stored list even when the reply is null or
							// empty.
							videoListData.put(tjwID, data);
						} else if (hasRows) {
							// A load-more appends only when rows came back, and requires that an
							// earlier refresh already stored a list for this id.
							videoListData.get(tjwID).addMore(data);
						}
						if (hasRows) {
							// The page advances only on a non-empty reply, so after an empty page
							// the same page number is requested next time.
							pages.put(tjwID, page);
						}
						hasMores.put(tjwID, hasRows);
						postCompleted(key, type);
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						postError(key, type);
					}
				});
		RequestManager.addRequest(request, this);
	}

	/** 加载广告 */
	public void loadBannerData() throws JSONException {
		JSONObject json = new JSONObject();
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", json.toString());
		params.put("sign", Config.request_signStr(json.toString()));
		GsonRequest<BannerData> request = new GsonRequest<BannerData>(Method.POST, API.GetBannerList2, BannerData.class,
				params, new Listener<BannerData>() {
					@Override
					public void onResponse(BannerData data) {
						boolean success = data != null && data.isSeccuss();
						if (success) {
							// Banners are replaced only on a success code; on failure, the
							// previous list stays.
							banners = data.recdata;
						}
						EventBus.getDefault().post(LoadBannerCompletedEvent.build(success, LoadDataType.Refresh, data));
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						EventBus.getDefault().post(LoadBannerCompletedEvent.build(false, LoadDataType.Refresh));
					}
				});
		RequestManager.addRequest(request, this);
	}

	@Override
	public void loadDataRefresh() {
		loadVideoListData(tjwID);
	}

	@Override
	public void loadDataMore() {
		loadVideoListDataMore(tjwID);
	}

	@Override
	public void loadDataFromCache() {
		// 首页不读缓存（HomeFragment.isNeedLoadDataFromCache为false）
	}

	@Override
	public boolean hasMore() {
		Boolean hasMore = hasMores.get(tjwID);
		// An id with no reply yet reports true, so load-more is allowed before the first answer.
		return hasMore == null || hasMore;
	}

	@Override
	public HomeCouponListData getResult() {
		return getVideoListData(tjwID);
	}

	@Override
	public boolean isEmpty() {
		return getCurrentSize() <= 0;
	}

	@Override
	public int getTotalCount() {
		// No overall count is kept, so the total is the loaded size.
		return getCurrentSize();
	}

	@Override
	public int getCurrentSize() {
		HomeCouponListData data = getVideoListData(tjwID);
		return data == null ? 0 : data.getCurrentSize();
	}

	@Override
	public void clear() {
		// Drops every subject's data, not only the current one's, along with the banners.
		videoListData.clear();
		pages.clear();
		hasMores.clear();
		banners = null;
	}
}
