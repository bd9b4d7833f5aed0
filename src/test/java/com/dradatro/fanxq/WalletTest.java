/*
 * Checks how WXPayEntryActivity handles a WeChat pay result for a wallet recharge. recharge
 * broadcasts the order being paid, and payResult starts the entry activity with WeChat's pay
 * command and an error code. details then waits for the pay screen to finish and checks that it
 * opened W_RechargeDetailsActivity. Success takes the state from the server's order record, and
 * cancel closes an open details screen and opens a cancelled one. A failure from the record source
 * only toasts and sends a close broadcast.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dradatro.fanxq.server.WalletEndpoints;
import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_RechargeDetailsActivity;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The WeChat pay result of a wallet recharge, through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** In wallet-data.json with state "1" (not paid yet) and "3" (paid). */
    private static final String ORDER = "WX201601010001";
    /**
     * Its details screen reads as a successful recharge.
     */
    private static final String PAID = "WX201601010002";

    /**
     * Activities started in a test, destroyed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        // Called only for its effect before each test; the result is unused.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The wallet hands the recharge being paid to WechatReciver. */
    private void recharge(String tradeSn, String source) {
        RsWechat weChat = new RsWechat();
        weChat.setTrade_sn(tradeSn);
        // The amount 50 is what the details screen later shows. Source is null in two tests and
        // "Record" in the failure test, which changes where the result goes.
        app().sendBroadcast(new Intent(SinoConstans.KEY_WechatReceiver).putExtra("WeChat", weChat)
                .putExtra("Money", "50").putExtra("Type", "wallet").putExtra("Source", source));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat answers with errCode: WXPayEntryActivity started as the manifest declares it. */
    private WXPayEntryActivity payResult(int errCode) {
        // Started by class name and resolved through the package manager, so the manifest entry is
        // tested, not only the class.
        Intent intent = new Intent().setClassName(app(), "com.pridenix.wallet.wxapi.WXPayEntryActivity")
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        return start(WXPayEntryActivity.class, intent);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The details screen the pay result opened, once the pay screen closed. */
    private Intent details(WXPayEntryActivity pay) {
        // Waits until the pay screen finishes, then takes the one activity it started; the class
        // check fails the test if it opened anything else.
        TestSupport.waitFor(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(W_RechargeDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paidAsksTheServerForTheOrderState() {
        recharge(ORDER, null);
        // 0 is WeChat's success code; the details then carry the state the server reports for the
        // order, "3" for ORDER.
        assertEquals("3", details(payResult(0)).getStringExtra("isRecharge"));

        recharge(PAID, null);
        W_RechargeDetailsActivity shown = start(W_RechargeDetailsActivity.class, details(payResult(0)));
        // The details screen started from that intent shows success and the 50 sent by recharge.
        assertEquals("充值成功", text(shown, R.id.w_recharge_state_txt));
        assertEquals("充值金额：50元", text(shown, R.id.w_recharge_money_txt));

        // An order the server does not know still opens details, and the server's no-order message
        // is toasted.
        recharge("WX-unknown", null);
        details(payResult(0));
        assertEquals(WalletEndpoints.MSG_NO_ORDER, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesTheOpenDetailsAndShowsCancelled() {
        // This details screen is open before the result arrives, and cancel must finish it.
        W_RechargeDetailsActivity open = start(W_RechargeDetailsActivity.class, new Intent());
        recharge(ORDER, null);
        // -2 is WeChat's user-cancel code.
        Intent cancelled = details(payResult(-2));
        assertTrue(open.isFinishing());
        // Cancel sets state "2" and passes on the amount and order object from the recharge
        // broadcast.
        assertEquals("2", cancelled.getStringExtra("isRecharge"));
        assertEquals("50", cancelled.getStringExtra("Money"));
        assertEquals(ORDER, ((RsWechat) cancelled.getSerializableExtra("WeChat")).getTrade_sn());
        assertEquals("充值已取消", text(start(W_RechargeDetailsActivity.class, cancelled), R.id.w_recharge_state_txt));
    }

    @Test
    public void failureFromRecordOnlyToastsAndClosesRecordDetails() {
        recharge(ORDER, "Record");
        // -1 is WeChat's general error code.
        WXPayEntryActivity pay = payResult(-1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        List<String> sent = new ArrayList<String>();
        // getBroadcastIntents lists every broadcast sent in the test, the recharge one included,
        // so only actions are compared.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        // Only the second close action is sent, and the first one is not.
        assertTrue(sent.contains(SinoConstans.KEY_DestoryReceiverTwo));
        assertFalse(sent.contains(SinoConstans.KEY_DestoryReceiver));
    }
}
