/*
 * Drives a three-step phone registration: entering a phone number and accepting the protocol,
 * submitting an SMS verification code, then setting a password. The three step pages sit in a
 * pager, and each step advances only when the server answers a POST request with success, at which
 * point the step indicator views are recoloured and re-selected. One text watcher copies all four
 * input fields into string fields on every edit and recalculates which buttons are enabled. One
 * click listener dispatches by view id to the handlers that build and queue the requests. After a
 * code is sent, a sixty-second countdown locks the resend control, and pending requests are
 * cancelled when the activity stops.
 */
package com.dradatro.fanxq.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.UserProfile;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.network.VolleyErrorHelper;
import com.dradatro.fanxq.setting.UserPreHelper;
import com.dradatro.fanxq.util.BigDataStatisticsUtils;
import com.dradatro.fanxq.util.DialogUtils;
import com.dradatro.fanxq.util.LoginActivityAdminUtils;
import com.dradatro.fanxq.util.StringUtils;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.BaseViewPager;
import com.dradatro.fanxq.view.widget.CustomeDialog;
import com.dradatro.fanxq.view.widget.DialogManager;
import com.pridenix.dumping.DumplingInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the three inflated step pages, their input and button views, the trimmed input values and
 * the countdown shared by the request callbacks.
 */
public class UserRegisterActivity extends BaseActivity {

	/** 第一个view页里组件  */
	private Button sendCodeButton;

	/** 第二个view页里组件  */
	private Button submitCodeButton;
	/**
	 * The code input and the resend control both live on the second page.
	 */
	private EditText registInputVerificationCode;
	private TextView sendRegisterVCode;
	
	private BaseTopBar btb_top;
	private BaseViewPager viewPager;//导航容器
	private List<LinearLayout> pageLists;//各自页面的集合
	private MyAdapter adapter;// 容器适配器
	/**
	 * These four values are trimmed copies of the input fields, refreshed together by textWatcher;
	 * they stay null until the first edit in any field.
	 */
	private String mPhoneNum;
	private String mVerificationCode;
	private String mPwd;
	private String mRePwd;
	private Button confirmPwdButton;
	private ImageView imageView1,imageView2;
	private TextView textView1 , textView2 , textView3 ,textView1_0 ,textView2_0, textView3_0 ;
	private EditText registInputPhoneText;//输入手机号码
	private EditText registInputPwd;//密码
	private EditText registInputRePwd;//重复密码
	/** 验证码倒计时  */
	private TimeCount mTimeCount;
	private boolean isCountdown = false;
	private CheckBox register_phone_protoclo_ckb;
	private LinearLayout registerPager1,registerPager2,registerPager3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before addListener, because addListener registers on views that
		// initViews looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		// Registered with the shared activity registry; it is removed again in onDestroy and by
		// the back button, and the registry's clearAll runs after a successful registration.
		LoginActivityAdminUtils.getInstance().addActivity(this);
		// Sixty seconds in total, ticking once a second; onTick shows whole seconds by integer
		// division, so 42500 ms remaining shows as 42.
		mTimeCount = new TimeCount(60000, 1000);
		initTopBar();
		initViews();
		addListener();
	}
	/**
	 * 初始化标题
	 */
	private void initTopBar() {
		btb_top = (BaseTopBar) findViewById(R.id.btb_top);
		// The back icon gets fixed pixel sizes from dimension resources, and its text is hidden,
		// leaving only the image.
		btb_top.getTopLeft().getButtonImage()
				.setBackgroundResource(R.drawable.nav_back_normal);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = this.getResources().getDimensionPixelOffset(
				R.dimen.px22_sp);
		params.height = this.getResources().getDimensionPixelOffset(R.dimen.px40);
		btb_top.getTopLeft().getButtonImage().setLayoutParams(params);
		btb_top.getTopLeft().getButtonText().setVisibility(View.GONE);
		btb_top.getTopLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back click only asks the registry to remove this activity; the click handler
				// itself makes no other call.
				LoginActivityAdminUtils.getInstance().removeActivity(UserRegisterActivity.this);
			}
		});
		btb_top.getTopCenter().setText(getString(R.string.login_phone_number_text));
	}
	private void addListener() {
		
		sendCodeButton.setOnClickListener(onClickListener);
		submitCodeButton.setOnClickListener(onClickListener);
		confirmPwdButton.setOnClickListener(onClickListener);
		sendRegisterVCode.setOnClickListener(onClickListener);
		registInputPhoneText.addTextChangedListener(textWatcher);
		registInputVerificationCode.addTextChangedListener(textWatcher);
		registInputPwd.addTextChangedListener(textWatcher);
		registInputRePwd.addTextChangedListener(textWatcher);
		
		// The whole checkbox row is clickable, and onClickListener toggles the box for it.
		registerPager1.findViewById(R.id.layout_checkBox).setOnClickListener(onClickListener);
	}
	
	private void initViews() {

		textView1_0 = (TextView) findViewById(R.id.textView1_0);
		textView2_0 = (TextView) findViewById(R.id.textView2_0);
		textView3_0 = (TextView) findViewById(R.id.textView3_0);
		
		
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		
		imageView1 = (ImageView) findViewById(R.id.imageView_1);
		imageView2 = (ImageView) findViewById(R.id.imageView_2);	
		
		// Step one is marked active from the start; the success callbacks later move the highlight
		// to steps two and three.
		textView1.setTextColor(getResources().getColor(R.color.app_color));
		textView1_0.setSelected(true);
		imageView1.setSelected(true);
		
		viewPager = (BaseViewPager) findViewById(R.id.vp_user_register_viewpager);
		// Page changes come only from the setCurrentItem calls in the success callbacks.
		viewPager.setNoScroll(true);
		
		pageLists = new ArrayList<LinearLayout>();
		
		// The pages are inflated without a parent and are attached later by
		// MyAdapter.instantiateItem.
		registerPager1 = (LinearLayout)View.inflate(this, R.layout.view_register_pager1, null);
		registerPager2 = (LinearLayout)View.inflate(this, R.layout.view_register_pager2, null);
		registerPager3 = (LinearLayout)View.inflate(this, R.layout.view_register_pager3, null);
		// Each lookup runs on its own page rather than on the activity, because the pages are not
		// yet part of the activity's view hierarchy here.
		registerPager1.findViewById(R.id.register_phone_protocol_tv).setOnClickListener(onClickListener);
		registInputPhoneText = (EditText) registerPager1.findViewById(R.id.et_register_input_phoneNum);
		registInputVerificationCode = (EditText) registerPager2.findViewById(R.id.et_input_verification_code);
		sendRegisterVCode = (TextView) registerPager2.findViewById(R.id.register_send_phone_code);
		registInputPwd = (EditText) registerPager3.findViewById(R.id.regist_pwd);
		registInputRePwd = (EditText) registerPager3.findViewById(R.id.re_regist_pwd);
		sendCodeButton = (Button) registerPager1.findViewById(R.id.send_verification_button);
		submitCodeButton = (Button) registerPager2.findViewById(R.id.submit_verification_button);
		confirmPwdButton = (Button) registerPager3.findViewById(R.id.bt_regist_confirm_pwd);
		pageLists.add(registerPager1);
		pageLists.add(registerPager2);
		pageLists.add(registerPager3);
		adapter = new MyAdapter();
		viewPager.setAdapter(adapter);
		// The checkbox must be found before buttonStateControl runs, since that method reads
		// isChecked; with every input still null, the first call disables the send and submit
		// buttons.
		register_phone_protoclo_ckb = (CheckBox)registerPager1.findViewById(R.id.register_phone_protoclo_ckb);
		buttonStateControl();
	}

	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// All four fields are re-read whichever one changed, so a single watcher can serve
			// every EditText.
			mPhoneNum = registInputPhoneText.getText().toString().trim();
			mVerificationCode = registInputVerificationCode.getText().toString().trim();
			mPwd = registInputPwd.getText().toString().trim();
			mRePwd = registInputRePwd.getText().toString().trim();
			buttonStateControl();
		}
	};

	/**
	 * Enables buttons from the current input. While no code is entered, the send button needs a
	 * phone value of exactly 11 characters plus a checked protocol box, the submit button is
	 * disabled, and the confirm button keeps its previous state. Once a code exists, submit is
	 * enabled, and confirm is enabled only for a password of 6 to 31 characters and a repeat of at
	 * least 6.
	 */
	protected void buttonStateControl() {
		if (mVerificationCode==null||mVerificationCode.length()==0) {
			if (mPhoneNum!=null&&mPhoneNum.length()==11&&register_phone_protoclo_ckb.isChecked()) {
				setButtonEnabled(sendCodeButton, true);
			} else{
				setButtonEnabled(sendCodeButton, false);
			}
			setButtonEnabled(submitCodeButton, false);
		}else  {
			if (mVerificationCode.length()==0) {
				setButtonEnabled(submitCodeButton, false); 
			}else {
				setButtonEnabled(submitCodeButton, true);  
				// Worked example: "abc123" (6 characters) passes, "abc12" (5) fails, and a
				// 32-character password fails the upper bound.
				if(mPwd!=null&&mRePwd!=null&&mPwd.length()>5&&mPwd.length()<32&&mRePwd.length()>5){
					setButtonEnabled(confirmPwdButton , true);  
				}else {
					setButtonEnabled(confirmPwdButton , false);	
				}
			}
			
		}
	}

	/**
	 * Takes a TextView so it serves both the Buttons and the resend TextView; besides toggling
	 * enabled, it swaps the background between the active and inactive shapes.
	 */
	protected void setButtonEnabled(TextView view, boolean isEnable) {
		if (isEnable) {
			view.setEnabled(true);
			view.setBackgroundResource(R.drawable.fanxq_public_bg_app_shape_selector);
		} else {
			view.setEnabled(false);
			view.setBackgroundResource(R.drawable.fanxq_button_no_activate_shape);
		}
	}


	/**
	 * Posts the number as both phone and userName. On success the pager moves to page two, the
	 * indicators switch, and the countdown starts. Four known failure codes each get a dialog, any
	 * other code shows nothing, and a null body goes to onSignInFailed.
	 */
	protected void sendRegisterVerificationCode(String phoneNumber) {
		
		Response.Listener<ContractBase> sendListener = new Response.Listener<ContractBase>() {
			@Override
			public void onResponse(ContractBase data) {
				if (data != null) {
					if (data.isUserSeccuss()) {
						// A resend from page two reaches this same callback, so it re-selects page
						// two and restarts the countdown.
						viewPager.setCurrentItem(1);
						textView1.setTextColor(getResources().getColor(R.color.fanxq_text_33_33_33));
						textView1_0.setSelected(false);
						imageView1.setSelected(false);
						textView2.setTextColor(getResources().getColor(R.color.app_color));
						textView2_0.setSelected(true);
						imageView2.setSelected(true);
						// The resend control stays disabled until TimeCount.onFinish enables it
						// again, and submit stays disabled until a code is typed.
						setButtonEnabled(sendRegisterVCode, false); 
						setButtonEnabled(submitCodeButton, false);
						mTimeCount.start();
					}else {
						if (ContractBase.STATUS_USER_EXISTS == data.code) {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提醒", "用户已存在",
									getResources().getString(R.string.ok_text),
									dialogClickListener);
						}else if (ContractBase.STATUS_USER_REQUEST_LACK == data.code) {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提示", "缺失参数",
									getResources().getString(R.string.ok_text),
									dialogClickListener);
						}else if (ContractBase.STATUS_USER_ERROR == data.code) {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提示", "验证码发送失败",
									getResources().getString(R.string.ok_text),
									dialogClickListener);
							
						}else if (ContractBase.STATUS_USER_MESSAGE_SEND_MAX_ERROR == data.code) {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提示", "超过最大发送次数",
									getResources().getString(R.string.ok_text),
									dialogClickListener);
						}
						
					}
					// Records the last response code in the shared field code.
					code = data.code;
		}else{
			onSignInFailed();
		}
	}
	};

		Response.ErrorListener sendErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			// On a network or parse error, any dialog shown through DialogManager is closed and
			// VolleyErrorHelper's message is toasted.
			DialogManager.getInstance(UserRegisterActivity.this)
					.dismissDialog();
			showToastCenter(VolleyErrorHelper.getMessage(error,
					UserRegisterActivity.this));
		}
	};

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phoneNumber);
		params.put("userName", phoneNumber);
		String url = "https://api.usercenter.example/registerCode";
		GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Method.POST, url,
				ContractBase.class, params, sendListener,sendErrorListener);
		// The request is queued with this activity, the same object onStop passes to cancelAll.
		RequestManager.addRequest(request, this);
	}
	/**
	 * 确认密码
	 * @param Pwd
	 * @param RePwd
	 */
	protected void onHandlerConfirmPwd(String Pwd , String RePwd) {
		// The inputs are already trimmed, so only inner spaces reach this check; for example, "ab
		// cdef" is rejected before the two passwords are compared.
		if ( Pwd.contains(" ")) {
			showToastCenter("密码中不能含有空格！");
		}else if ( Pwd .equals(RePwd)) {
			sendUserRegisterInfor2Server(Pwd);
		}else {
			showToastCenter("两次输入密码不相同，请重新输入");
		}
	}
	/**
	 * Last response code, written by each success listener when the body is non-null.
	 */
	private int code = 0;
	/**
	 * The user name comes from the mPhoneNum field rather than a parameter, so it is whatever the
	 * phone field held at click time.
	 */
	private void sendUserRegisterInfor2Server(String pwd) {
		Response.Listener<UserProfile> sendListener = new Response.Listener<UserProfile>() {
			@Override
			public void onResponse(UserProfile data) {
				if (data != null) {
					if (data.isUserSeccuss()) {
						
						//这里返回的是个人用户信息
						DumplingInterface.login(UserRegisterActivity.this, data.result.userName, data.result.id+"");
						BigDataStatisticsUtils.massiveDataStatist(BigDataStatisticsUtils.OpType.setPWD, UserRegisterActivity.this,data.result.id,data.result.userName);
						application.setUserInfo(data.result);
						UserPreHelper spHelper = UserPreHelper
								.getInstance(application);
						spHelper.setUserName(mPhoneNum);
						spHelper.setUserPwd(pwd);
						LoginActivityAdminUtils.getInstance().clearAll();
						
					} else {
						// A missing-parameter code gets a two-button dialog; every other failure
						// code shows a generic registration-failed dialog.
						if (ContractBase.STATUS_USER_REQUEST_LACK == data.code) {
							DialogUtils
									.dialogMessage(
											UserRegisterActivity.this,
											getResources().getString(
													R.string.dialog_login_failed_not_reg_tip),
											"", R.string.ok_text,
											R.string.login_goto_register,
											dialogClickListener);

						} else {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "注册失败",
									"", getResources().getString(R.string.ok_text),
									dialogClickListener);
						}
					}
					// A null body falls through this block silently, unlike the other two
					// listeners, which call onSignInFailed.
					code = data.code;

				}
			}
		};

		Response.ErrorListener sendErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("test", "登陆失败");
				DialogManager.getInstance(UserRegisterActivity.this)
						.dismissDialog();
				showToastCenter(VolleyErrorHelper.getMessage(error,
						UserRegisterActivity.this));
			}
		};

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", mPhoneNum);
		params.put("pwd", pwd);
		params.put("proIden", "YOUR_PRODUCT_ID");
		String url = "https://api.usercenter.example/registeredUser";
		GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(
				Method.POST, url, UserProfile.class, params, sendListener,
				sendErrorListener);
		RequestManager.addRequest(request, this);
	}

	/**
	 * 点击 提交验证码
	 * 
	 * @param verificationCode
	 * @param phoneNum
	 */
	protected void onHandlerSubmitRegisterCode(final String verificationCode, String phoneNum) {
		Response.Listener<ContractBase> sendListener = new Response.Listener<ContractBase>() {
			@Override
			public void onResponse(ContractBase data) {
				if (data != null) {
					if (data.isUserSeccuss()) {
						viewPager.setCurrentItem(2);
						textView2.setTextColor(getResources().getColor(R.color.fanxq_text_33_33_33));
						textView2_0.setSelected(false);
						imageView2.setSelected(false);
						textView3.setTextColor(getResources().getColor(R.color.app_color));
						textView3_0.setSelected(true);
					}else {
						if (data.code == ContractBase.STATUS_USER_ERROR) {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提示", getString(R.string.fanxq_regist_false),
									getResources().getString(R.string.ok_text),
									dialogClickListener);
						} else if (data.code == ContractBase.STATUS_USER_REQUEST_LACK) {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提示", getString(R.string.fanxq_defect_false),
									getResources().getString(R.string.ok_text),
									dialogClickListener);
						} else {
							DialogUtils.dialogSigleButtonMessage(
									UserRegisterActivity.this, "提示", getString(R.string.fanxq_web_false),
									getResources().getString(R.string.ok_text),
									dialogClickListener);
						}
					}
					code = data.code;
		}else{
			onSignInFailed();
		}
	}
	};
	
		Response.ErrorListener sendErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("test", "登陆失败");
			DialogManager.getInstance(UserRegisterActivity.this)
					.dismissDialog();
			showToastCenter(VolleyErrorHelper.getMessage(error,
					UserRegisterActivity.this));
		}
	};
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phoneNum);
		params.put("vcode", verificationCode);
		String url = "https://api.usercenter.example/validateCode";
		GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(Method.POST, url,
				ContractBase.class, params, sendListener,
				sendErrorListener);
		RequestManager.addRequest(request, this);
	}

	/**
	 * 给手机发送验证码
	 * 
	 * @param phoneNumber
	 */
	protected void onHandlerSendRegisterCode(String phoneNumber) {
		// Checks the full number format with StringUtils.isMobileNO, beyond the 11-character
		// length that enables the button; a rejected number only shows a toast.
		if (StringUtils.isMobileNO(phoneNumber)) {
			sendRegisterVerificationCode(phoneNumber);
		} else {
			ToastManager.getInstance().showToastCenter(
					UserRegisterActivity.this, "请输入正确的手机号");
		}

	}

	/**
	 * Both the page-one send button and the page-two resend control call the same send handler
	 * with the stored phone number.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case  R.id.send_verification_button :
				onHandlerSendRegisterCode(mPhoneNum);
				break;
				
			case R.id.register_send_phone_code:
				onHandlerSendRegisterCode(mPhoneNum);
				break;
			case  R.id.submit_verification_button :
				onHandlerSubmitRegisterCode(mVerificationCode,mPhoneNum);
				break ;
			case R.id.bt_regist_confirm_pwd:
				onHandlerConfirmPwd(mPwd , mRePwd);
				break ; 
			case R.id.layout_checkBox:
				// setChecked does not pass through textWatcher, so button states are recomputed
				// explicitly after the toggle.
				register_phone_protoclo_ckb.setChecked(!register_phone_protoclo_ckb.isChecked());
				buttonStateControl();
				break;
			case R.id.register_phone_protocol_tv:
				// Opens the protocol web page, passing 4 to ViewUtility.navigaUserToWebActivity.
				ViewUtility.navigaUserToWebActivity(UserRegisterActivity.this, 4);
				
				break;

			}
		}
	};
	
	/**
	 * Used when a response body arrives as null: it closes any DialogManager dialog and shows the
	 * login-failed message.
	 */
	private void onSignInFailed() {
		DialogManager.getInstance(this).dismissDialog();
		DialogUtils.dialogSigleButtonMessage(this, getResources()
				.getString(R.string.dialog_login_failed_tip), "", getResources()
				.getString(R.string.ok_text),
				dialogClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from updating the resend view after the activity is
		// gone.
		mTimeCount.cancel();
		LoginActivityAdminUtils.getInstance().removeActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Queued requests are cancelled whenever the activity stops, so a reply that would arrive
		// after leaving is dropped.
		RequestManager.cancelAll(this);
	}

	/**
	 * 注册步骤页面适配器
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count is always the three pages added in initViews.
			return pageLists.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return view == object;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the same pre-inflated page instead of creating a new one, so text typed on a
			// page is kept when the pager removes and re-adds it.
			View view = pageLists.get(position);
			container.addView(view);
			return view ;
		}

	}

	private CustomeDialog.OnCustomeDialogClickListener dialogClickListener = new CustomeDialog.OnCustomeDialogClickListener() {
		
		@Override
		public void onCustomeDialogClick(CustomeDialog.CustomeDialogClickType clickType) {
			// Neither click type triggers any further action here.
			switch (clickType) {
			case Cancel:
				break;
			case Ok:
				break;
			}
		}
	};
	
	
	/** 验证码倒计时timer*/
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			// The first argument is the total duration and the second is the tick interval, both
			// in milliseconds.
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// When the countdown ends, the control is relabelled and re-enabled so that a click
			// sends a new code through onClickListener.
			isCountdown = false;
			sendRegisterVCode.setText("重新验证");
			setButtonEnabled(sendRegisterVCode, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示

			isCountdown = true;
			// Shows the remaining whole seconds, for example 59000 ms remaining shows as 59.
			sendRegisterVCode.setText((millisUntilFinished / 1000) + "秒");

		}
	}
	
}
