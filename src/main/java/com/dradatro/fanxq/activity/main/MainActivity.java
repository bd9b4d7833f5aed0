/*
 * Hosts the five main tab pages in a swipeable pager and keeps the pager, the bottom tab bar and
 * the app-wide FanXQApplication.mainSelectedIndex in step. Swiping a page stores the new index and
 * moves the tab bar, tapping a tab moves the pager, and onStart, onRestart and onResume reapply
 * the stored index. The back key returns the video to portrait in landscape; in portrait it needs
 * two presses to exit. While alive, the activity is the login observer of
 * Dumpling_GetMoneyReceiver: it turns the received user into a stored UserInfo and posts a sign-in
 * event.
 */
package com.dradatro.fanxq.activity.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.BaseActivity;
import com.dradatro.fanxq.activity.fragment.main.ActivityFragment;
import com.dradatro.fanxq.activity.fragment.main.BuynowFragment;
import com.dradatro.fanxq.activity.fragment.main.EveryDayVideoFragment;
import com.dradatro.fanxq.activity.fragment.main.HomeFragment;
import com.dradatro.fanxq.activity.fragment.main.UserFragment;
import com.dradatro.fanxq.bean.DirectionEvent;
import com.dradatro.fanxq.bean.SignInEvent;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.setting.UserPreHelper;
import com.dradatro.fanxq.util.BigDataStatisticsUtils;
import com.dradatro.fanxq.util.PublicNetworkUtils;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.view.BaseTabBar;
import com.dradatro.fanxq.view.BaseViewPager;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity implements BaseTabBar.TabSelectChangeListener, Dumpling_GetMoneyReceiver.OnLogInReceiverObserver{

    
    /**
     * The order these fragments are added to fragmentList sets their page positions: home 0,
     * buynow 1, everyDayVideo 2, activity 3, user 4.
     */
    private HomeFragment homeFragment;
    private BuynowFragment buynowFragment;
    private ActivityFragment activityFragment;
    private EveryDayVideoFragment everyDayVideoFragment;
    private UserFragment userFragment;
    /**
     * Static so other code can reach the tab bar and pager. They are null until initActivityView
     * runs and again after onDestroy, hence the null check in selectedFragmentPage.
     */
    public static BaseTabBar tabbar;
    public static BaseViewPager vp_main_viewpager;
    /**
     * 为了第一次按下是不是退出的变量,第一次按下为false，第二次按为true
     */
    private boolean doWantToQuite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before setTabListener, because initActivityView is what assigns the static
        // tabbar.
        initActivityView();
        tabbar.setTabListener(this);
        PublicNetworkUtils.updateVersion2Web(this, false);
        // Registered here and cleared in onDestroy, so the receiver never calls back into a
        // finished activity.
        Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(this);
        
    }

    @Override
    protected void onDestroy() {
        Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(null);
        // Clearing the statics stops them holding this activity's destroyed views.
        tabbar = null;
        vp_main_viewpager = null;
        super.onDestroy();
    }

    protected boolean isOpenSwipeBack() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        selectedFragmentPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectedFragmentPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        selectedFragmentPage();
    }

    /**
     * Example: if mainSelectedIndex is 3 when the activity comes back, the pager and the tab bar
     * both move to page 3.
     */
    public void selectedFragmentPage() {
        if (vp_main_viewpager != null && tabbar != null) {
            vp_main_viewpager.setCurrentItem(FanXQApplication.mainSelectedIndex);
            tabbar.setCurrentItem(FanXQApplication.mainSelectedIndex, false);
        }
    }

    protected void initActivityView() {
        tabbar = (BaseTabBar) findViewById(R.id.tabbar);
        vp_main_viewpager = (BaseViewPager) findViewById(R.id.vp_main_viewpager);
        pagerAdapter = new ListFragmentAdapter(getSupportFragmentManager());
        homeFragment = new HomeFragment();
        buynowFragment = new BuynowFragment();
        everyDayVideoFragment = new EveryDayVideoFragment();
        activityFragment = new ActivityFragment();
        userFragment = new UserFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(buynowFragment);
        fragmentList.add(everyDayVideoFragment);
        fragmentList.add(activityFragment);
        fragmentList.add(userFragment);
        vp_main_viewpager.setNoScroll(false);
        // With five pages, a limit of 4 keeps every page alive from any position, so switching
        // tabs never recreates a fragment.
        vp_main_viewpager.setOffscreenPageLimit(4);
        vp_main_viewpager.setAdapter(pagerAdapter);
        vp_main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                FanXQApplication.mainSelectedIndex = position;
                // Any page change cancels a pending first back press, so the next press starts the
                // exit sequence over.
                doWantToQuite = false;
                
                // Leaving page 2 calls onPause on the video fragment directly, because the pager
                // keeps that fragment attached while other pages show.
                if(position != 2){
                    everyDayVideoFragment.onPause();
                }
                // Keeps the tab bar on the swiped page; for tab taps this repeats the selection
                // that onTabChange started.
                tabbar.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void exit() {
        this.finish();
    }

 
 
   
    /**
     * 打开底部的tabbar
     */
    public void showTabBar() {
        tabbar.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭底部的tabbar
     */
    public void dismissTabBar() {
        tabbar.setVisibility(View.GONE);
    }

    @Override
    public void onTabChange(int num) {
        // Only the pager is moved here; its onPageSelected then stores the index and resets the
        // exit flag.
        vp_main_viewpager.setCurrentItem(num);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            int orientation = getResources().getConfiguration().orientation;
            // In landscape the back press is consumed and only posts a Vertical DirectionEvent
            // tagged with the video fragment's class name. The zero-delay post runs it after this
            // key callback returns.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                FanXQApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(DirectionEvent.build(EveryDayVideoFragment.class.getSimpleName(), DirectionEvent.ActionType.Vertical));
                    }
                }, 0);
        		return true;
            }
            return pressAgainToExit(orientation);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always returns true, so back never reaches the default handling. The first press sets the
     * flag, shows a toast and sets mainSelectedIndex to 0; the pager only moves there the next
     * time selectedFragmentPage runs. A second press with no page change in between finishes the
     * activity.
     */
    public boolean pressAgainToExit(int orientation) {
        if (doWantToQuite) {
            exit();  //退出应用
        } else {
            FanXQApplication.mainSelectedIndex = 0;  //切换到首页
            ToastManager.getInstance().showToast(this, getResources().getString(R.string.mainactivity_press_again_to_quite));
            doWantToQuite = true;
        }
        return true;
    }
    
    @Override
    public void onLoginObserver(Dumpling_UserInfoVo user) {
        UserInfo info = new UserInfo();
        info.birthday = user.getBirthday();
        info.channel = user.getChannel();
        info.createDate = user.getCreateDate();
        // parseInt throws on an id that is not a decimal integer, which aborts the method before
        // anything is stored or posted.
        info.id = Integer.parseInt(user.getId());
        info.lastLeaveDate = user.getLastLeaveDate();
        info.lastLoginDate = user.getLastLoginDate();
        info.nickname = user.getNickname();
        info.phone = user.getPhone();
        info.presentAddress = user.getPresentAddress();
        info.pwd = user.getPwd();
        info.realName = user.getRealName();
        info.sex = user.getSex();
        info.src = user.getSrc();
        info.status = user.getStatus();
        info.type = user.getType();
        info.userName = user.getUserName();
        
        // The steps run in this order so that the user info is set, logged in and saved before
        // SignInEvent is posted last, and subscribers see the new state.
        FanXQApplication.setFromQuickLogin(true);
        application.setUserInfo(info);
        BigDataStatisticsUtils.massiveDataStatist(BigDataStatisticsUtils.OpType.loginLiveness, this, info.id, info.userName);
        DumplingInterface.login(this, info.userName, String.valueOf(info.id));
        // The whole UserInfo, with every field copied above, is saved as JSON, and the quick-login
        // flag is set next to it.
        Gson gson = new Gson();
        String json = gson.toJson(info);
        UserPreHelper.getInstance(this).setQuickUserInfo(json);
        UserPreHelper.getInstance(this).setUserQuick(true);
        EventBus.getDefault().post(new SignInEvent());
    }
}
