/*
 * Pages two coupon lists through RefreshLoadMoreModel as one app-wide instance. currentTerm picks
 * both the endpoint and the entry in the static cacheMap where that term's CouponListData is kept.
 * Each request holds page and pagesize in a JSON object; refresh also adds the app's longitude and
 * latitude. The request sends that JSON as the json parameter, together with a sign computed from
 * the same text. setCacheMap must be called before any data access, because getCouponListData
 * reads cacheMap directly.
 */
package com.dradatro.fanxq.model;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.model.base.RefreshLoadMoreModel;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.CouponListData;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.setting.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BuynowModel extends RefreshLoadMoreModel<CouponListData> {

	/**
	 * Keys the cache and picks the URL. The default of 0 matches neither branch of getAPIUrl.
	 */
	private int currentTerm;
	/**
	 * Static, so it is shared with any instance that reset creates. It stays null until
	 * setCacheMap is called.
	 */
	private static Map<String, CouponListData> cacheMap = null;

	private BuynowModel() {
		
	}

	private static class BuynowModelHolder {
		public static BuynowModel instance = new BuynowModel();

		public static void reset() {
			if (instance != null) {
				instance.clear();
				instance = new BuynowModel();
			}
		}
	}

	public static void reset() {
		BuynowModelHolder.reset();
	}

	public static BuynowModel getInstance() {
		return BuynowModelHolder.instance;
	}

	@Override
	protected GsonRequest<CouponListData> getRefreshRequest(
			Map<String, String> loadDataRefreshHeader,
			Listener<CouponListData> loadDataRefreshListener,
			ErrorListener loadDataRefreshErrorListener) {
		JSONObject jsonObject = new JSONObject();
		String sign = null;
		Map<String, String> params = new HashMap<String, String>();
		try
		{
					
			// When the current term already has data, its refresh state is reset. Otherwise the
			// shared page counters in ContractBase are reset instead.
			if(getCouponListData() != null){
				if(cacheMap != null && cacheMap.get(currentTerm+"")!=null){
					cacheMap.remove(cacheMap.get(currentTerm+""));
				}
				getCouponListData().initRefreshData();
			}else{
				ContractBase.initPageData();
			}
			// On refresh, page and pagesize come from the ContractBase statics, and the location
			// comes from the application.
			jsonObject.put("page", ContractBase.page);
			jsonObject.put("pagesize", ContractBase.pagesize);
			jsonObject.put("lo", FanXQApplication.longitude);
			jsonObject.put("la", FanXQApplication.latitude);
			// The sign is computed from the same text sent as json. Any new field must therefore
			// be put into jsonObject before both lines, or the sign and the payload will differ.
			params.put("json", jsonObject.toString());
			sign = Config.request_signStr(jsonObject.toString());
			params.put("sign", sign);
			
		}
		catch (Exception e)
		{
			// If building the JSON or signing fails, the trace is printed and the request is still
			// built with whatever parameters were set, so sign may be null.
			e.printStackTrace();
		}
		
		String testStr = getAPIUrl() + "?json=" + jsonObject.toString() + "&sign=" + sign;
		Log.i("test", testStr);
		
		loadDataRefreshRequest = new GsonRequest<CouponListData>(Method.POST,getAPIUrl(),
				CouponListData.class, params, loadDataRefreshListener,
				loadDataRefreshErrorListener);
		
		return loadDataRefreshRequest;
	}

	@Override
	protected GsonRequest<CouponListData> getLoadMoreRequest(
			int start,
			Map<String, String> loadDataMoreHeader,
			Listener<CouponListData> loadDataMoreListener,
			ErrorListener loadDataMoreErrorListener) {
		
		JSONObject jsonObject = new JSONObject();
		String sign = null;
		Map<String, String> params = new HashMap<String, String>();
		try
		{
			// Load-more sends no location. It takes the next page and the page size from the
			// current term's data, so that term must already hold data.
			jsonObject.put("page", getCouponListData().nextPage());
			jsonObject.put("pagesize", getCouponListData().pagesize);
			params.put("json", jsonObject.toString());
			sign = Config.request_signStr(jsonObject.toString());
			params.put("sign", sign);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		String testStr = getAPIUrl() + "?json=" + jsonObject.toString() + "&sign=" + sign;
		Log.i("test", testStr);
		
		loadDataRefreshRequest = new GsonRequest<CouponListData>(Method.POST,
				getAPIUrl(),
				CouponListData.class, params,
				loadDataMoreListener, loadDataMoreErrorListener);
		
		return loadDataRefreshRequest;
	}
	
	/**
	 * Term 1 maps to the mark-coupon list and term 2 to the cash-back coupon list. Any other value
	 * gives null.
	 */
	private String getAPIUrl(){
		if(getCurrentTerm() == 1) {
			return API.GetMarkCouponListData;
		}else if(getCurrentTerm() == 2){
			return API.GetCouponListData;
		}
		return null;
	}

	@Override
	protected void loadDataFromDB() {
		
	}

	@Override
	public int getTotalCount() {
		
		return getCouponListData() == null ? 0 : getCouponListData().getTotalCount();
	}

	@Override
	public int getCurrentSize() {
		return getCouponListData() == null ? 0 : getCouponListData().getCurrentSize();
	}

	@Override
	public boolean hasMore() {
		// Asks the current term's data, so each term tracks its own end of paging.
		return getCouponListData().isLoadMoreData();
	}

	@Override
	public boolean isEmpty() {
		
		return getCurrentSize() <= 0;
	}

	@Override
	protected void commitAddMore(CouponListData data) {
		
		// A null or empty page marks the current term's data as having no more pages and leaves it
		// otherwise unchanged.
		if(data == null || data.recdata == null || data.recdata.size()==0){
			getCouponListData().setLoadMoreData(false);
        	return;
        }
        // The first page for a term is stored in cacheMap under that term, and later pages are
        // merged into it.
        if (getCouponListData() == null) {
            setCouponListData(data);
        } else {
        	getCouponListData().addMore(data);
        }
	}

	@Override
	public void clear() {
		if(getCouponListData() != null){
			getCouponListData().clear();
		}
	}
	public static Map<String, CouponListData> getCacheMap() {
		return cacheMap;
	}

	public void setCacheMap(Map<String, CouponListData> cacheMap) {
		BuynowModel.cacheMap = cacheMap;
	}

	public int getCurrentTerm() {
		return currentTerm;
	}

	/**
	 * The key is the term as a decimal string; for example, term 2 is looked up as "2".
	 */
	public CouponListData getCouponListData() {
		return cacheMap.get(currentTerm+"");
	}

	public void setCouponListData(CouponListData couponListData) {
		cacheMap.put(currentTerm+"", couponListData);
	}
	public void setCurrentTerm(int currentTerm) {
		this.currentTerm = currentTerm;
	}

	/**
	 * Has the same effect as setCurrentTerm.
	 */
	public void setCurrentBuyTerm(int currentTerm) {
		this.currentTerm = currentTerm;
	}
}
