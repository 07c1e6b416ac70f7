/*
 * Starts MainActivity under Robolectric against the inherited server and checks the home screen:
 * the drawing grid's adapter holds 100 items under a header of three views, and the header's
 * lesson-class list fills to four after setup. It also expects a fragment tagged dialog to have
 * been added and the activity to be at least RESUMED.
 */
package com.rallalio.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.paint.adapter.MainAdapter;
import com.rallalio.paint.adapter.MainLearnAdapter;
import com.rallalio.paint.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: App and the launcher activity against the stub server.
 */
public class StartTest extends AppTestBase {

    @Test
    public void homeScreenShowsDrawingsAndLessonClasses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.learnRecycleView);
        MainAdapter adapter = (MainAdapter) grid.getAdapter();
        assertEquals(100, adapter.getData().size());
        assertEquals(3, adapter.getHeaderLayout().getChildCount());
        RecyclerView classes = adapter.getHeaderLayout().findViewById(R.id.recycleView);
        // The classes arrive over HTTP after setup, so their count is awaited, unlike the
        // drawings, which are there when setup returns.
        waitFor(() -> ((MainLearnAdapter) classes.getAdapter()).getData().size() == 4);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        System.out.println("Home screen up against " + server.url() + ": " + adapter.getData().size()
                + " drawings, lesson classes: " + ((MainLearnAdapter) classes.getAdapter()).getData().size());
        assertTrue(activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
    }
}
