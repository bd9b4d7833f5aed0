/*
 * Walks the welcome guide in WelcomeActivity, whose pager has four pages and four indicator dots.
 * Three real swipes reach the last page, where the dots hide and the start button shows. Clicking
 * it finishes the guide, turns off the show-welcome setting and starts MainActivity. That activity
 * is then built from the same intent to check its five tabs. tearDown turns the setting back on
 * and resets the selected tab, since both outlive the test.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.fanxq.activity.main.MainActivity;
import com.dradatro.fanxq.activity.main.WelcomeActivity;
import com.dradatro.fanxq.setting.SettingPrefHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The welcome guide: swipe to the last page, its start button opens the main screen once and for all. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private ActivityController<WelcomeActivity> welcome;
    /**
     * Stays null if the test stops before MainActivity is built, hence the check in tearDown.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        welcome.destroy();
        if (main != null) {
            main.destroy();
        }
        SettingPrefHelper.getInstance(RuntimeEnvironment.getApplication()).setShowWelcomePage(true);
        FanXQApplication.mainSelectedIndex = 0;
    }

    /** A finger drag from right to left across the pager. */
    private static void swipeLeft(View pager) {
        // Events go through dispatchTouchEvent, so the ViewPager's own drag handling decides
        // whether a page turns.
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth();
        float y = pager.getHeight() / 2f;
        // Down at 90% of the width, five moves of 15% each 10 ms apart reach 15%, then up there.
        // That is a 75% drag in 60 ms, which turns one page, as the current item 3 after three
        // swipes shows.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.15f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.15f, y, 0));
        // A second of looper time lets the settle scroll end before the next swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startButtonOnLastPageOpensMainWithFiveTabs() {
        TestSupport.server();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = welcome.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_viewpager);
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.welcome_indicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());

        for (int i = 0; i < 3; i++) {
            swipeLeft(pager);
        }
        // Three swipes from page 0 land on page 3, the last of four.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(dots.getChildAt(3).isSelected());
        // On the last page the indicator is hidden even though its last dot is selected.
        assertEquals(View.GONE, dots.getVisibility());
        View start = activity.findViewById(R.id.page_start);
        assertTrue(start.isShown());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The setting now keeps the guide from showing again.
        assertFalse(SettingPrefHelper.getInstance(activity).isShowWelcomePage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the exact intent the guide sent, extras included.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ViewPager tabs = (ViewPager) main.get().findViewById(R.id.vp_main_viewpager);
        assertEquals(5, tabs.getAdapter().getCount());
        for (int id : new int[] {R.id.ll_tab_0, R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4}) {
            assertTrue(main.get().findViewById(id).isShown());
        }
    }
}
