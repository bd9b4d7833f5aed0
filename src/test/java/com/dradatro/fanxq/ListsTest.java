/*
 * Drives MainActivity under Robolectric against the local server from TestSupport.server() and
 * checks each list tab: rows loaded, paging to the end, pull-to-refresh, error and no-data views,
 * clicks that start other screens, and event-bus handlers. setUp and tearDown both cancel pending
 * model requests, clear the model singletons, and restore SinoConstans.SERVER and the signed-in
 * user, because models keep data across tests and several tests point the app at an address that
 * fails. Each test calls start() first, then waits with TestSupport.waitFor on row counts or error
 * text, since answers come from other threads and only show once the main looper runs.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.fanxq.activity.couponWeb.WebActivity;
import com.dradatro.fanxq.activity.home.MipcaCaptureActivity;
import com.dradatro.fanxq.activity.main.MainActivity;
import com.dradatro.fanxq.activity.order.SubmitOrderActivity;
import com.dradatro.fanxq.activity.user.UserLoginActivity;
import com.dradatro.fanxq.bean.DirectionEvent;
import com.dradatro.fanxq.bean.NetConnectionChange;
import com.dradatro.fanxq.bean.PayEvent;
import com.dradatro.fanxq.bean.RefreshDataEvent;
import com.dradatro.fanxq.bean.VideoWatchCountChangedEvent;
import com.dradatro.fanxq.model.ActivityFragmentModel;
import com.dradatro.fanxq.model.BuynowModel;
import com.dradatro.fanxq.model.HomeCoursesModel;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.server.StandInServer;
import com.dradatro.fanxq.view.BaseTopBar;
import com.dradatro.fanxq.view.course.CourseCard;
import com.dradatro.fanxq.view.widget.CustomListView;
import com.pridenix.wallet.app.SinoConstans;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The list tabs (home, buy-now, activities, daily video) through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Shared by all test classes through TestSupport; the shop switches that tests set (empty,
     * fail, bannerLimit) are cleared by server.shop.reset() in resetModels.
     */
    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The address in force before the test, put back in tearDown because some tests set
     * SinoConstans.SERVER to an address meant to fail.
     */
    private String serverBase;

    @Before
    public void setUp() {
        // The first call to TestSupport.server() also sets SinoConstans.SERVER to the server's
        // address, so serverBase taken right after holds that address.
        server = TestSupport.server();
        serverBase = SinoConstans.SERVER;
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(null);
        // Runs before start() so the activity's fragments find empty models and request fresh
        // data.
        resetModels();
    }

    @After
    public void tearDown() {
        // controller is null when a test failed before start(); pause, stop and destroy follow the
        // lifecycle order after setup() resumed it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SinoConstans.SERVER = serverBase;
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(null);
        resetModels();
    }

    private void resetModels() {
        // answers still on their way belong to the test that asked
        RequestManager.cancelAll(HomeCoursesModel.getInstance());
        // Cancelling by model tag drops answers still in flight, so a late reply cannot fill a
        // model after it is cleared below.
        RequestManager.cancelAll(BuynowModel.getInstance());
        RequestManager.cancelAll(ActivityFragmentModel.getInstance());
        server.shop.reset();
        HomeCoursesModel.getInstance().clear();
        // BuynowModel.reset() is only called once a cache map exists; setCacheMap(null) then drops
        // the map so the next test starts without one.
        if (BuynowModel.getCacheMap() != null) {
            BuynowModel.reset();
            BuynowModel.getInstance().setCacheMap(null);
        }
        ActivityFragmentModel.reset();
        ContractBase.initPageData();
        // mainSelectedIndex is static and tracks the selected tab (MainTabsTest checks it equals
        // the pager's page), so it goes back to 0 between tests.
        FanXQApplication.mainSelectedIndex = 0;
    }

    private void start() {
        // setup() runs create, start, resume and makes the activity visible; the tests only wait
        // for rows after this.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private ListView list(int id) {
        return (ListView) main.findViewById(id);
    }

    /** Rows of a list, without its header and footer. */
    private static int rows(ListView list) {
        // These lists count one header and one footer, so getCount() - 2 gives the data rows; for
        // example 5 items give 3 rows. A list with no adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    private static void waitRows(final ListView list, final int count) {
        // Waits for an exact count, so both too few and too many rows keep waiting until
        // TestSupport.waitFor times out.
        TestSupport.waitFor(() -> rows(list) == count);
    }

    /** Text of the shown error view in the container, or null. */
    private String errorText(int containerId) {
        // The error view is searched inside the given container, so each tab reads its own error
        // view and not another tab's.
        TextView text = (TextView) main.findViewById(containerId).findViewById(R.id.error_message);
        // isShown() needs the view and all its ancestors visible, so an error view that is present
        // but hidden reads as null.
        return text != null && text.isShown() ? text.getText().toString() : null;
    }

    private void waitError(final int containerId, final int stringId) {
        // Compares against the string resource, so the check proves which message is shown, not
        // only that an error view exists.
        TestSupport.waitFor(() -> main.getString(stringId).equals(errorText(containerId)));
    }

    /** Shows the last row and lets the list lay out, which asks for the next page. */
    private static void scrollToEnd(ListView list) {
        // Position 0 is the header and count - 1 the footer, so count - 2 is the last data row;
        // with 12 rows the count is 14 and the selection is 12.
        list.setSelection(list.getAdapter().getCount() - 2);
        // Advancing the looper clock runs the posted layout work; the next page's rows still
        // arrive later from other threads, so callers follow this with waitRows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private CourseCard card(ListView list, int row) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched; data row r sits at list position r + 1 because
            // of the header. A row that is off screen ends in the AssertionError below.
            if (list.getChildAt(i) instanceof CourseCard && list.getPositionForView(list.getChildAt(i)) == row + 1) {
                return (CourseCard) list.getChildAt(i);
            }
        }
        throw new AssertionError("row " + row + " not shown");
    }

    /** Whether the list's footer says there is no more. */
    private boolean noMoreShown(ListView list) {
        // Reads the first child of CustomListView's footer and casts each of that child's children
        // to TextView.
        ViewGroup footer = (ViewGroup) ((ViewGroup) ((CustomListView) list).getFooterView()).getChildAt(0);
        for (int i = 0; i < footer.getChildCount(); i++) {
            TextView text = (TextView) footer.getChildAt(i);
            // Only a visible text equal to listview_no_more counts, so a hidden no-more label or a
            // loading label reads as false.
            if (text.getVisibility() == View.VISIBLE && main.getString(R.string.listview_no_more).equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted() {
        // Each call consumes the next recorded intent; it returns null when main started nothing
        // more.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Subject 1 has three coupons, the first with id 101; subject 2 has pages of 10, then 2, then
     * none, and its first id is 201.
     */
    @Test
    public void homeShowsBannersAndEachSubjectsCouponsWithRefreshAndLoadMore() {
        start();
        final ListView list = list(R.id.homefragment_listview);
        waitRows(list, 3);
        // Position 1 is the first data row, behind the header.
        assertEquals(101, ((com.dradatro.fanxq.model.contact.HomeCoupon) list.getItemAtPosition(1)).coupon_id);
        final ViewPager banners = (ViewPager) main.findViewById(R.id.view_pager);
        // The banners arrive separately from the rows, so their adapter must be waited for on its
        // own.
        TestSupport.waitFor(() -> banners.getAdapter() != null);
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(3, dots.getChildCount());
        // With three banners the adapter reports Integer.MAX_VALUE pages, so the pager can keep
        // stepping forward; with one banner it reports 1, as the next test checks.
        assertEquals(Integer.MAX_VALUE, banners.getAdapter().getCount());
        // In 2600 ms of looper time the banner makes exactly one automatic step, from page 0 to 1,
        // and the second dot becomes selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(1, banners.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());

        // subject 2: a page of 10, then 2 more, then none
        ((ViewGroup) main.findViewById(R.id.subject_indicator)).getChildAt(1).performClick();
        waitRows(list, 10);
        assertEquals(201, ((com.dradatro.fanxq.model.contact.HomeCoupon) list.getItemAtPosition(1)).coupon_id);
        scrollToEnd(list);
        // 12 is the first page of 10 plus the second page of 2.
        waitRows(list, 12);
        // Appending the second page must not move the list back to its top.
        assertTrue(list.getFirstVisiblePosition() > 1); // still at the end, not back at the first row
        scrollToEnd(list);
        // The third request brings nothing: the model then reports no more pages and no load in
        // flight, and the rows stay at 12.
        TestSupport.waitFor(() -> !HomeCoursesModel.getInstance().hasMore() && !HomeCoursesModel.getInstance().isLoading());
        assertEquals(12, rows(list));
        // One more scroll after the last page is what brings the no-more text into the footer.
        scrollToEnd(list);
        assertTrue(noMoreShown(list));

        // A pull reloads from the first page, so the list falls back to 10 rows and paging becomes
        // possible again.
        TestSupport.pull(list);
        waitRows(list, 10);
        assertTrue(HomeCoursesModel.getInstance().hasMore());

        // back to subject 1: its own coupons
        ((ViewGroup) main.findViewById(R.id.subject_indicator)).getChildAt(0).performClick();
        // Subject 1 shows its three rows again and not the 10 of subject 2.
        waitRows(list, 3);
    }

    /**
     * With bannerLimit at 1 the single banner has a one-page adapter and no dots, stays on page 0
     * through 3000 ms, shows its image, and a click starts WebActivity with the banner's link as
     * "url".
     */
    @Test
    public void oneBannerHasNoLoopNoDotsAndOpensItsLink() {
        server.shop.bannerLimit = 1;
        start();
        final ViewPager banners = (ViewPager) main.findViewById(R.id.view_pager);
        TestSupport.waitFor(() -> banners.getAdapter() != null);
        assertEquals(1, banners.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.indicator).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, banners.getCurrentItem());
        assertTrue(((ImageView) banners.getChildAt(0).findViewById(R.id.blur_content)).getDrawable() != null);
        banners.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://ad.example/spring", web.getStringExtra("url"));
    }

    /**
     * Goes through an empty answer, a failing server and a missing network in turn, then checks
     * recovery through NetConnectionChange and a failed pull that keeps the rows.
     */
    @Test
    public void homeNoDataAndServerDownShowTheirViewsAndRefreshRecovers() {
        server.shop.empty = true;
        start();
        waitError(R.id.homefragment_errorview_container, R.string.error_view_no_data);
        // With no data the list is INVISIBLE rather than GONE while the error container shows.
        assertEquals(View.INVISIBLE, list(R.id.homefragment_listview).getVisibility());
        // The first activity is torn down so the second start builds fresh fragments; the new
        // controller from start() is the one tearDown destroys.
        controller.pause().stop().destroy();

        server.shop.empty = false;
        // Requests to this address fail, so the generic error text shows instead of no-data.
        SinoConstans.SERVER = "http://127.0.0.1:1";
        start();
        waitError(R.id.homefragment_errorview_container, R.string.error_view_error);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline step.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.homefragment_errorview_container).findViewById(R.id.error_refresh).performClick();
        // With no active network, the refresh button shows no_internet_available rather than the
        // error text.
        waitError(R.id.homefragment_errorview_container, R.string.no_internet_available);

        // the network comes back: NetConnectionChange reloads what never loaded
        SinoConstans.SERVER = serverBase;
        shadowOf(cm).setActiveNetworkInfo(connected);
        EventBus.getDefault().post(new NetConnectionChange(ConnectivityManager.TYPE_WIFI));
        final ListView list = list(R.id.homefragment_listview);
        waitRows(list, 3);
        assertNull(errorText(R.id.homefragment_errorview_container));
        // The banners load as well, since they had never loaded before.
        TestSupport.waitFor(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);

        // a failed pull keeps the rows and ends the refresh
        SinoConstans.SERVER = "http://127.0.0.1:1";
        TestSupport.pull(list);
        // getView(0, …) gives the header view itself; its first child holds the refresh status
        // text.
        final TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        // The refreshing text shows at once on release, before the failed answer comes back.
        assertEquals(main.getString(R.string.listview_refreshing), header.getText().toString());
        TestSupport.waitFor(() -> main.getString(R.string.listview_pull_to_refresh).equals(header.getText().toString()));
        // The failed refresh returns the header to its pull text yet leaves the 3 old rows and
        // shows no error view.
        assertEquals(3, rows(list));
        assertNull(errorText(R.id.homefragment_errorview_container));
    }

    @Test
    public void homeRowOpensCouponAndBuyButtonFollowsSignInAndStock() {
        start();
        ListView list = list(R.id.homefragment_listview);
        waitRows(list, 3);
        // Position 1 is the first data row; the clicked view may be passed as null here.
        list.performItemClick(null, 1, 0);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("101", web.getStringExtra("couponID"));
        // typeid 1 tells WebActivity to open the coupon, and the coupon id is passed as a string.
        assertEquals(1, web.getIntExtra("typeid", 0));

        // setUp cleared the user, so buying while signed out starts the login screen.
        card(list, 0).findViewById(R.id.bt_coupon_buy_now).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        UserInfo user = new UserInfo();
        user.id = 7;
        user.userName = "13800000007";
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
        // Once signed in, buying starts SubmitOrderActivity, with the user id 7 passed as the
        // string "7" in memberId.
        card(list, 0).findViewById(R.id.bt_coupon_buy_now).performClick();
        Intent order = nextStarted();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("101", order.getStringExtra("couponId"));
        assertEquals("7", order.getStringExtra("memberId"));

        // The second coupon is sold out: its button shows the sold-out label, and a click starts
        // no screen but shows a toast.
        TextView soldOut = (TextView) card(list, 1).findViewById(R.id.bt_coupon_buy_now);
        assertEquals("  抢光啦  ", soldOut.getText().toString());
        soldOut.performClick();
        assertNull(nextStarted());
        assertEquals("您选的优惠券已经被抢光了~~", ShadowToast.getTextOfLatestToast());

        ((BaseTopBar) main.findViewById(R.id.btb_top)).getTopRight().performClick();
        assertEquals(MipcaCaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeEventHandlers() {
        start();
        final ListView list = list(R.id.homefragment_listview);
        waitRows(list, 3);
        final ViewPager banners = (ViewPager) main.findViewById(R.id.view_pager);
        TestSupport.waitFor(() -> banners.getAdapter() != null);

        // A PayEvent tagged HomeFragment shows a toast; one tagged for another screen leaves the
        // latest toast unchanged.
        EventBus.getDefault().post(PayEvent.build("HomeFragment", PayEvent.ActionType.alipay_9000_success));
        assertEquals("---------支付成功1", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(PayEvent.build("OtherFragment", PayEvent.ActionType.alipay_error));
        assertEquals("---------支付成功1", ShadowToast.getTextOfLatestToast());

        final AtomicInteger changes = new AtomicInteger();
        // Counting onChanged calls shows how many times the adapter is notified.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        EventBus.getDefault().post(VideoWatchCountChangedEvent.build(5, 1, 0, 0));
        // A watch-count change notifies the home adapter exactly once.
        assertEquals(1, changes.get());

        // a refresh request for another screen is ignored; one for HomeFragment reloads banners and rows
        server.shop.bannerLimit = 1;
        EventBus.getDefault().post(RefreshDataEvent.build("BuynowFragment"));
        // 200 ms gives the event for BuynowFragment time to act; the banner adapter still reports
        // the three-banner count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Integer.MAX_VALUE, banners.getAdapter().getCount());
        EventBus.getDefault().post(RefreshDataEvent.build("HomeFragment"));
        // Only the HomeFragment refresh reloads banners, now with bannerLimit 1 in effect, so the
        // count drops to 1.
        TestSupport.waitFor(() -> banners.getAdapter().getCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.indicator).getVisibility());
    }

    /**
     * Term 1 has three rows; term 2 pages as 10, then 2, then none; and a pull brings back the
     * first 10, starting with coupon 201.
     */
    @Test
    public void buynowListsBothTermsWithRefreshAndLoadMore() {
        start();
        // vp_main_viewpager is a static field of MainActivity; page 1 holds the buy-now list.
        MainActivity.vp_main_viewpager.setCurrentItem(1);
        final ListView list = list(R.id.buynow_listview);
        waitRows(list, 3);
        // Term 1 is the one loaded when the tab first shows.
        assertEquals(1, BuynowModel.getInstance().getCurrentTerm());

        main.findViewById(R.id.btn_buynow_term2).performClick();
        waitRows(list, 10);
        assertTrue(main.findViewById(R.id.btn_buynow_term2).isSelected());
        scrollToEnd(list);
        waitRows(list, 12);
        scrollToEnd(list);
        TestSupport.waitFor(() -> !BuynowModel.getInstance().hasMore() && !BuynowModel.getInstance().isLoading());
        assertEquals(12, rows(list));
        // No extra scroll is needed here: the footer already shows the no-more text once the last
        // empty page has come back.
        assertTrue(noMoreShown(list));

        TestSupport.pull(list);
        waitRows(list, 10);
        list.performItemClick(null, 1, 0);
        assertEquals("201", nextStarted().getStringExtra("couponID"));

        main.findViewById(R.id.btn_buynow_term1).performClick();
        waitRows(list, 3);
    }

    /**
     * Page 3 holds the activities list: its 5 rows are all there is, a scroll finds no more, and a
     * pull keeps the same 5 rows but makes paging possible again.
     */
    @Test
    public void activitiesListWithRefreshLoadMoreAndLinks() {
        start();
        MainActivity.vp_main_viewpager.setCurrentItem(3);
        final ListView list = list(R.id.activity_listview);
        waitRows(list, 5);
        scrollToEnd(list);
        TestSupport.waitFor(() -> !ActivityFragmentModel.getInstance().hasMore() && !ActivityFragmentModel.getInstance().isLoading());
        assertEquals(5, rows(list));
        assertTrue(noMoreShown(list));

        TestSupport.pull(list);
        TestSupport.waitFor(() -> ActivityFragmentModel.getInstance().hasMore() && !ActivityFragmentModel.getInstance().isLoading());
        assertEquals(5, rows(list));

        // Row 1 has a link and starts WebActivity with that url and typeid 7; row 3 starts no
        // screen.
        list.performItemClick(null, 1, 0);
        Intent web = nextStarted();
        assertEquals("http://events.example/act/1", web.getStringExtra("url"));
        assertEquals(7, web.getIntExtra("typeid", 0));
        list.performItemClick(null, 3, 0);
        assertNull(nextStarted());
    }

    @Test
    public void listErrorsInBuynowAndActivities() {
        // With shop.fail set, both the buy-now and the activities tab show the generic error.
        server.shop.fail = true;
        start();
        MainActivity.vp_main_viewpager.setCurrentItem(1);
        waitError(R.id.buynow_list_container, R.string.error_view_error);
        MainActivity.vp_main_viewpager.setCurrentItem(3);
        waitError(R.id.activity_list_container, R.string.error_view_error);
        server.shop.fail = false;
        // Clearing the flag and pressing that tab's refresh button loads its 5 rows and hides its
        // error view.
        main.findViewById(R.id.activity_list_container).findViewById(R.id.error_refresh).performClick();
        waitRows(list(R.id.activity_listview), 5);
        assertNull(errorText(R.id.activity_list_container));

        server.shop.empty = true;
        MainActivity.vp_main_viewpager.setCurrentItem(1);
        // Switching term while the answer is empty shows the no-data view in the buy-now
        // container.
        main.findViewById(R.id.btn_buynow_term2).performClick();
        waitError(R.id.buynow_list_container, R.string.error_view_no_data);
    }

    @Test
    public void dailyVideoTurnsPortraitOnBackInLandscape() {
        start();
        // Page 2 is the daily video tab; idling lets it attach before the event is posted.
        MainActivity.vp_main_viewpager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A Transverse DirectionEvent for EveryDayVideoFragment requests landscape.
        EventBus.getDefault().post(DirectionEvent.build("EveryDayVideoFragment", DirectionEvent.ActionType.Transverse));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());

        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Once the configuration is landscape, back is consumed: onKeyDown returns true and
        // requests portrait without finishing.
        controller.configurationChange(land);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertFalse(main.isFinishing());

        // In portrait, back goes to the main screen's handling: the first press leaves the
        // activity open and the second finishes it.
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(port);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
