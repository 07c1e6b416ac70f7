/*
 * Tests the video-lesson screen, which takes a class id in the id extra and fills a
 * CourseDetailAdapter page by page from the stub server. open builds the screen and waits until
 * the first page has arrived; hasTitle searches a view tree for a text. The tests cover paging to
 * the end, the unknown-class toast, playing the first lesson and switching to another, the login
 * and VIP checks on later lessons, and the confirm-on-back dialog with the receiver count after
 * the screen is destroyed.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.rallalio.paint.adapter.CourseDetailAdapter;
import com.rallalio.paint.ui.learn.LearnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Video lessons of one class: paged from the server, the first free, the others locked.
 */
public class LearnTest extends AppTestBase {

    private static LearnActivity open(int classId) {
        Intent intent = new Intent().putExtra("id", classId);
        LearnActivity activity = Robolectric.buildActivity(LearnActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Rows arrive from an io thread, so callers get the screen only after the first page is in
        // the adapter.
        waitFor(() -> ((CourseDetailAdapter) list.getAdapter()).getData().size() > 0);
        return activity;
    }

    /** The player's controller holds a title view with this text (shown in full screen). */
    private static boolean hasTitle(View view, String text) {
        // Depth-first search: a TextView matches by its content, a ViewGroup matches when any
        // descendant does, and any other view never matches.
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasTitle(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void lessonsLoadPageAfterPageUntilTheLastAndAFailureIsTold() {
        LearnActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        CourseDetailAdapter adapter = (CourseDetailAdapter) list.getAdapter();
        waitFor(() -> {
            // Scrolling to the last row on every poll triggers the next page load, until the
            // load-more module reports End after the last page.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
        });
        // The class has 12 lessons in all, so index 10 is the eleventh.
        assertEquals(12, adapter.getData().size());
        assertEquals("向日葵", adapter.getData().get(10).getTitle());

        // An id the server does not know ends in a toast instead of rows.
        Robolectric.buildActivity(LearnActivity.class, new Intent().putExtra("id", 99)).setup();
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstLessonPlaysForAnyoneWithItsTitleAndAnotherReplacesItWhenPaused() {
        List<DataSource> sources = new ArrayList<>();
        // Every source the player opens is recorded and reported as 60000 ms long, so the test can
        // check which file played last.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        LearnActivity activity = open(2);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        clickItem(list, 0);
        VideoView player = activity.findViewById(R.id.videoPlayer);
        waitFor(player::isPlaying);
        assertTrue(hasTitle(player, "画脸"));
        // The tapped row is also marked as playing in the adapter data.
        assertTrue(((CourseDetailAdapter) list.getAdapter()).getData().get(0).isPlaying());

        // The login is stored after the screen opened; the tap on row 1 reads it then, so the
        // locked lesson plays.
        loggedIn("13800000031", true);
        player.pause();
        clickItem(list, 1);
        waitFor(player::isPlaying);
        // The second lesson of class 2 plays from the server's videos/2/2.mp4.
        assertEquals(DataSource.toDataSource(server.url() + "videos/2/2.mp4"), sources.get(sources.size() - 1));
    }

    @Test
    public void otherLessonsNeedLoginThenVip() {
        RecyclerView list = open(2).findViewById(R.id.recycleView);
        clickItem(list, 1);
        // A locked lesson opens the login sheet when logged out, and the VIP center for a
        // logged-in non-VIP.
        assertTrue(loginSheetShown());

        loggedIn("13800000030", false);
        RecyclerView memberList = open(2).findViewById(R.id.recycleView);
        clickItem(memberList, 1);
        assertEquals(VipCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeavingAndTheClosedScreenStaysRegisteredForNothing() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Receivers for the refresh action are counted before the screen exists, as the baseline
        // for the check after destroy.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size();
        ActivityController<LearnActivity> controller = Robolectric.buildActivity(LearnActivity.class, new Intent().putExtra("id", 4)).setup();
        LearnActivity activity = controller.get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back opens a confirm dialog tagged aa instead of leaving; only its sure button finishes
        // the screen.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("aa");
        assertEquals("正在学习视频,确认要退出吗?", ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString());
        assertTrue(!activity.isFinishing());
        dialog.getView().findViewById(R.id.sureButton).performClick();
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle must bring the receiver count back to where it was
        // before the screen opened.
        controller.pause().stop().destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
    }
}
