/*
 * Base class for pull-to-refresh, load-more list screens that put off their first load until the
 * fragment is both created and shown to the user. Subclasses supply the model, adapter, layout,
 * list view id and an event key. Loads are started on the model, and their outcome comes back as
 * LoadDataCompletedEvent or LoadDataErrorEvent on the EventBus, filtered by that key. onCreateView
 * sets isPrepared and setUserVisibleHint sets isVisible. onVisibleLazyLoading runs initModel,
 * initAdapter and the first load once both are true while mHasLoadedOnce is false. A cache load
 * always triggers a network refresh when its event arrives.
 */
package com.dradatro.fanxq.activity.fragment.shared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.fragment.BaseFragment;
import com.dradatro.fanxq.model.base.LoadDataCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataErrorEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.util.NetworkUtils;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;
import com.dradatro.fanxq.view.widget.CustomListView;

import de.greenrobot.event.EventBus;

/**
 * 懒加载 下拉刷新上拉加载ListView
 * 
 * 
 * @param <T>
 *            参数类别
 */
public abstract class LazyRefreshLoadMoreListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {

	protected CustomListView listView;
	protected int refreshCount;
	/**
	 * True from the start of a cache load until its completed or error event arrives.
	 */
	protected boolean isFirstLoadingWithCache;

	// ----------超多页使用开始---------
	public boolean isPrepared;
	/**
	 * Mirrors the latest user-visible hint; read by onVisibleLazyLoading.
	 */
	public boolean isVisible;
	public boolean mHasLoadedOnce;

	// ----------超多页使用结束---------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在创建页面时注册EventBus
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		ViewGroup rootView = onCreateDataView(inflater, container,
				savedInstanceState);
		// The subclass id must name a CustomListView inside the view from onCreateDataView.
		listView = (CustomListView) rootView
				.findViewById(getRefreshLoadMoreViewId());
		listView.setOnItemClickListener(this);
		listView.setClickFootTextView(isClickFootTextView());
		listView.showFooter(isLoadMoreEnable());

		if (isRefreshEnable()) {
			listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
				@Override
				public void onRefresh(CustomListView listView) {
					// 回调onRefreshData
					onRefreshData();
				}
			});
		}

		if (isLoadMoreEnable()) {
			listView.getMore(new CustomListView.LoadData() {
				@Override
				public void automLoadData() {
					// getModel() is null before initModel runs. A scroll that hits the end during
					// a running load starts no second page request.
					if (getModel() != null && !getModel().isLoading()) {
						onLoadMoreData();
					}
				}

				@Override
				public boolean isHasMore() {
					// Returns false before the model exists, so the list treats it as having no
					// further pages.
					return getModel() != null && getModel().hasMore();
				}
			});
		}

		// The error view begins in Loading state and stays so until the first Refresh event
		// decides between NoData, Error or hiding it.
		setupErrorView(getErrorViewContainer(rootView),
				getErrorViewLayoutParams());
		setupErrorView(BaseErrorView.ErrorType.Loading);
		// ----------超多页使用开始---------
		isPrepared = true;
		//懒加载判断
		onVisibleLazyLoading();
		// ----------超多页使用结束---------
		return rootView;
	}

	//在销毁页面时取消EventBus的注册
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(LoadDataCompletedEvent event) {
		// Every list fragment on the bus gets every event; those with another key, or arriving
		// before the view exists, are ignored.
		if (event == null
				|| !event.getEventKey().equals(getLoadDataCompletedEventKey())
				|| listView == null) {
			return;
		}

		switch (event.getType()) {
		// A finished cache load is always followed by a refresh, so cached rows are replaced with
		// fresh data.
		case LoadFromCache:
			isFirstLoadingWithCache = false;
			onRefreshData();
			break;
		case Refresh:
			listView.onRefreshComplete();
			// The list counts as empty if the model is missing, its result is null or it reports
			// empty.
			if (getModel() == null || getModel().getResult() == null
					|| getModel().isEmpty()) {
				setupErrorView(BaseErrorView.ErrorType.NoData);
			} else {
				hideErrorView();
			}
			break;
		case LoadMore:
			// setHas takes 1 when more pages remain and 0 otherwise; showFooter2 gets true only on
			// the last page.
			listView.setHas(getModel().hasMore() ? 1 : 0);
			listView.showFooter2(!getModel().hasMore());
			break;
		default:
			break;
		}
	}

	public void onEvent(LoadDataErrorEvent event) {
		if (event == null
				|| !event.getEventKey().equals(getLoadDataCompletedEventKey())
				|| listView == null) {
			return;
		}

		switch (event.getType()) {
		// A failed cache read still goes on to the network refresh, as on success.
		case LoadFromCache:
			isFirstLoadingWithCache = false;
			onRefreshData();
			break;
		case Refresh:
			listView.onRefreshComplete();
			if (getModel() == null || getModel().getResult() == null
					|| getModel().isEmpty()) {
				// With nothing to show, the error view tells an offline device apart from any
				// other failure.
				if (!NetworkUtils.isConnected(FanXQApplication.getContext())) {
					setupErrorView(BaseErrorView.ErrorType.NetworkNotAvailable);
				} else {
					setupErrorView(BaseErrorView.ErrorType.Error);
				}
			} else {
				// Existing rows stay visible after a failed refresh; offline, only a centered
				// toast is shown.
				hideErrorView();
				if (!NetworkUtils.isConnected(FanXQApplication.getContext())) {
					showToastCenter(R.string.no_internet_available);
				}
			}
			break;
		case LoadMore:
			listView.setHas(getModel().hasMore() ? 1 : 0);
			if (!NetworkUtils.isConnected(FanXQApplication.getContext())) {
				showToastCenter(R.string.no_internet_available);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 子类根据需要覆写此方法
	 */
	protected boolean isClickFootTextView() {
		return false;
	}

	// ----------超多页使用开始---------

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 来判断显示是否可见
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisibleLazyLoading();
			// 已经加载过时重新配置Activity回调
			if (mHasLoadedOnce) {
				// A page shown again after its first load skips loading and only hooks its
				// activity callbacks again.
				lazySetActivityListener();
			}
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// support-v4 r7 的 FragmentStatePagerAdapter 只设置 menuVisibility，可见性由此转给懒加载
		setUserVisibleHint(menuVisible);
	}

	/**
	 * 配置Activty回调
	 */
	protected abstract void lazySetActivityListener();

	/**
	 * 可见懒加载
	 */
	protected void onVisibleLazyLoading() {
		// For example, a page created off-screen has isPrepared true but isVisible false, so
		// loading waits until setUserVisibleHint(true) arrives.
		if (isPrepared && isVisible && !mHasLoadedOnce) {
			initModel();
			initAdapter();
			// A cache load runs first when asked for; otherwise a refresh runs only if refreshing
			// is enabled, else no first load starts.
			if (isNeedLoadDataFromCache()) {
				isFirstLoadingWithCache = true;
				onLoadDataFromCache();
			} else if (isRefreshEnable()) {
				onRefreshData();
			}
		}
	}

	/**
	 * 不可见少数情况进行释放资源
	 */
	protected void onInvisible() {
	}

	// ----------超多页使用结束---------

	// abstract methods:
	protected abstract ModelBase<T> getModel();

	protected abstract void initModel();

	protected abstract BaseAdapter getAdapter();

	protected abstract void initAdapter();

	protected abstract String getLoadDataCompletedEventKey();

	protected abstract int getRefreshLoadMoreViewId();

	protected abstract ViewGroup onCreateDataView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	protected abstract boolean isNeedLoadDataFromCache();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	// 子类可根据需要覆写此方法
	protected boolean isRefreshEnable() {
		return true;
	}

	// 子类可根据需要覆写此方法
	protected boolean isLoadMoreEnable() {
		return true;
	}

	// 刷新时回调
	@Override
	protected void onRefreshData() {
		// Requires initModel to have run, since getModel() is used without a null check.
		getModel().loadDataRefresh();
		//刷新时禁止上拉加载动作
		listView.showFooter2(false);
	}

	// 加载更多时回调
	protected void onLoadMoreData() {
		getModel().loadDataMore();
	}

	// 加载缓存时回调
	protected void onLoadDataFromCache() {
		getModel().loadDataFromCache();
	}

	// 判断是否还有下一页
	protected boolean isDataHasMore() {
		// This also calls showFooter2(true), and it does so whatever the model answers.
		listView.showFooter2(true);
		return getModel().hasMore();
	}

	// 子类可覆写此方法以自定义Error View 显示的容器
	protected ViewGroup getErrorViewContainer(ViewGroup rootView) {
		return rootView;
	}

	// 子类可覆写此方法以自定义Error View 的Layout Params
	protected ViewGroup.LayoutParams getErrorViewLayoutParams() {
		// Null means setupErrorView is passed no custom layout params.
		return null;
	}
}
