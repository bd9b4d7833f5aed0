/*
 * Shows the logged-in user's followed items in a refresh and load-more list. Each activity creates
 * its own UserAttentionModel tagged with a fixed event key. onEvent copies the model's recdata
 * into the adapter when an event with that key arrives, resetting the adapter's delete list on
 * refresh, and then passes every event to the base class. initRootView sets up the top bar before
 * the base setup runs.
 */
package com.dradatro.fanxq.activity.user;

import android.view.View;
import android.widget.BaseAdapter;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.RefreshLoadMoreListActivity;
import com.dradatro.fanxq.adapter.coupon.UserAttentionAdapter;
import com.dradatro.fanxq.model.UserAttentionModel;
import com.dradatro.fanxq.model.base.LoadDataCompletedEvent;
import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.base.ModelBase;
import com.dradatro.fanxq.model.contact.UserAttentionListData;
import com.dradatro.fanxq.view.BaseTopBar;

/**
 * 我的关注
 */
public class UserAttentionActivity extends RefreshLoadMoreListActivity<UserAttentionListData> {

	private static final String EVENT_KEY = "UserAttentionActivity";
	private UserAttentionModel model;
	private UserAttentionAdapter adapter;

	@Override
	public void initRootView() {
		BaseTopBar top_bar = (BaseTopBar) findViewById(R.id.btb_top);
		top_bar.getTopCenter().getButtonImage().setVisibility(View.GONE);
		top_bar.getTopCenter().setText(getResources().getString(R.string.user_attention_title));
		top_bar.getTopCenter().setClickable(false);
		top_bar.getTopLeft().getButtonImage().setImageResource(R.drawable.nav_back_normal);
		top_bar.getTopLeft().getButtonText().setVisibility(View.GONE);
		top_bar.getTopLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Called last, so the base setup runs after the bar is configured.
		super.initRootView();
	}

	@Override
	protected void initAdapter() {
		// The adapter receives the user as it is when the adapter is built.
		adapter = new UserAttentionAdapter(this, FanXQApplication.getUserInfo());
		listView.setAdapter(adapter);
	}

	@Override
	protected void initModel() {
		model = new UserAttentionModel();
		model.setEventKey(EVENT_KEY);
	}

	@Override
	public void onEvent(LoadDataCompletedEvent event) {
		if (EVENT_KEY.equals(event.getEventKey())) {
			if (event.getType() == LoadDataType.Refresh) {
				// Reset only on refresh; load-more results keep the delete list.
				adapter.initDeleteList();
			}
			// A null result gives the adapter null instead of recdata.
			adapter.setData(model.getResult() == null ? null : model.getResult().recdata);
		}
		// Runs for every event, including ones with other keys, after any adapter update.
		super.onEvent(event);
	}

	@Override
	protected BaseAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected ModelBase<UserAttentionListData> getModel() {
		return model;
	}

	@Override
	protected int getRefreshLoadMoreViewId() {
		return R.id.lv_user_attention;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_attention;
	}

	@Override
	protected int getRootViewId() {
		return R.id.ll_user_attention_root;
	}

	@Override
	protected boolean isNeedLoadDataFromCache() {
		return false;
	}

	@Override
	protected String getLoadDataCompletedEventKey() {
		// The same constant the model was tagged with in initModel.
		return EVENT_KEY;
	}
}
