/*
 * Starts the launcher activity that the manifest names for the package, twice: the first time with
 * the welcome flag at its default, and again after setShowWelcomePage(false). The first launch
 * must stay open as WelcomeActivity, and the later one must finish after starting MainActivity.
 * tearDown sets the flag back to true so other tests still see a first start.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.fanxq.activity.main.MainActivity;
import com.dradatro.fanxq.activity.main.WelcomeActivity;
import com.dradatro.fanxq.setting.SettingPrefHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher: the welcome guide on a first start, the main screen on later starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        // Only the controller of the second launch is left here; the first was destroyed inside
        // the test.
        controller.destroy();
        SettingPrefHelper.getInstance(RuntimeEnvironment.getApplication()).setShowWelcomePage(true);
    }

    private Activity launch() throws Exception {
        TestSupport.server();
        // The launcher intent comes from the manifest, so the test follows whichever activity is
        // declared as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dradatro.fanxq");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    @Test
    public void firstStartShowsWelcomeLaterStartsShowMain() throws Exception {
        Activity first = launch();
        assertTrue(first instanceof WelcomeActivity);
        assertTrue(!first.isFinishing());
        // The first launch is destroyed before the second so the two activities don't overlap.
        controller.destroy();

        SettingPrefHelper.getInstance(RuntimeEnvironment.getApplication()).setShowWelcomePage(false);
        Activity later = launch();
        // On a later start the launcher activity finishes itself right after starting
        // MainActivity.
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
