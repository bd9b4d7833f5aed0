/*
 * Lists activities from the shared ActivityFragmentModel singleton in a lazily loaded
 * pull-to-refresh list. initModel resets the shared page counters only while the model has no
 * result and tags the model with this class's event key. The base class drives the loads, and
 * onEvent copies the model's item list into the adapter when a LoadDataCompletedEvent with that
 * key arrives. Tapping an item with a non-empty url opens it in the web screen.
 */
package com.dradatro.fanxq.activity.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.fragment.shared.LazyRefreshLoadMoreListFragment;
import com.dradatro.fanxq.adapter.shared.ModelBaseAdapter;
import com.dradatro.fanxq.model.ActivityFragmentModel;
import com.dradatro.fanxq.model.base.LoadDataCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.model.contact.ActivityData;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.util.ImageRender;
import com.dradatro.fanxq.util.ViewUtility;

import java.util.Map;

/**
 * 活动列表
 */
public class ActivityFragment extends LazyRefreshLoadMoreListFragment<ActivityData> {

	private ActivityAdapter adapter;

	@Override
	protected ViewGroup onCreateDataView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return (ViewGroup) inflater.inflate(R.layout.fragment_activity, container, false);
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		// The base class handles the event first; the checks below then stop events with another
		// key, or ones arriving while listView is null, from touching this adapter.
		super.onEvent(event);
		if (event == null || !getLoadDataCompletedEventKey().equals(event.getEventKey()) || listView == null) {
			return;
		}
		if (event.getType() == LoadDataType.Refresh) {
			// Set only by refresh results, not by load-more results.
			mHasLoadedOnce = true;
		}
		ActivityData data = ActivityFragmentModel.getInstance().getResult();
		adapter.setData(data == null ? null : data.list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through the parent's adapter keeps the position consistent with any header rows
		// the list adds; the instanceof check skips rows that are not items.
		Object item = ((Adapter) parent.getAdapter()).getItem(position);
		if (item instanceof ActivityData.Item && !TextUtils.isEmpty(((ActivityData.Item) item).url)) {
			ViewUtility.navigaUserToWebActivity(getActivity(), ((ActivityData.Item) item).url);
		}
	}

	@Override
	protected ModelBase<ActivityData> getModel() {
		return ActivityFragmentModel.getInstance();
	}

	@Override
	protected void initModel() {
		// 分页状态是共享的静态值，首次加载从第一页开始
		if (ActivityFragmentModel.getInstance().getResult() == null) {
			// Once a result exists, re-creating the fragment keeps the current paging instead of
			// starting from the first page.
			ContractBase.initPageData();
		}
		ActivityFragmentModel.getInstance().setEventKey(getLoadDataCompletedEventKey());
	}

	@Override
	protected BaseAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected void initAdapter() {
		if (adapter == null) {
			// The adapter outlives view re-creation; only the new list view is attached to it.
			adapter = new ActivityAdapter(getActivityContext());
		}
		listView.setAdapter(adapter);
	}

	@Override
	protected String getLoadDataCompletedEventKey() {
		// The model stamps this key on its completion events, and onEvent compares against it, so
		// both must use the same value.
		return ActivityFragment.class.getSimpleName();
	}

	@Override
	protected int getRefreshLoadMoreViewId() {
		return R.id.activity_listview;
	}

	@Override
	protected boolean isNeedLoadDataFromCache() {
		return false;
	}

	@Override
	protected void lazySetActivityListener() {
	}

	/**
	 * findViews stores the row's image and title views under the keys "img" and "title", and
	 * setValues reads them back by the same keys, so the two methods must stay in step.
	 */
	private static class ActivityAdapter extends ModelBaseAdapter<ActivityData.Item> {

		ActivityAdapter(Context context) {
			super(context);
		}

		@Override
		public void findViews(Map<String, View> widgets, int position, View convertView) {
			widgets.put("img", convertView.findViewById(R.id.iv_activity_img));
			widgets.put("title", convertView.findViewById(R.id.tv_activity_title));
		}

		@Override
		public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
			ActivityData.Item item = mDatas.get(position);
			((TextView) widgets.get("title")).setText(item.title);
			ImageRender.getInstance().setImage((ImageView) widgets.get("img"), item.img,
					R.drawable.public_img_default_load_gallery);
		}

		@Override
		public View setAdapterLayout(LayoutInflater inflater, int position) {
			return inflater.inflate(R.layout.item_activity, null);
		}
	}
}
