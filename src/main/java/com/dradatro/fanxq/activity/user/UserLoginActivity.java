/*
 * Signs a user in with phone number and password. One text watcher keeps phoneNumber and password
 * in step with both inputs and enables the login button only when the form is complete. A click
 * checks the number and its failure count, then startSignIn posts the credentials and routes the
 * UserProfile reply to success or to a not-registered, wrong-password or generic dialog. The
 * shared field code records which reply last opened a dialog, so dialogClickListener knows where
 * OK leads. On success the credentials go to UserPreHelper and the application, a SignInEvent is
 * posted and the login screens are closed through LoginActivityAdminUtils.
 */
package com.dradatro.fanxq.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.bean.SignInEvent;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.UserProfile;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.network.VolleyErrorHelper;
import com.dradatro.fanxq.setting.UserPreHelper;
import com.dradatro.fanxq.util.BigDataStatisticsUtils;
import com.dradatro.fanxq.util.DialogUtils;
import com.dradatro.fanxq.util.LoginActivityAdminUtils;
import com.dradatro.fanxq.util.MyLogger;
import com.dradatro.fanxq.util.StringUtils;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.widget.CustomeDialog;
import com.dradatro.fanxq.view.widget.DialogManager;
import com.pridenix.dumping.DumplingInterface;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 用户登录界面
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * These mirror the two inputs: the text watcher rewrites both on each edit, so they start
     * empty and hold exactly what startSignIn sends.
     */
    private String phoneNumber = "";
    private String password = "";

    /**
     * A local value for code that is not a server status; it marks the dialog shown after too many
     * wrong passwords, so that OK opens password recovery.
     */
    private static final int LockAccount = 10086;
    private EditText userNameInput;
    private EditText pwdInput;
    private Button loginBtn;
    private TextView forgetTipView;
    private CheckBox register_phone_protoclo_ckb;
    private TextView quickLogin;
    // 记录各账号密码错误次数
    public static HashMap<String, Integer> mReadyLockAccount = new HashMap<String, Integer>();
    private BaseTopBar btb_top;
    private static final String TAG = UserLoginActivity.class.getSimpleName();
    /**
     * Checked by runnable; while it is false, the delayed task dismisses the loading dialog.
     */
    private boolean isIntoGetUserInfo = false;// 是否进入后台服务标识
    /**
     * Created in initViews and used only by onResume to schedule runnable.
     */
    private Handler cancelHandler;
    /**
     * Set in onPause and cleared in onResume, so the dismiss task is scheduled only when the
     * screen returns, not on its first start.
     */
    private boolean isPaused = false;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Both fields are re-read whichever input changed, because one watcher serves both
            // inputs.
            phoneNumber = userNameInput.getEditableText().toString();
            password = pwdInput.getEditableText().toString();
            loginBtnState();
        }
    };
    private LinearLayout layout_checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Joins this screen to the registry that clearAll later uses when cancel, back or a
        // successful sign-in leaves the login flow.
        LoginActivityAdminUtils.getInstance().addActivity(this);
        initTopBar();
        initViews();

    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    private void initTopBar() {
        btb_top = (BaseTopBar) findViewById(R.id.btb_top);
        btb_top.getTopLeft().getButtonImage().setVisibility(View.GONE);
        btb_top.getTopLeft().getButtonText().setText(getString(R.string.cancel_text));
        btb_top.getTopLeft().getButtonText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px28_sp));
        btb_top.getTopRight().getButtonText().setText(getString(R.string.login_phone_number_text));
        btb_top.getTopRight().getButtonText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px28_sp));
        // The right button opens the registration screen.
        btb_top.getTopRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtility.navigatoRegActivity(UserLoginActivity.this);
            }
        });
        // Cancel leaves the whole login flow through clearAll rather than finishing only this
        // screen.
        btb_top.getTopLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivityAdminUtils.getInstance().clearAll();
            }
        });
        btb_top.getTopCenter().setText(getString(R.string.login_account_text));
    }

    private void initViews() {
        userNameInput = (EditText) findViewById(R.id.login_username);
        pwdInput = (EditText) findViewById(R.id.login_password);
        loginBtn = (Button) findViewById(R.id.login_button);
        forgetTipView = (TextView) findViewById(R.id.login_forget_password_tip);
        register_phone_protoclo_ckb = (CheckBox) findViewById(R.id.register_phone_protoclo_ckb);
        quickLogin = (TextView) findViewById(R.id.login_no_password_tip);
        layout_checkbox = (LinearLayout) findViewById(R.id.layout_checkBox);
        layout_checkbox.setOnClickListener(onClickListener);
        loginBtn.setOnClickListener(onClickListener);
        forgetTipView.setOnClickListener(onClickListener);
        quickLogin.setOnClickListener(onClickListener);
        userNameInput.addTextChangedListener(textWatcher);
        pwdInput.addTextChangedListener(textWatcher);
        // Runs once so the button starts disabled while the fields are empty.
        loginBtnState();
        findViewById(R.id.register_phone_protocol_tv).setOnClickListener(onClickListener);
        cancelHandler = new Handler();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_no_password_tip:
                    ViewUtility.navigatoUserQuickLoginActivity(UserLoginActivity.this);
                    break;
                case R.id.login_forget_password_tip:
                    ViewUtility.navigatoForgetPWDActivity(UserLoginActivity.this);
                    break;
                case R.id.login_button:// 登录
                    // Passes the watcher-updated fields, not a fresh read of the inputs.
                    onHandleLoginBtnClick(phoneNumber, password);
                    break;
                case R.id.layout_checkBox:
                    // The whole row toggles the agreement box, and toggling it fires no text
                    // watcher, so the button state is refreshed here.
                    register_phone_protoclo_ckb.setChecked(!register_phone_protoclo_ckb.isChecked());
                    loginBtnState();
                    break;
                case R.id.register_phone_protocol_tv:
                    ViewUtility.navigatoUserProtocalActivity(UserLoginActivity.this);
                    break;
            }
        }
    };
    /**
     * 对话框点击事件
     */
    private CustomeDialog.OnCustomeDialogClickListener dialogClickListener = new CustomeDialog.OnCustomeDialogClickListener() {
        @Override
        public void onCustomeDialogClick(CustomeDialog.CustomeDialogClickType type) {
            switch (type) {
                case Ok:
                    // code holds the last server status or LockAccount; any other value makes OK
                    // just close the dialog, for example after a wrong-password reply.
                    switch (code) {
                        case 100://用户名不存在
                            ViewUtility.navigatoRegActivity(UserLoginActivity.this);
                            break;
                        case LockAccount:
                            ViewUtility.navigatoForgetPWDActivity(UserLoginActivity.this);
                            break;
                    }
                    break;
                case Cancel:
                    break;
            }
        }
    };
    /**
     * Written by onHandleLoginBtnClick and the response listener, read by dialogClickListener.
     */
    private int code = 0;

    private void onHandleLoginBtnClick(String phoneNumber, String password) {
        // A number that fails StringUtils.isMobileNO stops here with a toast, and no request is
        // sent.
        if (StringUtils.isMobileNO(phoneNumber)) {
            // The counter lives in the static mReadyLockAccount map, so every instance of this
            // screen shares it for the life of the process. Once a number has 5 recorded wrong
            // passwords, no request is sent and the dialog offers password recovery instead.
            if (mReadyLockAccount.containsKey(phoneNumber)
                    && mReadyLockAccount.get(phoneNumber)
                    >= 5) {
                code = LockAccount;
                // 密码错误达5次,提示找回密码
                DialogUtils.dialogMessage(UserLoginActivity.this, getResources()
                                .getString(R.string.dialog_login_failed_tip_added), "",
                        R.string.fanxq_find_password, R.string.cancel_text,
                        dialogClickListener);
            } else {
                //登陆
                startSignIn();
            }
        } else {
            ToastManager.getInstance().showToastCenter(this,
                    "请输入正确的手机号");
        }
    }

    private void startSignIn() {
        Response.Listener<UserProfile> sendListener = new Response.Listener<UserProfile>() {
            @Override
            public void onResponse(UserProfile data) {
                String codeText = data != null ? data.code + "" : "null";
                Log.i("test", codeText + "-------");
                if (data != null) {
                    // Stored before branching so the dialog's OK handler sees this reply's status.
                    code = data.code;
                    // 判断是否登录成功
                    if (data.isUserSeccuss()) {
                        // A successful login resets that number's failure counter.
                        if (mReadyLockAccount.containsKey(phoneNumber)) {
                            mReadyLockAccount.remove(phoneNumber);
                        }
                        onSignInSuccess(data);
                    } else if (ContractBase.STATUS_USER_NAME_NOT_EXISTS.intValue() == data.code) {
                        DialogUtils.dialogMessage(UserLoginActivity.this, getResources()
                                        .getString(R.string.dialog_login_failed_not_reg_tip),
                                "", R.string.login_goto_register,
                                R.string.cancel_text, dialogClickListener);
                    } else if (ContractBase.STATUS_USER_PSW_ERROR.intValue() == data.code) {
                        // Counts the failure for this number from 0 when it is absent. The first
                        // wrong password stores 1, and the fifth stores 5, which blocks the next
                        // click in onHandleLoginBtnClick.
                        int num = (mReadyLockAccount
                                .containsKey(phoneNumber)) ? mReadyLockAccount
                                .get(phoneNumber) : 0;
                        mReadyLockAccount.put(phoneNumber, num + 1);
                        DialogUtils.dialogSigleButtonMessage(UserLoginActivity.this, getResources()
                                        .getString(R.string.dialog_login_failed_tip),
                                "", getResources()
                                .getString(R.string.ok_text), dialogClickListener);
                    } else {
                        DialogUtils.dialogSigleButtonMessage(UserLoginActivity.this, getResources()
                                        .getString(R.string.user_login_tip_default),
                                "", getResources()
                                .getString(R.string.ok_text), dialogClickListener);
                    }
                } else {
                    // A null body is treated as a failed login.
                    onSignInFailed();
                }
            }
        };
        Response.ErrorListener sendErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("test", "登陆失败");
                // A network or parse failure closes the loading dialog and shows a message that
                // VolleyErrorHelper builds from the error.
                DialogManager.getInstance(UserLoginActivity.this).dismissDialog();
                ToastManager.getInstance().showToast(UserLoginActivity.this,
                        VolleyErrorHelper.getMessage(error, UserLoginActivity.this));
            }
        };

        // Form parameters of the POST: user name, password and a product identifier.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", phoneNumber);
        params.put("pwd", password);

        params.put("proIden", "YOUR_PRODUCT_ID");
        String URL_SIGN_IN = "https://api.ucenter.example/login";
        String URL_SIGN_IN_2 = String.format(
                URL_SIGN_IN,
                FanXQApplication.getDeviceId_2());
        GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(
                Request.Method.POST, URL_SIGN_IN_2, UserProfile.class, params,
                sendListener, sendErrorListener);
        // Queued with this activity as the tag argument; onStop passes the same activity to
        // RequestManager.cancelAll.
        RequestManager.addRequest(request, this);
    }

    private void onSignInSuccess(UserProfile data) {
        // Saves the credentials and clears any quick-login data and flag, so the stored login is
        // this password login.
        UserPreHelper spHelper = UserPreHelper.getInstance(application);
        spHelper.setUserName(phoneNumber);
        spHelper.setUserPwd(password);
        UserPreHelper.getInstance(this).setQuickUserInfo(null);
        //使快速登陆为无效
        UserPreHelper.getInstance(this).setUserQuick(false);
        // data.result must be non-null here; its id and userName feed DumplingInterface.login, the
        // application's user info and the liveness statistic.
        DumplingInterface.login(this, phoneNumber, data.result.id + "");
        application.setUserInfo(data.result);
        //应用的活跃度
        BigDataStatisticsUtils.massiveDataStatist(BigDataStatisticsUtils.OpType.loginLiveness, this, data.result.id,data.result.userName);
        // Subscribers hear of the sign-in before clearAll closes the login screens.
        EventBus.getDefault().post(new SignInEvent());
        DialogManager.getInstance(UserLoginActivity.this).dismissDialog();
        LoginActivityAdminUtils.getInstance().clearAll();
    }

    private void onSignInFailed() {
        DialogManager.getInstance(UserLoginActivity.this).dismissDialog();
        DialogUtils.dialogSigleButtonMessage(UserLoginActivity.this, getResources()
                        .getString(R.string.dialog_login_failed_tip),
                "", getResources()
                .getString(R.string.ok_text), dialogClickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only on a return from pause, a 1.5 s delayed task closes the loading dialog. Removing
        // the earlier callback first keeps repeated resumes from queuing several tasks.
        if (isPaused && cancelHandler != null) {
            cancelHandler.removeCallbacks(runnable);
            cancelHandler.postDelayed(runnable, 1500);
        }
        isPaused = false;
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 未进入获取用户信息流程时,关闭加载对话框
            if (!isIntoGetUserInfo) {
                DialogManager.getInstance(UserLoginActivity.this)
                        .dismissDialog();
                MyLogger.d(TAG, "dismissDialog runnable running ");
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this also clears the rest of the login flow.
        LoginActivityAdminUtils.getInstance().clearAll();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void loginBtnState() {
        // The button is enabled only with exactly 11 characters of number, a non-empty password
        // and the agreement box ticked. For example, a 10-digit number or an unticked box leaves
        // it disabled with the inactive background.
        if (phoneNumber.length() == 11 && password.length() != 0
                && register_phone_protoclo_ckb.isChecked()) {
            loginBtn.setBackgroundResource(R.drawable.fanxq_public_bg_app_shape_selector);
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.fanxq_button_no_activate_shape);
            loginBtn.setEnabled(false);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending sign-in requests added under this activity once it is no longer visible.
        RequestManager.cancelAll(this);
    }
}
