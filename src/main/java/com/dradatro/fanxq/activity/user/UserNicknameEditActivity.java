/*
 * Lets the user edit a nickname passed in the "nickname" extra and returns the edited value to the
 * caller as the activity result. A text watcher keeps the nickname field trimmed and shows how
 * many of 15 characters remain. The top-bar done button and the OK button both return RESULT_OK
 * with that value, while an empty value only shows a tip dialog. Back and the top-left button
 * return RESULT_CANCELED.
 */
package com.dradatro.fanxq.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.util.DialogUtils;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.widget.CustomeDialog;
import com.dradatro.fanxq.view.widget.EditTextWithDel;

/**
 * 用户编辑昵称界面
 */
public class UserNicknameEditActivity extends BaseActivity {

	private BaseTopBar btb_top;
	private EditTextWithDel etw_user_nickname;
	private TextView tvNameLength;
	private Button okButton;
	private String nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_edit_nickname);
		// The extra is used directly as the starting value and is trimmed only after the first
		// edit.
		nickname = getIntent().getStringExtra("nickname");
		initView();
	}

	private void initView(){
		btb_top = (BaseTopBar) findViewById(R.id.btb_top);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		btb_top.getTopLeft().getButtonImage()
				.setBackgroundResource(R.drawable.nav_back_normal);
		params.width = getResources().getDimensionPixelOffset(
				R.dimen.px22_sp);
		params.height = getResources().getDimensionPixelOffset(
				R.dimen.px40);
		btb_top.getTopLeft().getButtonImage().setLayoutParams(params);
		btb_top.getTopLeft().getButtonText().setVisibility(View.GONE);
		btb_top.getTopCenter().setText("编辑昵称");
		btb_top.getTopLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		btb_top.getTopRight().getButtonImage().setVisibility(View.GONE);
		btb_top.getTopRight().setText("完成");
		btb_top.getTopRight().setTextSize(14f);
		// Done returns the current nickname; an empty value keeps the screen open with a tip
		// dialog whose clicks do nothing.
		btb_top.getTopRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(nickname.length() == 0)) {
					Intent it = new Intent();
					it.putExtra("nickname", nickname);
					setResult(RESULT_OK, it);
					finish();
				} else {
					DialogUtils.dialogSigleButtonMessage(
							UserNicknameEditActivity.this,
							getString(R.string.fanxq_tip),
							getString(R.string.fanxq_no_nickname_message),
							new CustomeDialog.OnCustomeDialogClickListener() {
								@Override
								public void onCustomeDialogClick(
										CustomeDialog.CustomeDialogClickType type) {
								}
							});
				}
			}
		});
		etw_user_nickname = (EditTextWithDel) findViewById(R.id.etw_user_nickname);
		tvNameLength = (TextView) findViewById(R.id.tv_length);
		okButton = (Button) findViewById(R.id.btn_ok);
		// Set before the watcher is added, so this initial text updates neither nickname nor the
		// length label.
		etw_user_nickname.setText(nickname);
		// Places the cursor after the existing text.
		if (!(nickname.length() == 0)) {
			etw_user_nickname.setSelection(nickname.length());
		}
		etw_user_nickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so leading or trailing spaces do not count toward the length.
				nickname = etw_user_nickname.getText().toString().trim();
				int length = nickname.length();
				// For example, 3 characters gives "12 remaining"; above 15 the label keeps its
				// previous value.
				if (length <= 15) {
					tvNameLength.setText("还可以输入" + (15 - length) + "个字");
				}
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (nickname.length() == 0) {
					// Reuses the done button's empty check, so both buttons show the same tip.
					btb_top.getTopRight().performClick();
					return;
				}
				Intent it = new Intent();
				it.putExtra("nickname", nickname);
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Reports cancellation, so the caller receives no nickname.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
