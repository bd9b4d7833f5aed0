/*
 * Binds HomeCoupon rows to CourseCard views. The whole inflated row is the card, and each bind
 * copies the adapter's dataType onto the card before handing it the coupon.
 */
package com.dradatro.fanxq.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.adapter.shared.ModelBaseAdapter;
import com.dradatro.fanxq.model.contact.HomeCoupon;
import com.dradatro.fanxq.view.course.CourseCard;

import java.util.List;
import java.util.Map;

/**
 * 代金券列表，每行一个CourseCard
 */
public class CourseAdpater extends ModelBaseAdapter<HomeCoupon> {

	/**
	 * Set only by the two-argument setData, and stays 0 if only the inherited one-argument setData
	 * is called.
	 */
	private int dataType;

	public CourseAdpater(Context context) {
		super(context);
	}

	public void setData(List<HomeCoupon> datas, int dataType) {
		this.dataType = dataType;
		setData(datas);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position, View convertView) {
		// The inflated row root itself is stored as the card, so the item layout's root must be a
		// CourseCard or the cast in setValues fails.
		widgets.put("card", convertView);
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		CourseCard card = (CourseCard) widgets.get("card");
		card.dataType = dataType;
		card.setData(mDatas.get(position));
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_course_card, null);
	}
}
