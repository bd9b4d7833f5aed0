package com.dradatro.fanxq.adapter.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.fanxq.model.contact.Subject;

import java.util.List;

/**
 * 首页专题页（每个专题一页）
 */
public class SubjectViewPagerAdapter extends PagerAdapter {

	private List<View> views;
	private List<Subject> subjects;

	public SubjectViewPagerAdapter(List<View> views, List<Subject> subjects) {
		this.views = views;
		this.subjects = subjects;
	}

	public Subject getSubject(int position) {
		return subjects.get(position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
