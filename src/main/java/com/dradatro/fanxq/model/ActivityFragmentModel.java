/*
 * Pages activity lists from the events host through RefreshLoadMoreModel as one app-wide instance.
 * Both refresh and load-more POST the product id, page and size to getActivityList. Pages are
 * merged into a single ActivityData held in result. The end of paging is tracked by a static flag
 * on ActivityData, not by result, so it holds across reset. A refresh has to produce result before
 * load-more is called, because load-more reads its page numbers from result.
 */
package com.dradatro.fanxq.model;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.model.base.RefreshLoadMoreModel;
import com.dradatro.fanxq.model.contact.ActivityData;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.network.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class ActivityFragmentModel extends RefreshLoadMoreModel<ActivityData> {
    private ActivityFragmentModel() {
    }

    /**
     * The holder idiom creates the instance the first time getInstance or reset loads this nested
     * class.
     */
    private static class ActivityFragmentModelHolder {
        public static ActivityFragmentModel instance = new ActivityFragmentModel();

        /**
         * Clears the old data before swapping in a fresh model. Code still holding the old
         * reference keeps a cleared object, while later getInstance calls return the new one.
         */
        public static void reset() {
            if (instance != null) {
                instance.clear();
                instance = new ActivityFragmentModel();
            }
        }
    }

    public static void reset() {
        ActivityFragmentModelHolder.reset();
    }

    public static ActivityFragmentModel getInstance() {
        return ActivityFragmentModelHolder.instance;
    }

    @Override
    protected GsonRequest<ActivityData> getRefreshRequest(Map<String, String> loadDataRefreshHeader,
            Listener<ActivityData> loadDataRefreshListener, ErrorListener loadDataRefreshErrorListener) {
        HashMap<String,String> params = new HashMap<String, String>();
    	// On the first refresh result is null and this step is skipped. Otherwise the held data's
    	// refresh state is reset before the request is built.
    	if(result!=null){
    		result.initRefreshData();
    	}
        params.put("product_id","XN01_CDTV_FXQ");
        params.put("page",ContractBase.page+"");
        params.put("size",ContractBase.pagesize+"");
        // The request is kept in the inherited field as well as being returned.
        loadDataRefreshRequest = new GsonRequest<ActivityData>(Method.POST, API.getActivityList,
                ActivityData.class, params, loadDataRefreshListener, loadDataRefreshErrorListener);
        return loadDataRefreshRequest;
    }

    @Override
    protected GsonRequest<ActivityData> getLoadMoreRequest(int start, Map<String, String> loadDataMoreHeader,
                                                              Listener<ActivityData> loadDataMoreListener,
                                                              ErrorListener loadDataMoreErrorListener) {
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("product_id","XN01_CDTV_FXQ");
        // Dereferences result with no null check, so at least one refresh must have set result
        // first. The page number comes from result.nextPage, not from ContractBase.
        params.put("page", String.valueOf(result.nextPage()));
        params.put("size", String.valueOf(result.pagesize));
        return new GsonRequest<ActivityData>(Method.POST, API.getActivityList,
                ActivityData.class, params, loadDataMoreListener, loadDataMoreErrorListener);
    }

    @Override
    protected void loadDataFromDB() {

    }

    @Override
    public boolean isEmpty() {
		// With no result, getCurrentSize returns 0, so the model counts as empty.
		return getCurrentSize()<=0;
    }

    @Override
    protected void commitAddMore(ActivityData data) {
        // A null or empty page clears the shared static load-more flag and leaves result
        // unchanged. hasMore then returns false until something sets the flag again.
        if(data==null || data.list == null || data.list.size()==0){
        	ActivityData.setLoadMoreData(false);
        	return;
        }
        // The first non-empty page becomes result itself, and later pages are appended with
        // addMore.
        if (result == null) {
            result = data;
        } else {
            result.addMore(data);
        }
    }

    @Override
    public boolean hasMore() {
        // Reads the static flag on ActivityData, so every ActivityData user sees the same answer.
        return ActivityData.isLoadMoreData();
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
        // Empties result but keeps the object, so a later addMore still merges into it.
        if (result != null) {
            result.clear();
        }
    }


}
