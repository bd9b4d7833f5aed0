/*
 * Screen that reuses PlainActivity unchanged apart from supplying its own title.
 */
package com.dradatro.fanxq.activity.user;

import com.dradatro.fanxq.activity.PlainActivity;

/**
 * 类描述：邀请好友
 */
public class UserInviteFriendsActivity extends PlainActivity {

	@Override
	protected String getPlainTitle() {
		return "邀请好友";
	}
}
