/*
 * Checks MainActivity's tab bar and back key under Robolectric: each tab click moves the ViewPager
 * and the static FanXQApplication.mainSelectedIndex to that tab's index. A first back press only
 * shows the press-again toast, a second one finishes the activity, and a tab change between the
 * two makes the next press warn again.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dradatro.fanxq.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen: tab clicks switch pages; back twice leaves, a page change between starts over. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // mainSelectedIndex is static, so it is put back to 0 for the tests that follow.
        controller.destroy();
        FanXQApplication.mainSelectedIndex = 0;
    }

    private void back() {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs the work posted by the key press before the test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() {
        // Makes sure the shared server is running and SinoConstans.SERVER points at it before the
        // pages load.
        TestSupport.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main_viewpager);

        int[] tabs = {R.id.ll_tab_0, R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4};
        // The order 4, 1, 3, 2 moves both forward and back and never repeats a page, so each
        // assert shows the click chose its own index.
        for (int i : new int[] {4, 1, 3, 2}) {
            click(tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, FanXQApplication.mainSelectedIndex);
        }

        // A key other than back is not consumed, and it does not count toward leaving.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.mainactivity_press_again_to_quite), ShadowToast.getTextOfLatestToast());
        // The tab change between the presses restarts the count, so the next back press again only
        // warns.
        click(R.id.ll_tab_1);
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
