/*
 * Exercises the account screens under Robolectric against the server from TestSupport.server(). It
 * covers the me tab in MainActivity signed out and signed in, and JPush notification broadcasts
 * counted as unread messages. It also covers JPush alias and tag setup, login checks with the lock
 * after five wrong passwords, the three-page register flow, the quick-login broadcast and the
 * nickname edit round trip. Activities are opened through start, which records their controllers,
 * and tearDown closes them and resets the static state the tests change. A SignIns subscriber on
 * the default EventBus counts sign-ins around every test.
 */
package com.dradatro.fanxq;

import static com.dradatro.fanxq.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.fanxq.activity.main.MainActivity;
import com.dradatro.fanxq.activity.order.UserOrderActivity;
import com.dradatro.fanxq.activity.user.*;
import com.dradatro.fanxq.activity.user.acitvi.UserActiviActivity;
import com.dradatro.fanxq.bean.SignInEvent;
import com.dradatro.fanxq.model.contact.Message;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.server.StandInServer;
import com.dradatro.fanxq.setting.UserPreHelper;
import com.dradatro.fanxq.util.LoginActivityAdminUtils;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.BaseViewPager;
import com.dradatro.fanxq.view.UserCenterItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.wallet.activity.W_HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

/** The me tab, login, register, quick login, push messages, nickname (stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * The server keeps this account between tests, so a test that changes its data, as the
     * nickname test does, must restore it.
     */
    private static final String SEED = "13800000001"; // account-data.json's user, password 123456
    private StandInServer server;
    /**
     * Every activity opened through start is kept here so tearDown can close it even when a test
     * fails midway.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();
    private final SignIns signIns = new SignIns();

    /**
     * EventBus subscriber that counts SignInEvent posts and keeps the throwable EventBus reports
     * in a SubscriberExceptionEvent when some handler throws. This EventBus finds handlers through
     * public methods named onEvent, so both must stay public with that name.
     */
    public static class SignIns {
        public int count;
        public Throwable failure;

        public void onEvent(SignInEvent e) {
            count++;
        }

        public void onEvent(SubscriberExceptionEvent e) {
            // Only the last failure is kept; the push test asserts it stays null after
            // MainActivity is recreated.
            failure = e.throwable;
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        // JUnit makes a new test instance per method, so each test starts with a fresh SignIns
        // whose count is 0.
        EventBus.getDefault().register(signIns);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(signIns);
        // Each controller is paused, stopped and destroyed in turn; one whose activity already
        // finished can throw, and the catch lets the remaining ones still be closed.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Static application state lives across tests in one process, so the sign-in, unread flag
        // and selected tab the tests change are reset here.
        app().setUserInfo(null);
        FanXQApplication.isNewMessage = 0;
        FanXQApplication.mainSelectedIndex = 0;
        JPushInterface.reset();
        UserLoginActivity.mReadyLockAccount.clear();
        LoginActivityAdminUtils.getInstance().clearAll();
    }

    private static FanXQApplication app() {
        return (FanXQApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the activity through its whole setup, records the controller for tearDown, and idles
     * the main looper so work posted during startup has run before the test looks at views.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Opens cls with a plain explicit intent carrying no extras.
     */
    private <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Signs in without any server call by putting a UserInfo on the application. The JPush test
     * relies on setUserInfo also setting the alias. Idling afterwards lets anything posted to the
     * main thread run.
     */
    private void signIn(String userName, String nickname) {
        UserInfo user = new UserInfo();
        user.id = 1;
        user.userName = userName;
        user.nickname = nickname;
        // The me-tab test checks that the avatar image load starts from this URL.
        user.src = "http://img.example/avatar/1.png";
        app().setUserInfo(user);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click, so handlers the click posts have run before the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle is needed: text watchers run inside setText, so button states can be asserted right
     * after typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the shadow's queue and returns its class, or null if
     * nothing was started. Because the intent is consumed, calling this once per click checks each
     * click's own screen.
     */
    private static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : classOf(i);
    }

    /**
     * A component whose class cannot be loaded fails the test with IllegalStateException rather
     * than returning null.
     */
    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when there is no dialog or the latest one is closed, so a waitFor on a title
     * never matches a dialog that was already dismissed.
     */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_title)).getText().toString();
    }

    /**
     * Expects a showing dialog with a dialog_ok view; presses it and idles so its click handler
     * has run.
     */
    private static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mode 0 is MODE_PRIVATE; the file named by UserPreHelper is where login and quick login save
     * the keys asserted below.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(UserPreHelper.PREF_NAME, 0);
    }

    /**
     * Imitates a JPush notification by broadcasting its received action with title and alert
     * extras. The idle lets the app's receivers handle it before the test counts messages.
     */
    private void push(String title, String text) {
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        i.putExtra(JPushInterface.EXTRA_ALERT, text);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The me-tab entries in order. The signed-in test pairs them by index with the screens they
     * open, so both arrays must keep the same order and length.
     */
    private static final int[] ITEMS = {R.id.user_wallet, R.id.user_attention, R.id.user_coupons, R.id.user_vantages,
            R.id.user_setting, R.id.user_activity, R.id.user_message};

    @Test
    public void meTabSignedOutLeadsEveryItemToLogin() {
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_info_center).getVisibility());
        for (int id : ITEMS) {
            // Signed out, every entry starts exactly one activity, the login screen.
            click(main, id);
            assertEquals(UserLoginActivity.class, next(main));
        }
        click(main, R.id.user_login_tip);
        assertEquals(UserLoginActivity.class, next(main));
    }

    @Test
    public void meTabSignedInShowsUserAndCountAndOpensScreens() {
        signIn(SEED, "小七");
        // Pushed before MainActivity exists; the tab must still show 1 unread once built.
        push("t1", "hello");
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.user_login_tip).getVisibility());
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) main.findViewById(R.id.iv_user_avatar))
                .startsWith("http://img.example/avatar/1.png"));
        assertEquals("小七", text(main, R.id.tv_user_nickname));
        // The account line is the label, two spaces and the user name.
        assertEquals("账号  " + SEED, text(main, R.id.tv_user_account));
        assertEquals("1", ((UserCenterItem) main.findViewById(R.id.user_message)).getRightTextView().getText().toString());
        Class<?>[] screens = {W_HomeActivity.class, UserAttentionActivity.class, UserOrderActivity.class, UserPointsActivity.class,
                UserSettingCenterActivity.class, UserActiviActivity.class, UserMessageActivity.class};
        for (int i = 0; i < ITEMS.length; i++) {
            click(main, ITEMS[i]);
            assertEquals(screens[i], next(main));
        }
        click(main, R.id.user_info_center);
        assertEquals(UserEditInfoActivity.class, next(main));

        signIn("13800000002", "八八"); // another account, nothing unread
        // The pause-to-resume cycle runs the restart, start and resume callbacks; by then the
        // count must be refreshed for the new user.
        controllers.get(0).pause().stop().restart().start().resume();
        assertEquals("", ((UserCenterItem) main.findViewById(R.id.user_message)).getRightTextView().getText().toString());
    }

    @Test
    public void pushMessageIsStoredCountedAndListed() {
        signIn(SEED, "小七");
        MainActivity main = start(MainActivity.class);
        // The fourth tab's icon switches to the new-message drawable when a push arrives.
        ImageView tabIcon = (ImageView) main.findViewById(R.id.iv_tab_4);
        push("优惠", "新券上架");
        // The push sets the static isNewMessage flag to 1; tearDown resets it.
        assertEquals(1, FanXQApplication.isNewMessage);
        assertEquals(R.drawable.nav_btn_personal_default_new_message, shadowOf(tabIcon.getDrawable()).getCreatedFromResId());
        TextView count = ((UserCenterItem) main.findViewById(R.id.user_message)).getRightTextView();
        assertEquals("1", count.getText().toString());
        push("活动", "周末活动");
        assertEquals("2", count.getText().toString());
        View oldTabBar = main.findViewById(R.id.tabbar);
        // recreate builds a new MainActivity. The old tab bar must have left EventBus, or the next
        // push would reach a view of the destroyed activity, and a throwing handler would appear
        // in signIns.failure.
        main = (MainActivity) controllers.get(0).recreate().get();
        assertFalse(EventBus.getDefault().isRegistered(oldTabBar));
        push("再来", "text");
        assertNull(signIns.failure);
        assertEquals("3", ((UserCenterItem) main.findViewById(R.id.user_message)).getRightTextView().getText().toString());

        UserMessageActivity messages = start(UserMessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.message_list);
        // Header and footer views are subtracted so only message rows are counted.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // A push while the list is open must appear in it without reopening the screen.
        push("第四条", "text4");
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Index 3 after the headers is the fourth row and holds the fourth push, so rows follow
        // arrival order.
        Message m = (Message) list.getAdapter().getItem(list.getHeaderViewsCount() + 3);
        assertEquals("第四条", m.title);
        // Each stored message carries the signed-in user name and status "1".
        assertEquals(SEED, m.user_id);
        assertEquals("1", m.status);
    }

    @Test
    public void jpushAliasAndTagAreSetAndRetriedOnTimeout() {
        // Result code 6002 is queued before signing in. With it, the alias stays null and a toast
        // appears, while the tag is still set. After 61 seconds of looper time, a later attempt
        // sets the alias.
        JPushInterface.setNextResultCode(6002);
        signIn(SEED, "小七"); // setUserInfo -> JPushUtil.settingJPushAlias
        assertNull(JPushInterface.getAlias());
        assertEquals("[fanxq]", String.valueOf(JPushInterface.getTags()));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        // Advancing the main looper 61 seconds runs the delayed retry of the alias call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(SEED, JPushInterface.getAlias());
    }

    @Test
    public void loginButtonStateAndPhoneCheck() {
        UserLoginActivity login = start(UserLoginActivity.class);
        // Ten digits leave the button disabled. Eleven enable it even though the number starts
        // with 2, and the phone check on click then refuses it with a toast.
        type(login, R.id.login_username, "1380000000");
        type(login, R.id.login_password, "x");
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        type(login, R.id.login_username, "23800000001");
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        // Unchecking the agreement box disables the button; the second click re-checks it.
        click(login, R.id.layout_checkBox);
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        click(login, R.id.layout_checkBox);
        click(login, R.id.login_button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        int[] links = {R.id.login_forget_password_tip, R.id.login_no_password_tip, R.id.register_phone_protocol_tv};
        Class<?>[] screens = {UserForgetPDWActivity.class, UserQuickLoginActivity.class, UserProtocolActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            assertEquals(screens[i], next(login));
        }
        ((BaseTopBar) login.findViewById(R.id.btb_top)).getTopRight().performClick();
        // The click on the top bar's right button just above must open registration.
        assertEquals(UserRegisterActivity.class, next(login));
    }

    @Test
    public void loginUnknownUserOffersRegisterAndFiveWrongPasswordsLock() {
        UserLoginActivity login = start(UserLoginActivity.class);
        // An unknown number gets the not-registered dialog, whose OK leads to registration.
        type(login, R.id.login_username, "13900000099");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_button);
        waitFor(() -> "该手机号尚未注册".equals(dialogTitle()));
        dialogOk();
        assertEquals(UserRegisterActivity.class, next(login));

        type(login, R.id.login_username, SEED);
        type(login, R.id.login_password, "wrong");
        // Five failed attempts; each one waits for the failure dialog and dismisses it before the
        // next.
        for (int i = 1; i <= 5; i++) {
            click(login, R.id.login_button);
            waitFor(() -> "登录失败".equals(dialogTitle()));
            dialogOk();
        }
        click(login, R.id.login_button); // no request: the lock dialog shows at once
        // The sixth attempt shows the lock tip; its OK opens password recovery, and nobody is
        // signed in.
        assertEquals(login.getString(R.string.dialog_login_failed_tip_added), dialogTitle());
        dialogOk();
        assertEquals(UserForgetPDWActivity.class, next(login));
        assertNull(FanXQApplication.getUserInfo());
    }

    @Test
    public void loginSuccessSignsInAndClosesLoginScreens() {
        UserLoginActivity login = start(UserLoginActivity.class);
        // The register screen is open too, since a successful login must finish both screens.
        UserRegisterActivity register = start(UserRegisterActivity.class);
        type(login, R.id.login_username, SEED);
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_button);
        waitFor(() -> FanXQApplication.getUserInfo() != null);
        assertEquals("小七", FanXQApplication.getUserInfo().nickname);
        // Login saves the user name and password under these keys in UserPreHelper's file.
        assertEquals(SEED, prefs().getString("userName", null));
        assertEquals("123456", prefs().getString("userPwd", null));
        // The alias is set after the sign-in itself, so it is waited on separately.
        waitFor(() -> SEED.equals(JPushInterface.getAlias()));
        // One login posts exactly one SignInEvent.
        assertEquals(1, signIns.count);
        assertTrue(login.isFinishing() && register.isFinishing());
    }

    @Test
    public void registerSendsCodeCountsDownChecksItAndSignsIn() {
        String phone = "13900000001";
        UserRegisterActivity reg = start(UserRegisterActivity.class);
        type(reg, R.id.et_register_input_phoneNum, phone);
        click(reg, R.id.send_verification_button);
        final BaseViewPager pager = (BaseViewPager) reg.findViewById(R.id.vp_user_register_viewpager);
        // Sending the code moves the pager to page 1, the code entry page.
        waitFor(() -> pager.getCurrentItem() == 1);
        TextView resend = (TextView) reg.findViewById(R.id.register_send_phone_code);
        // While the countdown runs, the resend button is disabled and its text ends in the seconds
        // unit.
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒"));
        // 61 seconds of looper time let the countdown finish and restore the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新验证", resend.getText().toString());
        click(reg, R.id.register_send_phone_code);
        waitFor(() -> !resend.isEnabled());
        // The server keeps the code sent to each phone; the test reads it back to type the right
        // one.
        assertTrue(server.account.codeFor(phone) != null);

        // A wrong code gives the failure dialog, and the pager stays on page 1.
        type(reg, R.id.et_input_verification_code, "x");
        click(reg, R.id.submit_verification_button);
        waitFor(() -> "提示".equals(dialogTitle()));
        assertEquals(reg.getString(R.string.fanxq_regist_false),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        dialogOk();
        type(reg, R.id.et_input_verification_code, server.account.codeFor(phone));
        click(reg, R.id.submit_verification_button);
        // The right code moves to page 2, the password page.
        waitFor(() -> pager.getCurrentItem() == 2);

        type(reg, R.id.regist_pwd, "abc123");
        type(reg, R.id.re_regist_pwd, "abc123");
        click(reg, R.id.bt_regist_confirm_pwd);
        waitFor(() -> FanXQApplication.getUserInfo() != null);
        assertEquals(phone, FanXQApplication.getUserInfo().userName);
        assertEquals(phone, prefs().getString("userName", null));
        // The account now exists on the server and the register screen is finishing.
        assertTrue(server.account.user(phone) != null && reg.isFinishing());
    }

    @Test
    public void registerRefusals() {
        UserRegisterActivity reg = start(UserRegisterActivity.class);
        // An already registered number gets a reminder dialog instead of a code.
        type(reg, R.id.et_register_input_phoneNum, SEED);
        click(reg, R.id.send_verification_button);
        waitFor(() -> "提醒".equals(dialogTitle()));
        dialogOk();

        type(reg, R.id.et_register_input_phoneNum, "13900000002");
        final BaseViewPager pager = (BaseViewPager) reg.findViewById(R.id.vp_user_register_viewpager);
        for (int i = 0; i < 5; i++) { // five codes sent, back to the phone page each time
            // Going back to page 0 first makes each wait below prove that the send went through;
            // otherwise the pager would already be on page 1.
            pager.setCurrentItem(0);
            click(reg, R.id.send_verification_button);
            waitFor(() -> pager.getCurrentItem() == 1);
        }
        // The sixth send for the same number is refused with the server's limit message.
        click(reg, R.id.send_verification_button);
        waitFor(() -> "提示".equals(dialogTitle()));
        assertEquals("超过最大发送次数", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        dialogOk();

        // the password rules, checked before anything is sent
        type(reg, R.id.et_input_verification_code, "1");
        type(reg, R.id.regist_pwd, "abc123");
        type(reg, R.id.re_regist_pwd, "abc124");
        click(reg, R.id.bt_regist_confirm_pwd);
        assertEquals("两次输入密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        // The two boxes still differ, yet the space message is shown, so the space check runs
        // before the match check.
        type(reg, R.id.regist_pwd, "abc 123");
        click(reg, R.id.bt_regist_confirm_pwd);
        assertEquals("密码中不能含有空格！", ShadowToast.getTextOfLatestToast());
        // Five characters keep the confirm button disabled, while the six of abc123 above could be
        // sent.
        type(reg, R.id.regist_pwd, "abc12");
        type(reg, R.id.re_regist_pwd, "abc12");
        assertFalse(reg.findViewById(R.id.bt_regist_confirm_pwd).isEnabled());
    }

    @Test
    public void quickLoginBroadcastSignsInThroughMainActivity() {
        // MainActivity is started first because the broadcast sign-in goes through it.
        start(MainActivity.class);
        Intent i = new Intent(Dumpling_GetMoneyReceiver.ACTION_LOGIN);
        i.putExtra(Dumpling_GetMoneyReceiver.EXTRA_ID, "7");
        i.putExtra(Dumpling_GetMoneyReceiver.EXTRA_USER_NAME, "13700000007");
        i.putExtra(Dumpling_GetMoneyReceiver.EXTRA_NICKNAME, "快登");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, FanXQApplication.getUserInfo().id);
        assertEquals("快登", FanXQApplication.getUserInfo().nickname);
        // Quick sign-in is flagged in preferences, and the user info is stored as a string
        // containing the user name.
        assertTrue(prefs().getBoolean("userQuick", false));
        assertTrue(prefs().getString("quickUserInfo", "").contains("13700000007"));
        assertEquals("13700000007", JPushInterface.getAlias());
        assertEquals(1, signIns.count);
    }

    @Test
    public void nicknameEditedSavedOnServerAndShown() {
        signIn(SEED, "小七");
        UserEditInfoActivity info = start(UserEditInfoActivity.class);
        assertEquals("小七", text(info, R.id.tv_edit_nickname));
        click(info, R.id.layout_edit_nickname);
        // The editor is started for a result; Robolectric only records that intent, so the test
        // starts the editor from it by hand.
        Intent editIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        UserNicknameEditActivity edit = start(UserNicknameEditActivity.class, editIntent);
        assertEquals("小七", text(edit, R.id.etw_user_nickname));
        BaseTopBar bar = (BaseTopBar) edit.findViewById(R.id.btb_top);
        type(edit, R.id.etw_user_nickname, "");
        // Empty text leaves 15 characters; the four typed later leave 11, so the limit is 15.
        assertEquals("还可以输入15个字", text(edit, R.id.tv_length));
        bar.getTopRight().performClick();
        // Saving empty shows the no-nickname dialog and keeps the editor open; btn_ok refuses it
        // the same way.
        assertEquals(edit.getString(R.string.fanxq_no_nickname_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertFalse(edit.isFinishing());
        dialogOk();
        click(edit, R.id.btn_ok);
        assertFalse(edit.isFinishing());
        dialogOk();
        type(edit, R.id.etw_user_nickname, "七七新名");
        assertEquals("还可以输入11个字", text(edit, R.id.tv_length));
        bar.getTopRight().performClick();
        assertTrue(edit.isFinishing());
        try {
            // The editor's result is handed back to the info screen by hand, since Robolectric
            // does not deliver it between activities.
            shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            waitFor(() -> "七七新名".equals(text(info, R.id.tv_edit_nickname)));
            assertEquals("七七新名", server.account.user(SEED).get("nickname").getAsString());
            assertEquals("七七新名", FanXQApplication.getUserInfo().nickname);
        } finally {
            // Restores the seed account's nickname on the server even when an assert failed, since
            // other tests expect 小七.
            server.account.user(SEED).addProperty("nickname", "小七");
        }
    }
}
