/*
 * Template for ListView adapters backed by the adapter's own copy of the data. getView inflates a
 * row only when no recycled view is offered, and lets the subclass register widgets under string
 * keys in a ViewHolder stored as the row's tag. On every call, it then asks the subclass to bind
 * the item at that position, so recycled rows reuse the stored widget map.
 */
package com.dradatro.fanxq.adapter.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单列表适配器：子类给出行布局、查找控件、绑定数据
 */
public abstract class BaseSimpleAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas = new ArrayList<T>();
	protected LayoutInflater mInflater;

	public BaseSimpleAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setData(List<T> datas) {
		// Copies into a fresh list, so later changes to the caller's list do not show here; null
		// leaves the adapter empty.
		mDatas = new ArrayList<T>();
		if (datas != null) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across setData calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = setAdapterLayout(mInflater, position);
			holder = new ViewHolder();
			findViews(holder.widgets, position, convertView);
			// Keeping the holder on the view means findViews runs once per inflated row, not on
			// every bind.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setValues(convertView, holder, holder.widgets, position);
		return convertView;
	}

	public abstract void findViews(Map<String, View> widgets, int position, View convertView);

	public abstract void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position);

	public abstract View setAdapterLayout(LayoutInflater inflater, int position);

	public static class ViewHolder {
		public Map<String, View> widgets = new HashMap<String, View>();
	}
}
