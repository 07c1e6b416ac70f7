/*
 * Tests the main screen's first start and exit under Robolectric with the stub server. Each test
 * builds a fresh MainActivity. While the first-open flag is still set, the agreement dialog is
 * shown as a fragment tagged dialog, and agreementView reaches into it. The tests check that
 * agreeing stores the flag, declining finishes, the two agreement links open web pages or toast
 * when offline, back needs two presses within a time window, and the floating ad opens its page,
 * reports taps and closes.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.paint.ui.MainActivity;
import com.rallalio.paint.util.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen: first-open agreement dialog, the ad, and back to exit.
 */
public class HomeTest extends AppTestBase {

    private static View agreementView(MainActivity activity) {
        // Throws if no fragment has the tag, so callers rely on the first-open flag still being
        // set.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    @Test
    public void agreeingStoresTheFlagSoTheDialogDoesNotReturn() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreementView(first).findViewById(R.id.tv_sure).performClick();
        // Agreeing clears the flag and keeps the screen open, so the second build starts with no
        // agreement dialog.
        assertFalse(SPUtils.getIsFirstOpen(first));
        assertFalse(first.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreementView(activity).findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the screen but leaves the flag set, so the dialog asks again on the
        // next start.
        assertTrue(activity.isFinishing());
        assertTrue(SPUtils.getIsFirstOpen(activity));
    }

    @Test
    public void agreementLinksOpenThePagesOrToastWithoutNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView content = agreementView(activity).findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The agreement text carries exactly two clickable spans: first the user agreement page,
        // then the privacy page.
        assertEquals(2, links.length);
        String[] pages = {"pages/agreement", "pages/privacy"};
        Intent[] opened = new Intent[2];
        for (int i = 0; i < 2; i++) {
            int link = i;
            String url = server.url() + pages[i];
            // Each poll clicks the link again and takes the next started activity. The loop ends
            // once a click has started a page whose url extra is the stub server address plus that
            // page path.
            waitFor(() -> {
                links[link].onClick(content);
                opened[link] = nextStarted();
                return opened[link] != null && url.equals(opened[link].getStringExtra("url"));
            });
        }
        // The privacy intent from the loop opens H5Activity. It must title the page and load the
        // same url into the WebView it adds as the first child of its root.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, opened[1]).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.app_h5_fl_root)).getChildAt(0);
        assertEquals(server.url() + "pages/privacy", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the link only toasts and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        links[0].onClick(content);
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back, at time 0, toasts and stays. The next, at about 2.1 s, is past the 2 s
        // window, so it only toasts again, making 2 toasts. The third comes at once and finishes.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adIsShownTapOpensAndReportsCloseHides() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView adView = ad(controller.get());
        waitFor(() -> adView.getVisibility() == View.VISIBLE);

        // Reports are counted from the list size before the tap, since the server is shared by all
        // tests and may already hold earlier entries.
        int reports = server.adReports.size();
        adView.getChildAt(0).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url() + "pages/ad", opened.getDataString());
        waitFor(() -> server.adReports.size() == reports + 1);
        assertEquals("1", server.adReports.get(reports).get("type"));
        // From here startActivity fails for intents nothing can resolve, yet the second tap must
        // still send a report.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        adView.getChildAt(0).performClick();
        waitFor(() -> server.adReports.size() == reports + 2);

        // The second child closes the ad, hiding the whole view.
        adView.getChildAt(1).performClick();
        assertEquals(View.GONE, adView.getVisibility());
    }
}
