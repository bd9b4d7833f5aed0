/*
 * Adds nothing to BaseSimpleAdapter; it only gives model adapters a common supertype.
 */
package com.dradatro.fanxq.adapter.shared;

import android.content.Context;

/**
 * 列表模型的适配器基类
 */
public abstract class ModelBaseAdapter<T> extends BaseSimpleAdapter<T> {

	public ModelBaseAdapter(Context context) {
		super(context);
	}
}
