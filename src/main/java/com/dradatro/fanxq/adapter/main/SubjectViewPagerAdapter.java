/*
 * Adds a parallel list of Subject records to WelcomeViewPagerAdapter's page views, looked up by
 * the same page position.
 */
package com.dradatro.fanxq.adapter.main;

import android.view.View;

import com.dradatro.fanxq.model.contact.Subject;
import com.dradatro.fanxq.view.shared.WelcomeViewPagerAdapter;

import java.util.List;

/**
 * 首页专题页（每个专题一页，页面同WelcomeViewPagerAdapter）
 */
public class SubjectViewPagerAdapter extends WelcomeViewPagerAdapter {

	private List<Subject> subjects;

	public SubjectViewPagerAdapter(List<View> views, List<Subject> subjects) {
		super(views);
		this.subjects = subjects;
	}

	/**
	 * No bounds check, so the subject list must be as long as the views list.
	 */
	public Subject getSubject(int position) {
		return subjects.get(position);
	}
}
