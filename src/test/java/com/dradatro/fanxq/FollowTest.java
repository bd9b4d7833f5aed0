package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.fanxq.activity.couponWeb.WebActivity;
import com.dradatro.fanxq.activity.order.PhotoActivity;
import com.dradatro.fanxq.activity.order.UserOrderCommentActivity;
import com.dradatro.fanxq.activity.user.UserAttentionActivity;
import com.dradatro.fanxq.adapter.coupon.UserAttentionAdapter;
import com.dradatro.fanxq.model.UserAttentionModel;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Followed coupons and the order comment's photos. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Used both as the logged-in user's id and when checking the server's follow list.
     */
    private static final int MEMBER = 1001;
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Holds the PNG files written by addPhoto; the rule deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    /**
     * Set by whichever helper opens an activity, so that tearDown can drive it through pause, stop
     * and destroy.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Clears follows left by other tests so that the first page holds the expected 10 rows.
        server.follow.reset();
        UserInfo user = new UserInfo();
        user.id = MEMBER;
        user.userName = "13800000000";
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Null when a test opened no activity.
            controller.pause().stop().destroy();
        }
        ((FanXQApplication) RuntimeEnvironment.getApplication()).setUserInfo(null);
        server.follow.reset();
        // The bitmap list is static, so photos added by one test would otherwise remain for the
        // next.
        PhotoActivity.bitmap.clear();
    }

    private UserAttentionAdapter openFollows() {
        controller = Robolectric.buildActivity(UserAttentionActivity.class).setup();
        // rows come only with a right sign: the stand-in checks each signed request
        final UserAttentionAdapter adapter = ReflectionHelpers.getField(controller.get(), "adapter");
        TestSupport.waitFor(() -> adapter.getCount() == 10);
        return adapter;
    }

    private View row(UserAttentionAdapter adapter, int position) {
        ListView list = (ListView) controller.get().findViewById(R.id.lv_user_attention);
        // Builds a fresh row with no convertView, so each call reflects the adapter's current
        // data.
        return adapter.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void followsListRefreshLoadMoreAndOpenCoupon() {
        UserAttentionAdapter adapter = openFollows();
        View plain = row(adapter, 0);
        assertEquals("小城面馆", text(plain, R.id.tv_item_order_title));
        assertEquals("￥18", text(plain, R.id.tv_item_order_price_1));
        assertEquals("30元", text(plain, R.id.tv_item_order_price_2));
        assertEquals("已售120张", text(plain, R.id.tv_item_order_tag));
        // 限购券：markPrice 代替关注价，只有 "￥" 换字号
        View marked = row(adapter, 1);
        CharSequence price = ((TextView) marked.findViewById(R.id.tv_item_order_price_1)).getText();
        assertEquals("￥9.9", price.toString());
        AbsoluteSizeSpan[] spans = ((Spanned) price).getSpans(0, price.length(), AbsoluteSizeSpan.class);
        assertEquals(1, spans.length);
        // Exactly one size span, ending at index 1, so it covers only the leading ￥.
        assertEquals(1, ((Spanned) price).getSpanEnd(spans[0]));
        assertEquals("剩余8张", text(marked, R.id.tv_item_order_tag));
        assertEquals(View.VISIBLE, marked.findViewById(R.id.tv_discount_tag).getVisibility());
        assertEquals("￥0", text(row(adapter, 9), R.id.tv_item_order_price_1));

        // onLoadMoreData is private and is called by reflection. The second page adds 2 rows,
        // making 12, after which the model reports no more pages.
        ReflectionHelpers.callInstanceMethod(controller.get(), "onLoadMoreData");
        TestSupport.waitFor(() -> adapter.getCount() == 12);
        assertFalse(((UserAttentionModel) ReflectionHelpers.getField(controller.get(), "model")).hasMore());
        // 从一行上开始下拉：行有点击，下拉照样刷新
        TestSupport.pull((ListView) controller.get().findViewById(R.id.lv_user_attention));
        // A pull refresh replaces the list with the first page, so the count drops back to 10.
        TestSupport.waitFor(() -> adapter.getCount() == 10);

        row(adapter, 0).findViewById(R.id.layout_attention_item).performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Row 0 is coupon 301, the same id that is checked later in the server's follow list.
        assertEquals("301", web.getStringExtra("couponID"));
        assertEquals(1, web.getIntExtra("typeid", 0));
    }

    @Test
    public void cancelAndFollowAgainChangeOnlyAfterTheServerAgrees() throws Exception {
        final UserAttentionAdapter adapter = openFollows();
        row(adapter, 0).findViewById(R.id.btn_item_order_cancel_attention).performClick();
        // Right after the tap the label is still unchanged; it flips only once the server's reply
        // has been handled.
        assertEquals("取消关注", text(row(adapter, 0), R.id.btn_item_order_cancel_attention));
        TestSupport.waitFor(() -> "关注".equals(text(row(adapter, 0), R.id.btn_item_order_cancel_attention)));
        assertFalse(server.follow.followedIds(MEMBER).contains(301));

        row(adapter, 0).findViewById(R.id.btn_item_order_cancel_attention).performClick();
        TestSupport.waitFor(() -> "取消关注".equals(text(row(adapter, 0), R.id.btn_item_order_cancel_attention)));
        assertTrue(server.follow.followedIds(MEMBER).contains(301));

        // 已在别处取消：服务器不同意，按钮不变
        server.follow.cancel(MEMBER, 302);
        // Waiting for one more edit shows the request reached the server, even though the label
        // must not change afterwards.
        int edits = server.follow.editCount();
        row(adapter, 1).findViewById(R.id.btn_item_order_cancel_attention).performClick();
        TestSupport.waitFor(() -> server.follow.editCount() == edits + 1);
        // There is no change to wait for, so the test sleeps and then drains the main looper to
        // give any reply time to be applied.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消关注", text(row(adapter, 1), R.id.btn_item_order_cancel_attention));

        // 恢复的关注带着券的信息：刷新后排在最后
        ReflectionHelpers.callInstanceMethod(controller.get(), "onLoadMoreData");
        // The next page now adds a single row. Row 10 carries the title and price that row 0
        // showed before, so the re-followed coupon keeps its details.
        TestSupport.waitFor(() -> adapter.getCount() == 11);
        View restored = row(adapter, 10);
        assertEquals("小城面馆", text(restored, R.id.tv_item_order_title));
        assertEquals("双人面套餐", text(restored, R.id.tv_item_order_desc));
        assertEquals("￥18", text(restored, R.id.tv_item_order_price_1));
    }

    private UserOrderCommentActivity openComment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderCommentActivity.class).putExtra("ordersId", 7);
        controller = Robolectric.buildActivity(UserOrderCommentActivity.class, intent).setup();
        return (UserOrderCommentActivity) controller.get();
    }

    /** Taps the add tile and answers the picker with a photo file. */
    private void addPhoto(UserOrderCommentActivity activity, int n) throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.gv_order_comment_pic);
        // The add tile is the grid's last item whenever fewer than six photos are shown.
        int tile = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Either picker action is accepted, so the test does not depend on which one the activity
        // uses.
        assertTrue(Intent.ACTION_PICK.equals(pick.intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()));
        File file = tmp.newFile("photo" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the one-pixel PNG so the activity has a real image file to decode.
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // Delivers the file's uri as the picker's result, then drains the main looper so the grid
        // updates.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialogButton(int textRes) {
        // Acts on the most recently shown dialog and finds its button by the string's text rather
        // than by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), dialog.getContext().getString(textRes)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A depth-first search that returns the first TextView whose text matches exactly, or
        // null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commentPhotosUpToSixAndDeleteAsksFirst() throws Exception {
        UserOrderCommentActivity activity = openComment();
        GridView grid = (GridView) activity.findViewById(R.id.gv_order_comment_pic);
        // With no photos, the grid holds only the add tile.
        assertEquals(1, grid.getAdapter().getCount());
        for (int n = 0; n < 6; n++) {
            addPhoto(activity, n);
            assertEquals(n + 1, PhotoActivity.bitmap.size());
        }
        // 六张：添加格消失
        assertEquals(6, grid.getAdapter().getCount());

        // Keeps the third photo's bitmap and path, to check later that exactly that photo is
        // removed.
        Bitmap third = PhotoActivity.bitmap.get(2);
        List<String> paths = ReflectionHelpers.getField(activity, "selectPathList");
        String thirdPath = paths.get(2);
        // Tapping delete on a photo tile opens a confirm dialog instead of deleting at once.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.item_gridview_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDialogButton(R.string.cancel_text);
        assertEquals(6, PhotoActivity.bitmap.size());

        grid.getAdapter().getView(2, null, grid).findViewById(R.id.item_gridview_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap alone removes nothing until the dialog is confirmed.
        assertEquals(6, PhotoActivity.bitmap.size());
        clickDialogButton(R.string.ok_text);
        assertEquals(5, PhotoActivity.bitmap.size());
        assertFalse(PhotoActivity.bitmap.contains(third));
        assertEquals(5, paths.size());
        assertFalse(paths.contains(thirdPath));
        // The later paths move down one place, so photo3 now sits at index 2.
        assertTrue(paths.get(2).endsWith("photo3.png"));
        // 五张加添加格
        assertEquals(View.GONE, grid.getAdapter().getView(5, null, grid).findViewById(R.id.item_gridview_bt).getVisibility());
    }
}
