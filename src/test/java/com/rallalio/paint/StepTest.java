/*
 * Opens drawings from the home grid and checks StepActivity: a free drawing shows one pager page
 * per step with a step counter in the title, step pictures resolve under two resource naming
 * schemes, and a locked drawing leads to the login sheet, then the VIP centre, then the steps as
 * the account changes. openDrawing builds a fresh MainActivity on each call, so login state set by
 * loggedIn in between is read anew.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.paint.bean.MainBean;
import com.rallalio.paint.ui.MainActivity;
import com.rallalio.paint.ui.step.StepActivity;
import com.rallalio.paint.util.ImageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Drawing steps: free drawings open, locked ones ask for login, then VIP.
 */
public class StepTest extends AppTestBase {

    /**
     * Returns the intent the tap started; null means nothing started, as the locked-drawing test
     * expects while logged out.
     */
    private static Intent openDrawing(int dataIndex) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtils.setIsFirstOpen(activity, false);
        // Row 0 is the header block, so drawing i is row i + 1.
        clickItem(activity.findViewById(R.id.learnRecycleView), dataIndex + 1);
        return nextStarted();
    }

    @Test
    public void freeDrawingShowsItsStepsOnePageEach() {
        Intent intent = openDrawing(0);
        assertEquals(StepActivity.class.getName(), intent.getComponent().getClassName());
        StepActivity steps = Robolectric.buildActivity(StepActivity.class, intent).setup().get();
        ViewPager2 pager = steps.findViewById(R.id.viewPager);
        TextView title = steps.findViewById(R.id.title);
        assertEquals(12, pager.getAdapter().getItemCount());
        assertEquals("步骤:1/12", title.getText().toString());
        waitFor(() -> findImage(pager) != null && findImage(pager).getDrawable() != null);

        steps.findViewById(R.id.nextStep).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("步骤:2/12", title.getText().toString());
        steps.findViewById(R.id.preStep).performClick();
        waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals("步骤:1/12", title.getText().toString());

        steps.findViewById(R.id.imgBack).performClick();
        assertTrue(steps.isFinishing());
    }

    private static ImageView findImage(ViewPager2 pager) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; the first
        // laid-out page's first child is taken as the step picture, or null before any page is
        // laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.getChildCount() == 0 ? null : (ImageView) ((ViewGroup) pages.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void stepPicturesFollowTheTwoNamingSchemes() {
        StepActivity p10 = Robolectric.buildActivity(StepActivity.class, new Intent()
                .putExtra("data", new MainBean("p1196_rallalio", 10))).setup().get();
        assertEquals(10, ((ViewPager2) p10.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        // One scheme pads the step to two digits (p1196_09, p1196_10), the other appends it
        // directly (yachi10); getImage is expected to give 0 for a name with no resource, as
        // yachi11 shows.
        assertNotEquals(0, ImageUtil.getImage(p10, "p1196_10_rallalio"));
        assertNotEquals(0, ImageUtil.getImage(p10, "p1196_09_rallalio"));
        assertNotEquals(0, ImageUtil.getImage(p10, "yachi10_rallalio"));
        assertEquals(0, ImageUtil.getImage(p10, "yachi11_rallalio"));
    }

    @Test
    public void lockedDrawingNeedsLoginThenVip() {
        assertNull(openDrawing(4));
        assertTrue(loginSheetShown());

        // Each call uses a new number and the server keys phone accounts by number, so each is a
        // separate account; false leads to the VIP centre, true to the steps.
        loggedIn("13800000010", false);
        assertEquals(VipCenterActivity.class.getName(), openDrawing(4).getComponent().getClassName());

        loggedIn("13800000011", true);
        assertEquals(StepActivity.class.getName(), openDrawing(4).getComponent().getClassName());
    }
}
