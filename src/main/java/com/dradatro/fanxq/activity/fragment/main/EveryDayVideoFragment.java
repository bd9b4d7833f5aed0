/*
 * Shows the daily video layout and switches the host activity between portrait and landscape when
 * a DirectionEvent carrying this class's simple name arrives. Registration lasts from onCreate to
 * onDestroy, so events are still received while the view is destroyed but the fragment is kept.
 */
package com.dradatro.fanxq.activity.fragment.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.fragment.BaseFragment;
import com.dradatro.fanxq.bean.DirectionEvent;

import de.greenrobot.event.EventBus;

/**
 * 每日视频
 */
public class EveryDayVideoFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_everyday_video, container, false);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** 横竖屏切换 */
	public void onEvent(DirectionEvent event) {
		// Events for other screens are ignored; an action type other than Vertical or Transverse
		// changes nothing.
		if (!EveryDayVideoFragment.class.getSimpleName().equals(event.getEventKey())) {
			return;
		}
		if (event.type == DirectionEvent.ActionType.Vertical) {
			// Uses the activity stored in onAttach.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (event.type == DirectionEvent.ActionType.Transverse) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
