/*
 * Drives the main screen's drawer under Robolectric against the stub server. Each test stores a
 * login through loggedIn before starting the screen, so the drawer reads that login when it is
 * created. Helpers start the activity past the first-open agreement, read texts, read the resource
 * behind a switch icon and press a button in the confirm dialog. The tests cover the user shown
 * from the server, copying the service number, logout, account cancellation, which entries ask for
 * login or VIP, how the stored switches show and decide the ad, and the channel-dependent
 * recommendation row.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.paint.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The drawer: the user from the server, logout and account cancellation, the customer-service
 * number, the switches and the channel.
 */
public class DrawerTest extends AppTestBase {

    private static MainActivity start() {
        // Clearing the first-open flag keeps the agreement dialog from opening over the drawer.
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logout and account cancellation both open their confirm dialog under the tag loginOut. The
     * first idle lets the pending fragment transaction add the dialog so its view exists; the
     * second runs what the click posted to the main looper.
     */
    private static void confirm(MainActivity activity, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loginOut");
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resource id the icon's drawable was created from, so a switch's state can be compared with
     * the open or close mipmap.
     */
    private static int shown(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheUserCopiesTheNumberAndLogsOutAfterConfirm() {
        loggedIn("13800000020", true);
        MainActivity activity = start();
        // The name comes from the server's user-info answer, so the test waits instead of reading
        // it right after start.
        waitFor(() -> text(activity, R.id.tvUserName).equals("13800000020"));
        assertTrue(text(activity, R.id.tvExpiredTime).endsWith("到期"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvExpiredTime).getVisibility());
        assertEquals("QQ:800012345", text(activity, R.id.customerTv));
        assertEquals("V23.11.15", text(activity, R.id.tvVersion));

        // The copied text drops the label prefix shown in the row, and the copy also vibrates for
        // 200 ms.
        activity.findViewById(R.id.customerLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(200, ((ShadowVibrator) shadowOf(activity.getSystemService(Vibrator.class))).getMilliseconds());

        activity.findViewById(R.id.loginOutLayout).performClick();
        // Cancelling keeps the login; only the sure button clears it and resets the header to the
        // logged-out text.
        confirm(activity, R.id.cancelButton);
        assertTrue(SPUtils.isLogin(activity));
        activity.findViewById(R.id.loginOutLayout).performClick();
        confirm(activity, R.id.sureButton);
        assertFalse(SPUtils.isLogin(activity));
        assertEquals("未登录", text(activity, R.id.tvUserName));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loginOutLayout).getVisibility());
    }

    @Test
    public void accountCancellationLogsOutAfterConfirm() {
        loggedIn("13800000021", false);
        MainActivity activity = start();
        activity.findViewById(R.id.zhanghaozhuxiao).performClick();
        confirm(activity, R.id.sureButton);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogin(activity));
    }

    @Test
    public void switchesAndVipEntriesAskForLoginThenVip() {
        MainActivity loggedOut = start();
        // Each entry must open the login sheet while logged out; dismissing it keeps the next
        // check from seeing the previous sheet.
        for (int id : new int[]{R.id.imgSlide, R.id.tuiJianSlide, R.id.vipLayout, R.id.vipRemoveAd}) {
            loggedOut.findViewById(id).performClick();
            assertTrue(loginSheetShown());
            ShadowDialog.getLatestDialog().dismiss();
        }

        loggedIn("13800000022", false);
        MainActivity member = start();
        member.findViewById(R.id.imgSlide).performClick();
        assertEquals(VipCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        member.findViewById(R.id.vipLayout).performClick();
        assertEquals(VipCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The recommendation switch needs only a login, not VIP: a non-VIP tap flips its stored
        // flag from the default true to false and shows the open icon.
        member.findViewById(R.id.tuiJianSlide).performClick();
        assertFalse(SPUtils.isTuiJianShow(member));
        assertEquals(R.mipmap.slide_open, shown(member, R.id.tuiJianSlide));

        // VIP is read at tap time, so the same screen now flips the ad switch instead of opening
        // the VIP center.
        SPUtils.setVip(member, 1);
        member.findViewById(R.id.imgSlide).performClick();
        assertFalse(SPUtils.isAdShow(member));
        assertEquals(R.mipmap.slide_open, shown(member, R.id.imgSlide));
    }

    @Test
    public void storedSwitchStateIsShownAndDecidesTheAdAfterARestart() {
        loggedIn("13800000023", true);
        SPUtils.setAdShow(RuntimeEnvironment.getApplication(), false);
        MainActivity activity = start();
        // With the ad switch stored off, no AdView is attached to the window; the open icon marks
        // a hidden feature and the close icon one still shown.
        assertNull(ad(activity));
        assertEquals(R.mipmap.slide_open, shown(activity, R.id.imgSlide));
        assertEquals(R.mipmap.slide_close, shown(activity, R.id.tuiJianSlide));
        activity.findViewById(R.id.imgSlide).performClick();
        assertTrue(SPUtils.isAdShow(activity));
        assertEquals(R.mipmap.slide_close, shown(activity, R.id.imgSlide));
        // A fresh start reads the flag the tap stored and attaches the ad again.
        assertNotNull(ad(start()));
    }

    @Test
    public void recommendationSwitchShowsOnlyOnTheOppoChannel() throws Exception {
        // Without a channel in the APK the row is gone; pointing sourceDir at an APK carrying the
        // channel makes the next start show it.
        assertEquals(View.GONE, start().findViewById(R.id.tuiJianLayout).getVisibility());
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk("OPPO");
        assertEquals(View.VISIBLE, start().findViewById(R.id.tuiJianLayout).getVisibility());
    }
}
