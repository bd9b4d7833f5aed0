/*
 * Shows the logged-in user's nickname and lets the user change it: tapping the nickname row opens
 * a nickname editor for a result, and a RESULT_OK reply is sent to the server as a Volley POST.
 * The shown text and the global UserInfo change only when the server reports success; any other
 * reply or a network error shows a toast. Every path reads FanXQApplication.getUserInfo() without
 * a null check, so the screen needs a logged-in user.
 */
package com.dradatro.fanxq.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.api.API;
import com.dradatro.fanxq.model.contact.UserProfile;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.network.VolleyErrorHelper;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.BaseTopBar;

import java.util.HashMap;

/**
 * 修改个人资料（昵称）
 */
public class UserEditInfoActivity extends BaseActivity {

	/**
	 * Request code that onActivityResult matches to recognise the nickname editor's reply.
	 */
	private static final int CODE_NICKNAME = 1;

	private TextView tvNickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_edit_info);
		BaseTopBar btb_top = (BaseTopBar) findViewById(R.id.btb_top);
		btb_top.getTopLeft().setImageResource(R.drawable.nav_back_normal);
		btb_top.getTopLeft().getButtonText().setVisibility(View.GONE);
		btb_top.getTopLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btb_top.getTopCenter().setText("个人资料");
		tvNickname = (TextView) findViewById(R.id.tv_edit_nickname);
		tvNickname.setText(FanXQApplication.getUserInfo().nickname);
		findViewById(R.id.layout_edit_nickname).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickname = FanXQApplication.getUserInfo().nickname;
				// A null nickname reaches the editor as an empty string.
				ViewUtility.navigattoUserNicknameEditActivity(UserEditInfoActivity.this, CODE_NICKNAME,
						nickname == null ? "" : nickname);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CODE_NICKNAME && resultCode == RESULT_OK && data != null) {
			// A reply without the nickname extra passes null on to saveNickname.
			saveNickname(data.getStringExtra("nickname"));
		}
	}

	/** 把新昵称保存到服务器，成功后显示 */
	private void saveNickname(String nickname) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", FanXQApplication.getUserInfo().userName);
		params.put("nickname", nickname);
		GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.POST, API.editUserInfo,
				UserProfile.class, params, new Response.Listener<UserProfile>() {
					@Override
					public void onResponse(UserProfile data) {
						if (data != null && data.isUserSeccuss()) {
							// Updates the shared UserInfo in place so other screens see the
							// change, using the value the server returned rather than the one
							// requested.
							FanXQApplication.getUserInfo().nickname = data.result.nickname;
							tvNickname.setText(data.result.nickname);
						} else {
							showToastCenter(R.string.fanxq_web_false);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showToastCenter(VolleyErrorHelper.getMessage(error, UserEditInfoActivity.this));
					}
				});
		RequestManager.addRequest(request, this);
	}
}
