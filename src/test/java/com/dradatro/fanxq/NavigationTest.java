/*
 * Calls every public static ViewUtility method whose name starts with "navig", using arguments
 * chosen by parameter type. It then checks that the started intent resolves to an activity
 * declared in the manifest, and that this activity builds and sets up with the same intent. Every
 * activity built is recorded and destroyed afterward, and the signed-in user, the welcome flag and
 * mainSelectedIndex are put back. A second test checks the address WebActivity's WebView loads for
 * several typeids and for a full link.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dradatro.fanxq.activity.couponWeb.WebActivity;
import com.dradatro.fanxq.activity.user.AboutUsActivity;
import com.dradatro.fanxq.activity.user.UserEditInfoActivity;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.setting.SettingPrefHelper;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.BaseTopBar;
import com.pridenix.wallet.app.SinoConstans;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every ViewUtility.navig* opens a screen that the manifest declares and that builds with its
 * resources; WebActivity loads the right address per typeid.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Every activity built by build() is kept here so tearDown can destroy all of them, including
     * the ones opened by navigation.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(null);
        // setShowWelcomePage(true) undoes anything a navigation to the welcome or main screens may
        // have changed, so StartTest still sees a first start.
        SettingPrefHelper.getInstance(RuntimeEnvironment.getApplication()).setShowWelcomePage(true);
        FanXQApplication.mainSelectedIndex = 0;
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup() takes the activity through create and resume, so a screen whose layout or
        // resources fail to load makes the test fail here.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private Activity open(Activity host) throws Exception {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // resolveActivity returns null for an activity the manifest does not declare, and the
        // message names the intent.
        assertNotNull("declared: " + intent, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // The screen is built with the same intent, so the extras set by the navig* method reach
        // it.
        return build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void everyNavigationOpensItsScreen() throws Exception {
        TestSupport.server();
        UserInfo user = new UserInfo();
        user.id = 1;
        user.userName = "13800000001";
        user.nickname = "小七";
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
        Activity host = build(AboutUsActivity.class, null);
        // Two hosts: a parameter that is neither int, String nor Context gets the
        // UserEditInfoActivity instance, which also passes for any of its supertypes.
        UserEditInfoActivity editHost = build(UserEditInfoActivity.class, null);

        int count = 0;
        for (Method method : ViewUtility.class.getMethods()) {
            if (!method.getName().startsWith("navig")) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Arguments by type: int gets 1, String gets "1", Context gets the AboutUsActivity
                // host, and any other type gets editHost.
                args[i] = types[i] == int.class ? (Object) 1 : types[i] == String.class ? "1"
                        : types[i] == Context.class ? host : editHost;
            }
            method.invoke(null, args);
            // The first argument is taken as the starting activity, so the intent is read from
            // whichever host was passed there.
            open(args[0] == editHost ? editHost : host);
            count++;
        }
        // 37 is the number of public navig* methods ViewUtility has now; adding or removing one
        // changes the count this test expects.
        assertEquals(37, count);
    }

    /**
     * Set by webAddress so the caller can also read the opened screen's top bar.
     */
    private WebActivity web;

    private String webAddress(Activity host) throws Exception {
        web = (WebActivity) open(host);
        // Reads the last address Robolectric recorded as loaded in the screen's WebView.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void webActivityLoadsTheAddressOfItsType() throws Exception {
        TestSupport.server();
        String server = SinoConstans.SERVER;
        Activity host = build(AboutUsActivity.class, null);

        // typeid 1 with coupon id 42 builds the business info address, and the name becomes the
        // top bar's title.
        ViewUtility.navigaToWebActivity(host, 1, "42", "川味小馆", "", "", null, null);
        assertEquals(server + "/webservice/queryBusinessInfo?coupon_id=42", webAddress(host));
        assertEquals("川味小馆", ((BaseTopBar) web.findViewById(R.id.btb_top)).getTopCenter().getButtonText().getText().toString());
        ViewUtility.navigaUserToWebActivity(host, 3);
        assertEquals(server + "/html/help.html", webAddress(host));
        ViewUtility.navigaUserToWebActivity(host, 4);
        assertEquals(server + "/html/protocol.html", webAddress(host));
        ViewUtility.navigaUserToWebActivity(host, 6);
        assertEquals(server + "/webservice/html/refundHelp.html", webAddress(host));
        // For a full link only the path and query are kept and joined to the server address:
        // "/page?id=5" follows the server address.
        ViewUtility.navigaUserToWebActivity(host, "http://events.example/page?id=5");
        assertEquals(server + "/page?id=5", webAddress(host));
    }
}
