/*
 * Lists coupons for one of two terms chosen by two toggle buttons. The current term and the cache
 * map live in the BuynowModel singleton, and showData reads the current term's list from there.
 * Switching term updates the model, redraws from what it already holds, shows the Loading view and
 * then asks for a refresh. onEvent filters completion events by this class's key, and refresh
 * results pick between the NoData view and the list by the model's isEmpty.
 */
package com.dradatro.fanxq.activity.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.fragment.shared.LazyRefreshLoadMoreListFragment;
import com.dradatro.fanxq.adapter.course.CourseAdpater;
import com.dradatro.fanxq.model.BuynowModel;
import com.dradatro.fanxq.model.base.LoadDataCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.model.contact.CouponListData;
import com.dradatro.fanxq.model.contact.HomeCoupon;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.shared.error.BaseErrorView;

import java.util.HashMap;

/**
 * 抢购：金牌限购（1）和金牌返现（2）两期代金券
 */
public class BuynowFragment extends LazyRefreshLoadMoreListFragment<CouponListData> implements View.OnClickListener {

	private CourseAdpater adapter;
	private Button btnTerm1, btnTerm2;

	@Override
	protected ViewGroup onCreateDataView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_buynow, container, false);
		btnTerm1 = (Button) rootView.findViewById(R.id.btn_buynow_term1);
		btnTerm2 = (Button) rootView.findViewById(R.id.btn_buynow_term2);
		btnTerm1.setOnClickListener(this);
		btnTerm2.setOnClickListener(this);
		btnTerm1.setSelected(true);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Any view other than btnTerm1 counts as term 2, so only these two buttons may use this
		// listener; tapping the term already shown does nothing.
		int term = v == btnTerm1 ? 1 : 2;
		if (term == BuynowModel.getInstance().getCurrentTerm()) {
			return;
		}
		BuynowModel.getInstance().setCurrentTerm(term);
		btnTerm1.setSelected(term == 1);
		btnTerm2.setSelected(term == 2);
		// Redraws at once from what the model holds for the new term, before the refresh result
		// arrives.
		showData();
		setupErrorView(BaseErrorView.ErrorType.Loading);
		onRefreshData();
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		if (event == null || !getLoadDataCompletedEventKey().equals(event.getEventKey()) || listView == null) {
			return;
		}
		// 列表存在cacheMap中，不在result里，刷新结果按isEmpty判断
		if (event.getType() == LoadDataType.Refresh) {
			mHasLoadedOnce = true;
			listView.onRefreshComplete();
			if (getModel().isEmpty()) {
				setupErrorView(BaseErrorView.ErrorType.NoData);
			} else {
				hideErrorView();
			}
		} else {
			// Non-refresh events, such as load-more results, still go through the base class.
			super.onEvent(event);
		}
		// Runs for every event with this key, refresh or not, so the adapter mirrors the current
		// term's data.
		showData();
	}

	private void showData() {
		CouponListData data = BuynowModel.getInstance().getCouponListData();
		// A missing entry for the term reaches the adapter as null.
		adapter.setData(data == null ? null : data.recdata, BuynowModel.getInstance().getCurrentTerm());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = ((Adapter) parent.getAdapter()).getItem(position);
		if (item instanceof HomeCoupon) {
			HomeCoupon coupon = (HomeCoupon) item;
			// The 1 is the typeid value that WebActivity treats as coupon detail; coupon_id + ""
			// turns the id into text.
			ViewUtility.navigaToWebActivity(getActivity(), 1, coupon.coupon_id + "", coupon.business_name,
					coupon.coupon_name, coupon.img, null, null);
		}
	}

	@Override
	protected ModelBase<CouponListData> getModel() {
		return BuynowModel.getInstance();
	}

	@Override
	protected void initModel() {
		// The shared cache map is created only once; later fragments reuse whatever lists it
		// already holds.
		if (BuynowModel.getCacheMap() == null) {
			BuynowModel.getInstance().setCacheMap(new HashMap<String, CouponListData>());
		}
		// 0 means no term chosen yet, so it defaults to term 1; a term kept from an earlier visit
		// is left as it is.
		if (BuynowModel.getInstance().getCurrentTerm() == 0) {
			BuynowModel.getInstance().setCurrentTerm(1);
		}
		BuynowModel.getInstance().setEventKey(getLoadDataCompletedEventKey());
	}

	@Override
	protected BaseAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected void initAdapter() {
		if (adapter == null) {
			adapter = new CourseAdpater(getActivityContext());
		}
		listView.setAdapter(adapter);
	}

	@Override
	protected String getLoadDataCompletedEventKey() {
		return BuynowFragment.class.getSimpleName();
	}

	@Override
	protected int getRefreshLoadMoreViewId() {
		return R.id.buynow_listview;
	}

	@Override
	protected ViewGroup getErrorViewContainer(ViewGroup rootView) {
		// Error views are added to buynow_list_container instead of the whole root view.
		return (ViewGroup) rootView.findViewById(R.id.buynow_list_container);
	}

	@Override
	protected boolean isNeedLoadDataFromCache() {
		return false;
	}

	@Override
	protected void lazySetActivityListener() {
	}
}
