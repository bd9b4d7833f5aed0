/*
 * Checks the swipe-back gesture on AboutUsActivity by sending touch events through
 * dispatchTouchEvent to the activity. First it checks that the first child of the decor view is a
 * SwipeBackLayout. Then a drag that ends at 0.4 of that layout's width must leave the activity
 * open, and one that ends at 0.6 must finish it.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.fanxq.activity.user.AboutUsActivity;
import com.dradatro.fanxq.view.widget.SwipeBackLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Swipe back: a drag to the right past half the width closes the screen, a shorter one does not. */
@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    private ActivityController<AboutUsActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void drag(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // A fixed y keeps the drag purely horizontal.
        float y = 300;
        controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four evenly spaced moves 10 ms apart; from 10 to 400 they land at 107.5, 205, 302.5
            // and 400, and the up comes at t + 50.
            float x = fromX + (toX - fromX) * i / 4;
            controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void dragPastHalfTheWidthFinishes() {
        controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        View decorChild = ((ViewGroup) controller.get().getWindow().getDecorView()).getChildAt(0);
        assertTrue(decorChild instanceof SwipeBackLayout);
        // The width is read after setup() has laid out the window, so the drag ends are fractions
        // of the real width.
        float width = decorChild.getWidth();

        // Both drags start at x = 10, so the distance covered is a little under 0.4 and 0.6 of the
        // width: short of half the width, then past it.
        drag(10, width * 0.4f);
        assertFalse(controller.get().isFinishing());
        drag(10, width * 0.6f);
        assertTrue(controller.get().isFinishing());
    }
}
