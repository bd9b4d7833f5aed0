/*
 * Shows the home screen: a top bar with a scan button, an auto-scrolling banner carousel, two
 * subject tabs and a refreshable coupon list for the selected tab. Loading is delegated to the
 * HomeCoursesModel singleton. Results come back as events to the onEvent overloads, which drop any
 * event whose key does not match this fragment. The list events are keyed by the class simple name
 * followed by the current tjwID. Selecting a tab changes tjwID before reloading, so only responses
 * for the visible subject are rendered. Banner auto-scroll is started and stopped in step with
 * onStart, onStop and the refresh callbacks.
 */
package com.dradatro.fanxq.activity.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.fragment.shared.RefreshLoadMoreListFragment;
import com.dradatro.fanxq.adapter.course.CourseAdpater;
import com.dradatro.fanxq.adapter.imageadapter.BannerPagerAdapter;
import com.dradatro.fanxq.adapter.main.SubjectViewPagerAdapter;
import com.dradatro.fanxq.adapter.shared.ModelBaseAdapter;
import com.dradatro.fanxq.bean.LoadBannerCompletedEvent;
import com.dradatro.fanxq.bean.NetConnectionChange;
import com.dradatro.fanxq.bean.PayEvent;
import com.dradatro.fanxq.bean.RefreshDataEvent;
import com.dradatro.fanxq.bean.VideoWatchCountChangedEvent;
import com.dradatro.fanxq.model.GlobalData;
import com.dradatro.fanxq.model.HomeCoursesModel;
import com.dradatro.fanxq.model.base.LoadDataCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataErrorEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.model.contact.Banner;
import com.dradatro.fanxq.model.contact.HomeCoupon;
import com.dradatro.fanxq.model.contact.HomeCouponListData;
import com.dradatro.fanxq.model.contact.Subject;
import com.dradatro.fanxq.util.AppUtils;
import com.dradatro.fanxq.util.NetworkUtils;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.banner.BannerView;
import com.dradatro.fanxq.view.main.HomeTabPageIndicator;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;
import com.dradatro.fanxq.view.widget.AutoScrollViewPager.AutoScrollViewPager;
import com.dradatro.fanxq.view.widget.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.json.JSONException;

public class HomeFragment extends RefreshLoadMoreListFragment<HomeCouponListData> implements View.OnClickListener
{

	private ViewGroup				mRootView;
	private AutoScrollViewPager		viewPager;
	private BannerPagerAdapter 		bannerPagerAdapter;
	private IconPageIndicator 		indicator;
	private ViewPager 				subjectViewPager;

	private HomeTabPageIndicator	subjectTabIndicator;

	/**
	 * Tab subjects in pager order. Filled only once, so a recreated view reuses them instead of
	 * adding duplicate tabs.
	 */
	private List<Subject> 			mSubjectsInfos = new ArrayList<Subject>();//的tab名称
	/**
	 * One placeholder view per subject. The subject pager only drives the tab strip; the list
	 * below shows the content.
	 */
	private List<View> 				pagerList;
	/**
	 * Banners currently applied to the carousel. Stays null until the first banner event arrives.
	 * Auto-scroll is only started or stopped when it holds more than one banner.
	 */
	private List<Banner> 			mBanners;

	private CourseAdpater 			adapter;
	/**
	 * Subject id of the selected tab. It is passed to every list load and is appended to the event
	 * key to filter results.
	 */
	private int tjwID;
	private boolean isPageChanged;
	public BaseTopBar 				btb_top;
	private BannerView mCurrBannerForBlur;

	private RelativeLayout 			viewPagerContainer;
	private RelativeLayout 			errorViewContainer;
	/**
	 * Last non-empty list data received. Together with bannerList it decides whether a network
	 * change triggers a reload.
	 */
	HomeCouponListData coupondata;
	/**
	 * Last non-empty banner list shown. It stays null or empty while no banner has been displayed.
	 */
	List<Banner> bannerList;
	@Override
	protected ViewGroup onCreateDataView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_home, container, false);
		// Reset to 1 on every view creation to match the first tab, whose subject id is 1.
		tjwID = 1;
		initView();
		initTabView();
		return mRootView;
	}
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onPageStart(getActivityContext(), "饭小七_主界面");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPageEnd(getActivityContext(), "饭小七_主界面");
	}

	private void initView()
	{
		//标题栏添加按钮
		Drawable drawable = getResources().getDrawable(R.drawable.home_btn_arrow);//小箭头
		btb_top = (BaseTopBar) mRootView.findViewById(R.id.btb_top);
		//裁剪图片
		int width = getResources().getDimensionPixelOffset(R.dimen.px140);
		int imgHeight = getResources().getDimensionPixelOffset(R.dimen.px32);//图片长度
		LinearLayout.LayoutParams layoutLeftParams = new LinearLayout.LayoutParams(width, imgHeight);
		btb_top.getTopLeft().getButtonImage().setImageResource(R.drawable.home_navigation_ico);
		btb_top.getTopLeft().getButtonImage().setLayoutParams(layoutLeftParams);
		btb_top.getTopLeft().getButtonText().setVisibility(View.GONE);
		drawable.setBounds(1, 0, getResources().getDimensionPixelOffset(R.dimen.px20), getResources()
				.getDimensionPixelOffset(R.dimen.px12));
		//扫一扫
		int rightImgLength = getResources().getDimensionPixelOffset(R.dimen.px32);//图片长度
		LinearLayout.LayoutParams layoutRightParams = new LinearLayout.LayoutParams(rightImgLength, rightImgLength);
		btb_top.getTopRight().getButtonImage().setLayoutParams(layoutRightParams);
		btb_top.getTopRight().getButtonText().setVisibility(View.GONE);
		btb_top.getTopRight().setImageResource(R.drawable.public_btn_sweep);
		// The right button shows only an icon and opens the capture screen.
		btb_top.getTopRight().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ViewUtility.navigaToMipcaCaptureActivity(HomeFragment.this.getActivity());
			}
		});
		
		viewPager = (AutoScrollViewPager) mRootView.findViewById(R.id.view_pager);
		indicator = (IconPageIndicator) mRootView.findViewById(R.id.indicator);
		subjectViewPager = (ViewPager) mRootView.findViewById(R.id.subject_pager);
		subjectTabIndicator = (HomeTabPageIndicator) mRootView.findViewById(R.id.subject_indicator);
		viewPagerContainer = (RelativeLayout) mRootView.findViewById(R.id.homefragment_banner_pager_container);
		errorViewContainer = (RelativeLayout) mRootView.findViewById(R.id.homefragment_errorview_container);
		
		// The model tags its events with the bare class name. The list handlers append tjwID to
		// that key before comparing.
		HomeCoursesModel.getInstance().setEventKey(getLoadDataCompletedEventKey());
	}

	private void initTabView()
	{
		btb_top.getTopCenter().setText(getString(R.string.app_name));
		// The guard keeps subjects from being added twice when the view is recreated. In that case
		// the adapter is reattached in onStart, because the pager's adapter is then null.
		if (mSubjectsInfos.size() <= 0)
		{
			mSubjectsInfos.addAll(Arrays.asList(new Subject(1,getString(R.string.fanxq_buynow)),new Subject(2,getString(R.string.fanxq_buynow_Long_term))));

			pagerList = new ArrayList<View>();
			for (int i = 0; i < mSubjectsInfos.size(); i++)
			{
				pagerList.add(new View(getActivityContext()));
			}

			subjectViewPager.setAdapter(new SubjectViewPagerAdapter(pagerList, mSubjectsInfos));
			subjectTabIndicator.setViewPager(subjectViewPager);
		}

		subjectTabIndicator.setOnPageChangeListener(tabChangeListener);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected int getRefreshLoadMoreViewId()
	{
		return R.id.homefragment_listview;
	}

	@Override
	protected ViewGroup.LayoutParams getErrorViewLayoutParams()
	{
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Switches the list to the tab's subject. tjwID must be set before onRefreshData so that both
	 * the load and the expected event key use the new subject. The loading view is then placed in
	 * errorViewContainer while the load is pending.
	 */
	private ViewPager.OnPageChangeListener tabChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int position)
		{
			isPageChanged = true;
			Subject subject = mSubjectsInfos.get(position);
			tjwID = subject.video_subject_id;
			GlobalData.getInstance().setSelectedSubject(subject);
			onRefreshData();
			setupErrorView(getErrorViewContainer(errorViewContainer), getErrorViewLayoutParams());
			setupErrorView(BaseErrorView.ErrorType.Loading);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}
	};

	@Override
	public void onStart()
	{
		super.onStart();
		// Rebuilds the carousel when the view was recreated but banners were already received, so
		// the pager has no adapter yet.
		if (viewPager != null && viewPager.getAdapter() == null && mBanners != null)
		{
			viewPagerContainer.setVisibility(View.VISIBLE);
			bannerPagerAdapter = new BannerPagerAdapter(getActivityContext(), mBanners);
			bannerPagerAdapter.setInfiniteLoop(true);// 设置循环播放
			viewPager.setAdapter(bannerPagerAdapter);
			indicator.setVisibility(View.VISIBLE);
			indicator.setViewPager(viewPager);
		}

		// A single banner never scrolls. 2500 is the value passed to start auto-scrolling, here
		// and in the other restart paths.
		if (mBanners != null && mBanners.size() > 1)
		{
			viewPager.startAutoScroll(2500);
		}
		if (subjectViewPager != null && mSubjectsInfos != null && subjectViewPager.getAdapter() == null)
		{
			subjectViewPager.setAdapter(new SubjectViewPagerAdapter(pagerList, mSubjectsInfos));
			subjectTabIndicator.setViewPager(subjectViewPager);
			subjectTabIndicator.setOnPageChangeListener(tabChangeListener);
		}
	}

	@Override
	public void onStop()
	{
		// Uses the same condition as the start in onStart, so stop is only called when scrolling
		// could have been started.
		if (mBanners != null && mBanners.size() > 1)
		{
			viewPager.stopAutoScroll();
		}
		super.onStop();
	}

	@Override
	protected void onRefreshData()
	{
		// The container is shown first so the loading or error view stays visible until
		// hideErrorView. The list is always requested. Banners are requested only when a network
		// is connected, and a JSONException is only printed.
		errorViewContainer.setVisibility(View.VISIBLE);
		HomeCoursesModel.getInstance().loadVideoListData(tjwID);
		if (NetworkUtils.isConnected(FanXQApplication.getContext()))
		{
			try {
				HomeCoursesModel.getInstance().loadBannerData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onLoadMoreData()
	{
		HomeCoursesModel.getInstance().loadVideoListDataMore(tjwID);
	}

	/**
	 * Unlike onRefreshData, this requests banners even without a network check, then reloads the
	 * list.
	 */
	protected void onRefreshAllData()
	{
		//加载最新的数据
		try {
			HomeCoursesModel.getInstance().loadBannerData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HomeCoursesModel.getInstance().loadVideoListData(tjwID);
	}

	/**
	 * Reloads only the parts the model lacks: the list when it is null or has zero items, and the
	 * banners when they are null or empty.
	 */
	protected void onRefreshAllEmptyData()
	{
		
		//如果数据不正确，要求其重新加载
		if( HomeCoursesModel.getInstance().getVideoListData(tjwID) == null || HomeCoursesModel.getInstance().getVideoListData(tjwID).getCurrentSize() <=0)
		{
			HomeCoursesModel.getInstance().loadVideoListData(tjwID);
		}

		if( HomeCoursesModel.getInstance().getBanners() == null || HomeCoursesModel.getInstance().getBanners().size() ==0 )
		{
			try {
				HomeCoursesModel.getInstance().loadBannerData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Compared against the bare class name without tjwID. Each result type only shows a toast.
	 */
	public void onEvent(PayEvent event){
		if (event == null) return;
		
		if (!getLoadDataCompletedEventKey().equals(event.getEventKey())) return;
		switch (event.type) {
		case alipay_9000_success://支付成功
			ToastManager.getInstance().showToastCenter(getActivity(), "---------支付成功1");
			break;
		case alipay_8000_loading://正在处理中
			ToastManager.getInstance().showToastCenter(getActivity(), "---支付中2");
			break;
		case alipay_error://支付失败
			ToastManager.getInstance().showToastCenter(getActivity(), "支付失败3");
			break;

		default:
			break;
		}
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event)
	{
		if (event == null) return;
		// For example, with the second tab selected, only events keyed "HomeFragment2" pass. A
		// late response for the other subject is ignored.
		String eventKey = getLoadDataCompletedEventKey() + this.tjwID;
		if (!eventKey.equals(event.getEventKey())) return;

		// The list is read back from the model; the event only signals which load finished.
		HomeCouponListData data = HomeCoursesModel.getInstance().getVideoListData(tjwID);

		// LoadFromCache and Refresh fall through to default, so every load type is handled the
		// same way, except that a load more keeps the scroll position.
		switch (event.getType())
		{
		case LoadFromCache:
		case Refresh:

		default:
			// Non-empty data is stored, tagged with the subject id and shown. A load more keeps
			// the scroll position; every other type jumps to the top. Empty data hides the list
			// and shows the no-data view.
			if (data != null&&data.recdata!=null&&data.recdata.size()>0)
			{
				coupondata = data;
				listView.onRefreshComplete();
				data.dataType = tjwID;
				onLoadDataCompletedSuccess(data);
				if (event.getType() != LoadDataType.LoadMore)
					listView.setSelection(0);

			}
			else
			{
				listView.smoothScrollToPosition(0);
				listView.setVisibility(View.INVISIBLE);
				setupErrorView(BaseErrorView.ErrorType.NoData);
			}
			break;
		}
	}

	@Override
	public void onEvent(LoadDataErrorEvent event)
	{
		if (event == null) return;
		String eventKey = getLoadDataCompletedEventKey() + this.tjwID;
		if (!eventKey.equals(event.getEventKey())) return;
		// Events can arrive before the list view exists.
		if (listView == null) return;
		switch (event.getType())
		{
		// A failed refresh still shows whatever list the model already holds. Without data it
		// shows a network or generic error, depending on connectivity.
		case Refresh:
			listView.onRefreshComplete();
			HomeCouponListData data = HomeCoursesModel.getInstance().getVideoListData(tjwID);
			if (data != null && data.getCurrentSize() > 0)
			{
				onLoadDataCompletedSuccess(data);
			}
			else if (!NetworkUtils.isConnected(FanXQApplication.getContext()))
			{
				setupErrorView(BaseErrorView.ErrorType.NetworkNotAvailable);
			}
			else
			{
				setupErrorView(BaseErrorView.ErrorType.Error);
			}
			break;
		// The has-more flag is refreshed from the model. An offline failure is reported by toast
		// and leaves the list visible.
		case LoadMore:
			listView.setHas(getModel().hasMore());
			if (!NetworkUtils.isConnected(FanXQApplication.getContext()))
			{
				showToastCenter(R.string.no_internet_available);
			}
			break;
		// Clears the first-load-from-cache flag, then falls through to default.
		case LoadFromCache:
			isFirstLoadingWithCache = false;
		default:
			break;
		}
	}
	
	/**
	 * Failed banner loads are ignored. Once banners are shown, a cache result is skipped so it
	 * cannot replace a fresher network list. Before any banners exist, every successful result is
	 * applied.
	 */
	public void onEvent(LoadBannerCompletedEvent event)
	{
		if (event == null) return;
		
		if (!event.isSuccess) return;

		if (mBanners == null || mBanners.size()<=0){
			updatedBannerView();
		}
		else
		if(event.type != LoadDataType.LoadFromCache){
			updatedBannerView();
		}
	}
	
	/**
	 * Only redraws the rows; any event with a non-empty key triggers it.
	 */
	public void onEvent(VideoWatchCountChangedEvent event){
		if(event == null||TextUtils.isEmpty(event.getEventKey()))return;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Accepts only events keyed with this class name. It resumes a multi-banner carousel and
	 * reloads banners and list.
	 */
	public void onEvent(RefreshDataEvent event){
		if(event == null|| !HomeFragment.class.getSimpleName().equals(event.getEventKey()))return;
		if (mBanners != null && mBanners.size() > 1)
		{
			viewPager.startAutoScroll(2500);
		}
		onRefreshAllData();
	}
	/**
	 * Reloads only while the list or the banners have never been shown successfully.
	 */
	public void onEvent(NetConnectionChange event)
	{
		if(coupondata == null || bannerList==null||bannerList.size()==0){
			this.onRefreshData();
		}
	}
	
	@Override
	protected ModelBaseAdapter<HomeCoupon> getAdapter()
	{
		return adapter;
	}

	/**
	 * The adapter is created once and reattached to each new list view, so its data survives view
	 * recreation.
	 */
	@Override
	protected void initAdapter()
	{
		if (adapter == null)
		{
			adapter = new CourseAdpater(getActivityContext());
		}

		listView.setAdapter(adapter);
	}

	@Override
	protected ModelBase<HomeCouponListData> getModel()
	{
		return HomeCoursesModel.getInstance();
	}

	/**
	 * Pushes the current subject and event key into the shared model before loading.
	 */
	@Override
	protected void initModel()
	{
		HomeCoursesModel.getInstance().setTjwID(tjwID);
		HomeCoursesModel.getInstance().setEventKey(getLoadDataCompletedEventKey());
	}

	/**
	 * No cache load is requested for this screen.
	 */
	@Override
	protected boolean isNeedLoadDataFromCache()
	{
		return false;
	}

	@Override
	protected boolean isRefreshEnable()
	{
		return true;
	}

	@Override
	protected String getLoadDataCompletedEventKey()
	{
		return HomeFragment.class.getSimpleName();
	}

	/**
	 * The instanceof check skips positions whose item is not a coupon, such as a null item.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Object item = parent.getAdapter().getItem(position);
		if (item != null && item instanceof HomeCoupon)
		{
			ViewUtility.navigaToWebActivity(getActivity(),1,((HomeCoupon) item).coupon_id+"",((HomeCoupon) item).business_name,((HomeCoupon)item).coupon_name,((HomeCoupon)item).img,null,null);
		}
	}
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.top_default_bannerbar_bg:
			this.onRefreshAllEmptyData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hides the error view, shows the list and passes its rows and subject id to the adapter.
	 */
	private void onLoadDataCompletedSuccess(HomeCouponListData data)
	{
		hideErrorView();
		listView.setVisibility(View.VISIBLE);
		adapter.setData(data.recdata, data.dataType);
	}
	
	/**
	 * Also hides the container, which onRefreshData made visible.
	 */
	@Override
	public void hideErrorView()
	{
		super.hideErrorView();
		errorViewContainer.setVisibility(View.GONE);
	}

	/**
	 * Hides the loading indicator, clears mCurrBannerForBlur and resumes the carousel when it has
	 * several banners.
	 */
	public void onFinishRefresh()
	{
		mRootView.findViewById(R.id.point_loading).setVisibility(View.GONE);
		mCurrBannerForBlur = null;
		if (mBanners != null && mBanners.size() > 1)
		{
			viewPager.startAutoScroll(2500);
		}
	}

	public void onFragmentHide()
	{
		viewPager.stopAutoScroll();
	}

	/**
	 * The argument is ignored; the error view always goes into the fragment's own container.
	 */
	@Override
	protected ViewGroup getErrorViewContainer(ViewGroup container)
	{
		return errorViewContainer;
	}

	
	/**
	 * On the first call, the model's banners are adopted and treated as changed. Afterwards the
	 * carousel is rebuilt only when AppUtils.compare reports a difference. An empty or null list
	 * hides the container but keeps its layout space. One banner is shown without looping,
	 * indicator or scrolling. Two or more loop infinitely with an indicator, a duration factor of
	 * 4 and auto-scroll.
	 */
	private void updatedBannerView(){
		
		List<Banner> banners = HomeCoursesModel.getInstance().getBanners();
		boolean bannersChanged = true;
		if (mBanners == null)
		{
			//第一次加载banner
			bannersChanged = true;
			mBanners = banners;
		}
		else
		if (AppUtils.compare(mBanners, banners))
		{
			//banner没有更新
			bannersChanged = false;
		}
		else {
			//banner发生更新
			bannersChanged = true;
		}
		
		if (bannersChanged)
		{
			if (banners != null && banners.size() > 0)
			{
				bannerList = banners;
				viewPagerContainer.setVisibility(View.VISIBLE);
				bannerPagerAdapter = new BannerPagerAdapter(getActivityContext(), banners);
				if (banners.size() <= 1)
				{
					viewPager.setAdapter(bannerPagerAdapter);
					indicator.setVisibility(View.GONE);
				}
				else
				{
					bannerPagerAdapter.setInfiniteLoop(true);// 设置循环播放
					viewPager.setAdapter(bannerPagerAdapter);
					indicator.setVisibility(View.VISIBLE);
					indicator.setViewPager(viewPager);
					viewPager.setAutoScrollDurationFactor(4);
					viewPager.startAutoScroll(2500);
				}
			}
			else
			{
				viewPagerContainer.setVisibility(View.INVISIBLE);
			}
			mBanners = banners;
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A successful result for request code 100 sets the "city" extra as the left button text.
		// Without an Intent, nothing changes.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK)
		{
			if (data != null)
			{
				String cityName = data.getStringExtra("city");
				btb_top.getTopLeft().getButtonText().setText(cityName);
			}
		}
	}
}
