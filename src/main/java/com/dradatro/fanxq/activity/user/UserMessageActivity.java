/*
 * Shows, in a list, the messages that JPushUtil returns for the user. They are loaded once in
 * initView and reloaded on every MessageEvent received through EventBus. Registration happens in
 * onCreate and is undone in onDestroy, so events are delivered only between those two calls.
 */
package com.dradatro.fanxq.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatro.fanxq.JPush.JPushUtil;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.adapter.user.UserMassageAdapter;
import com.dradatro.fanxq.bean.MessageEvent;
import com.dradatro.fanxq.model.contact.Message;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.widget.CustomListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserMessageActivity extends BaseActivity {

	private CustomListView messageListView;
	private UserMassageAdapter adapter;
	private List<Message> listMessage;
	private BaseTopBar top_bar;
	/**
	 * The back arrow closes the screen.
	 */
	View.OnClickListener back_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		setContentView(R.layout.activity_user_message);
		initView();
	}

	private void initView() {
		messageListView = (CustomListView) findViewById(R.id.message_list);

		top_bar = (BaseTopBar) findViewById(R.id.btb_top);
		top_bar.getTopCenter().getButtonImage().setVisibility(View.GONE);
		top_bar.getTopCenter().setText(
				getResources().getString(R.string.user_massage_title));
		top_bar.getTopCenter().setClickable(false);
		top_bar.getTopLeft().getButtonImage()
				.setImageDrawable(
						getResources().getDrawable(
								R.drawable.nav_back_normal));
		// Sizes the back icon from fixed dimension resources instead of its drawable size.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		param.width = getResources().getDimensionPixelOffset(
				R.dimen.px22_sp);
		param.height = getResources().getDimensionPixelOffset(
				R.dimen.px40);
		top_bar.getTopLeft().getButtonImage().setLayoutParams(param);

		top_bar.getTopLeft().getButtonText().setVisibility(View.GONE);
		top_bar.getTopLeft().setOnClickListener(back_listener);
		// A full read of all the user's messages; the adapter receives the whole list rather than
		// additions.
		listMessage = new JPushUtil(this).getALLMessageListByUser();
		adapter = new UserMassageAdapter(this);
		adapter.setData(listMessage);
		messageListView.setAdapter(adapter);

	}

	/**
	 * Called by EventBus for each posted MessageEvent; it re-reads the full list and tells the
	 * adapter to redraw.
	 */
	public void onEvent(MessageEvent event) {
		listMessage = new JPushUtil(this).getALLMessageListByUser();
		adapter.setData(listMessage);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
