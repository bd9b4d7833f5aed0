/*
 * Runs the update check from the About screen against the server reached through
 * TestSupport.server(). With the server at version code 1, an asked-for check ends in the
 * update_newest toast. With version code 2, a second check shows a CustomeDialog, and its OK
 * button downloads the package to the update path. The test changes the server's version code, so
 * tearDown puts it back.
 */
package com.dradatro.fanxq;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dradatro.fanxq.activity.user.AboutUsActivity;
import com.dradatro.fanxq.util.PublicNetworkUtils;
import com.dradatro.fanxq.util.file.FilePathManager;
import com.dradatro.fanxq.view.widget.CustomeDialog;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check: "already newest" when asked; a newer version is offered and OK downloads it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

    /**
     * Kept in a field so tearDown can destroy the activity that the test itself builds.
     */
    private ActivityController<AboutUsActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        // Sets back the version code the test raised to 2, so the next first check again finds
        // nothing newer.
        TestSupport.server().app.setVersionCode(1);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        final AboutUsActivity activity = controller.get();
        // Called only for its effect before the first request; the returned server is not used
        // here.
        TestSupport.server();
        PublicNetworkUtils.updateVersion2Web(activity, true);
        TestSupport.waitFor(() -> activity.getString(R.string.update_newest).equals(ShadowToast.getTextOfLatestToast()));

        // A version code above the earlier 1 is what makes the next check see a newer version.
        TestSupport.server().app.setVersionCode(2);
        PublicNetworkUtils.updateVersion2Web(activity, false);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        // A non-empty file at this path, once the downloaded toast has appeared, shows the package
        // was written.
        final File apk = new File(FilePathManager.getUpdatePath(), PublicNetworkUtils.UPDATE_FILE);
        TestSupport.waitFor(() -> activity.getString(R.string.update_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apk.length() > 0);
    }
}
