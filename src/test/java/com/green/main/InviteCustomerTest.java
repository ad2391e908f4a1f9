/*
 * Logs in, opens DailySaleActivity, taps the invite button and checks that the dialog it shows
 * lists four share platforms with the expected first and fourth labels. Picking the first platform
 * must end in the matching success toast and leave no thread whose class is nested in
 * DailySaleActivity.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting a customer from DailySaleActivity through the share board (share stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCustomerTest {

    @Test
    public void inviteThroughWeChat() {
        Robo.login("10001");
        DailySaleActivity sale = Robolectric.buildActivity(DailySaleActivity.class).setup().get();
        sale.findViewById(R.id.invite_customer).performClick();

        // ShadowAlertDialog.getLatestDialog returns the most recently shown dialog, so the board
        // must be the dialog the invite click opened, read before anything else shows one.
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter platforms = board.getListView().getAdapter();
        assertEquals(4, platforms.getCount());
        assertEquals("微信", platforms.getItem(0).toString());
        assertEquals("QQ空间", platforms.getItem(3).toString());

        shadowOf(board).clickOnItem(0);
        // The success toast arrives after the share completes, so the test waits for that exact
        // text before checking threads.
        Robo.idleUntil(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        // The toast leaves no thread of the screen's own running.
        assertFalse(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getName().startsWith(DailySaleActivity.class.getName() + "$")));
    }
}
