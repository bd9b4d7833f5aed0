/*
 * Base for list screens that pull to refresh and load further pages on a CustomListView, with data
 * supplied by a ModelBase subclass. onCreate sets the layout, wires the list, shows the error view
 * in Loading state, creates the model and adapter, starts a cache load or a refresh, and registers
 * on the default EventBus. Results come back as LoadDataCompletedEvent and LoadDataErrorEvent,
 * filtered by getLoadDataCompletedEventKey. A finished cache load always triggers a refresh, a
 * refresh decides which error state shows, and a load-more updates the list's has-more state.
 */
package com.dradatro.fanxq.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.model.base.LoadDataCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataErrorEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.util.NetworkUtils;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;
import com.dradatro.fanxq.view.widget.CustomListView;

import de.greenrobot.event.EventBus;

public abstract class RefreshLoadMoreListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    protected CustomListView listView;
    /**
     * True from the start of a cache load until its completed or error event arrives.
     */
    protected boolean isFirstLoadingWithCache;
    protected int refreshCount;

    protected abstract void initAdapter();

    protected abstract void initModel();

    protected abstract BaseAdapter getAdapter();

    protected abstract ModelBase<T> getModel();

    /**
     * View ids resolved with findViewById in initRootView; this one must name a CustomListView,
     * because the result is cast to it.
     */
    protected abstract int getRefreshLoadMoreViewId();
    protected abstract int getLayoutId();
    protected abstract int getRootViewId();

    protected abstract boolean isNeedLoadDataFromCache();

    /**
     * Events whose key differs from this value are ignored, so each screen needs a key distinct
     * from other screens listening on the same bus.
     */
    protected abstract String getLoadDataCompletedEventKey();


    protected boolean isRefreshEnable() {
        return true;
    }

    protected boolean isLoadMoreEnable() {
        return true;
    }


    /**
     * Also runs from the error view's refresh action and after any cache load finishes;
     * showFooter2(false) is applied as the new first page is requested.
     */
    @Override
    protected void onRefreshData() {
        getModel().loadDataRefresh();
        listView.showFooter2(false);
    }

    protected void onLoadMoreData() {
        getModel().loadDataMore();
    }

    protected void onLoadDataFromCache() {
        getModel().loadDataFromCache();
    }

    /**
     * Changes the footer through showFooter2(true) as well as returning the model's hasMore.
     */
    protected boolean isDataHasMore() {
        listView.showFooter2(true);
        return getModel().hasMore();
    }

    /**
     * By default the root view itself is the container; subclasses can return a child group
     * instead. The cast fails if the root view is not a ViewGroup.
     */
    protected ViewGroup getErrorViewContainer(View view) {
        return (ViewGroup) view;
    }

    /**
     * Null lets BaseActivity choose layout params from the container type.
     */
    protected ViewGroup.LayoutParams getErrorViewLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initRootView, because its findViewById calls would
        // otherwise find nothing.
        setContentView(getLayoutId());
        initRootView();
        EventBus.getDefault().register(this);

    }


    public void initRootView() {
        listView = (CustomListView) findViewById(getRefreshLoadMoreViewId());
        listView.setOnItemClickListener(this);
        listView.setClickFootTextView(isClickFootTextView());
        if(listView.getFooterView()!=null){
        	listView.getFooterView().setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			Log.d("TestData","bbbbbbbb");
        		}
        	});
        }
        
        // The footer is shown only when load-more is enabled.
        listView.showFooter(isLoadMoreEnable());

        if (isRefreshEnable()) {
            listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

				@Override
				public void onRefresh(CustomListView listView) {
					onRefreshData();
				}
			});
        }
        if (isLoadMoreEnable()) {
            listView.getMore(new CustomListView.LoadData() {
				
				@Override
				public void automLoadData() {
                    // skip while a load is already running
                    if (getModel() == null || getModel().isLoading()) {
                        return;
                    }
                    onLoadMoreData();
				}

                @Override
                public boolean isHasMore() {
                    // A missing model reports that there is no more data.
                    return getModel() != null && getModel().hasMore();
                }
            });
        }

        View rootView = findViewById(getRootViewId());
        // The error view is attached and set to Loading before the model exists, so the first load
        // is covered by the loading state.
        setupErrorView(this.getErrorViewContainer(rootView), getErrorViewLayoutParams());
        setupErrorView(BaseErrorView.ErrorType.Loading);
        // The model is created before the adapter, and both exist before the first load starts.
        initModel();
        initAdapter();
        // A cache load comes first when requested, and its completion or error event then starts
        // the refresh. With no cache and refresh disabled, no load starts here and the view stays
        // in Loading.
        if (isNeedLoadDataFromCache()) {
            isFirstLoadingWithCache = true;
            onLoadDataFromCache();
        } else if (isRefreshEnable()) {
            onRefreshData();
        }

    }



    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(LoadDataCompletedEvent event) {
        // Ignores null events, events for other keys, and events arriving before listView exists.
        if (event == null || !event.getEventKey().equals(getLoadDataCompletedEventKey()) || listView == null) {
            return;
        }
        switch (event.getType()) {

            case LoadFromCache:
                isFirstLoadingWithCache = false;
                onRefreshData();
                break;
            case Refresh:
                listView.onRefreshComplete();
                // A refresh with no model, no result or an empty result shows NoData; otherwise
                // the error view is hidden.
                if (getModel() == null || getModel().getResult() == null || getModel().isEmpty()) {
                    setupErrorView(BaseErrorView.ErrorType.NoData);
                } else {
                    hideErrorView();
                }
                break;
            case LoadMore:
                // setHas receives 1 when the model has more pages and 0 otherwise; the second
                // footer shows only once no more pages remain.
                listView.setHas(getModel().hasMore()?1:0);
                listView.showFooter2(!getModel().hasMore());
                break;
            default:
                break;
        }

    }

    /**
     * Uses the same key filter as the completed handler, and a failed cache load still falls
     * through to a refresh.
     */
    public void onEvent(LoadDataErrorEvent event) {
        if (event == null || !event.getEventKey().equals(getLoadDataCompletedEventKey()) || listView == null) {
            return;
        }
        switch (event.getType()) {

            case LoadFromCache:
                isFirstLoadingWithCache = false;
                onRefreshData();
                break;
            case Refresh:
                listView.onRefreshComplete();
                // With nothing to show, a disconnected network gives NetworkNotAvailable and any
                // other failure gives Error. With earlier data still present, the list stays
                // visible and only a toast reports the lost connection.
                if (getModel() == null || getModel().getResult() == null || getModel().isEmpty()) {
                    if(!NetworkUtils.isConnected(FanXQApplication.getContext()))
                        setupErrorView(BaseErrorView.ErrorType.NetworkNotAvailable);
                    else
                        setupErrorView(BaseErrorView.ErrorType.Error);
                } else {
                    hideErrorView();
                    if(!NetworkUtils.isConnected(FanXQApplication.getContext()))
                        showToastCenter(R.string.no_internet_available);
                }
                break;
            case LoadMore:
                // On a load-more failure only the has-more flag is updated; the second footer is
                // left as it was.
                listView.setHas(getModel().hasMore()?1:0);

                if(!NetworkUtils.isConnected(FanXQApplication.getContext())){
                    showToastCenter(R.string.no_internet_available);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Passed to the list in initRootView; false by default.
     */
    protected boolean isClickFootTextView(){
        return false;
    }

    /**
     * Empty by default; item clicks arrive here because initRootView registers this activity as
     * the list's listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    }



}
