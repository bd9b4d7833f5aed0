import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.fanxq.R;
import com.dradatro.fanxq.server.StandInServer;
import com.pridenix.wallet.app.SinoConstans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (mvn -q -Pstart): starts the stand-in server, points the app at it, starts the
 * launcher activity as the phone would (through FanXQApplication) and prints what its screen shows.
 * When that is the welcome guide, it also goes to the guide's last page, prints it, taps its start
 * button and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        SinoConstans.SERVER = server.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.dradatro.fanxq");
            Activity activity = show(launch);
            ViewPager guide = (ViewPager) activity.findViewById(R.id.welcome_viewpager);
            if (guide != null && !activity.isFinishing()) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                settle();
                print(activity.getWindow().getDecorView());
                activity.findViewById(R.id.page_start).performClick();
                settle();
                show(shadowOf(activity).getNextStartedActivity());
            }
        } finally {
            server.stop();
        }
    }

    /** Builds the intent's activity, waits for its first answers and prints its shown texts. */
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        if (activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null) {
            // the activity handed on at once (e.g. the welcome guide when it was already seen)
            return show(shadowOf(activity).getNextStartedActivity());
        }
        System.out.println("==== " + cls.getSimpleName() + " ====");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /** Runs the main looper for a while so that the server's answers arrive and show. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(View view) {
        Rect rect = new Rect();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(rect)
                && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
