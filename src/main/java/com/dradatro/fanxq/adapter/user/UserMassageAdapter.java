/*
 * Message-list adapter. Rows inflate item_user_message, and the three text views are found once
 * and stored under the keys title, text and time. Each bind then writes the matching Message
 * fields into those views.
 */
package com.dradatro.fanxq.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.adapter.shared.BaseSimpleAdapter;
import com.dradatro.fanxq.model.contact.Message;

import java.util.Map;

/**
 * 我的消息列表：标题、内容、时间
 */
public class UserMassageAdapter extends BaseSimpleAdapter<Message> {

	public UserMassageAdapter(Context context) {
		super(context);
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.item_user_message, null);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position, View convertView) {
		// These keys must match the ones setValues reads back, or the lookups return null.
		widgets.put("title", convertView.findViewById(R.id.tv_message_title));
		widgets.put("text", convertView.findViewById(R.id.tv_message_text));
		widgets.put("time", convertView.findViewById(R.id.tv_message_time));
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		Message message = mDatas.get(position);
		((TextView) widgets.get("title")).setText(message.title);
		((TextView) widgets.get("text")).setText(message.text);
		((TextView) widgets.get("time")).setText(message.time);
	}
}
