/*
 * Base for models whose refresh and load-more each send one Volley request built by the subclass,
 * tagged with this model. Both success paths hand the parsed data to commitAddMore, which decides
 * how it joins result, and then post a completion event under eventKey. Errors post an error event
 * and leave result as it was. Cache loading is synchronous: loadDataFromDB runs and completion is
 * posted at once.
 */
package com.dradatro.fanxq.model.base;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;

import java.util.Map;

/**
 * 下拉刷新、上拉加载的数据模型：刷新和加载更多的结果都经commitAddMore并入result
 */
public abstract class RefreshLoadMoreModel<T> extends ModelBase<T> {

	protected T result;
	protected GsonRequest<T> loadDataRefreshRequest;

	protected abstract GsonRequest<T> getRefreshRequest(Map<String, String> loadDataRefreshHeader,
			Listener<T> loadDataRefreshListener, ErrorListener loadDataRefreshErrorListener);

	protected abstract GsonRequest<T> getLoadMoreRequest(int start, Map<String, String> loadDataMoreHeader,
			Listener<T> loadDataMoreListener, ErrorListener loadDataMoreErrorListener);

	protected abstract void loadDataFromDB();

	protected abstract void commitAddMore(T data);

	@Override
	public T getResult() {
		return result;
	}

	@Override
	public void loadDataRefresh() {
		isLoading = true;
		RequestManager.addRequest(getRefreshRequest(null, new Listener<T>() {
			@Override
			public void onResponse(T response) {
				commitAddMore(response);
				postCompleted(eventKey, LoadDataType.Refresh);
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				postError(eventKey, LoadDataType.Refresh);
			}
		}), this);
	}

	@Override
	public void loadDataMore() {
		isLoading = true;
		// The current size is passed as the start offset; the header map is always null here.
		RequestManager.addRequest(getLoadMoreRequest(getCurrentSize(), null, new Listener<T>() {
			@Override
			public void onResponse(T response) {
				commitAddMore(response);
				postCompleted(eventKey, LoadDataType.LoadMore);
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				postError(eventKey, LoadDataType.LoadMore);
			}
		}), this);
	}

	@Override
	public void loadDataFromCache() {
		loadDataFromDB();
		postCompleted(eventKey, LoadDataType.LoadFromCache);
	}
}
