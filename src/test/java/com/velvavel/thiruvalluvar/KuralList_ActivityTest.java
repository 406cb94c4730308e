/*
 * Robolectric tests for the kural list screen and the kural details screen, both served by the
 * verses server that ServerTest starts. The first test opens chapter 1 and checks its rows. It
 * then drives pull-to-refresh through the layout's listener, once with the server stopped, and
 * opens a kural. The second test leaves each of the two screens by the toolbar arrow and by the
 * back key, and expects the slide animations each time.
 */
package com.velvavel.thiruvalluvar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvavel.thiruvalluvar.kurallist.KuralList_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import versesapi.VersesServer;

@RunWith(RobolectricTestRunner.class)
public class KuralList_ActivityTest extends ServerTest {

    /**
     * Builds an intent with the CAT_ID and CAT_TITLE extras that the kural list is opened with.
     */
    static Intent chapter(String id, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), KuralList_Activity.class)
                .putExtra("CAT_ID", id).putExtra("CAT_TITLE", title);
    }

    @Test
    public void listsTheKuralsOfTheChapterRefreshesAndOpensOne() throws Exception {
        Activity activity = start(chapter("1", "கடவுள் வாழ்த்து"));
        waitUntilGone(activity.findViewById(R.id.progressBar));
        assertEquals("கடவுள் வாழ்த்து", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 0 already holds kural 1, so this screen has no header row, unlike the chapter
        // list.
        assertEquals("குறள் 1", text(list, 0, R.id.posttitle));
        assertEquals("அகர முதல எழுத்தெல்லாம் ஆதி\nபகவன் முதற்றே உலகு", text(list, 0, R.id.postkural));
        assertEquals("விளக்கம்", text(list, 0, R.id.details));

        final SwipeRefreshLayout refresh = activity.findViewById(R.id.rvLayout);
        Callable<Boolean> refreshed = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        };
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection. Calling onRefresh directly does what a pull gesture would do, and
        // the test breaks if the library renames the field.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        pull.onRefresh();
        waitUntil(refreshed);
        // After a refresh the count is still 3, which shows that the rows are replaced, not
        // appended.
        assertEquals(3, list.getAdapter().getItemCount());
        //a refresh that fails stops its spinner and says so, and the next pull loads again
        server.stop(0);
        pull.onRefresh();
        waitUntil(refreshed);
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        // The server restarts on the same api.url port. Putting the new instance into the static
        // field lets @AfterClass stop it.
        server = VersesServer.start();
        pull.onRefresh();
        waitUntil(refreshed);
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetails_Activity.class.getName(), details.getComponent().getClassName());
        // Position 1 is the second kural, so the details screen is asked for post 2.
        assertEquals("2", details.getStringExtra("POST_ID"));
        assertEquals("குறள் 2", details.getStringExtra("POST_TITLE"));
    }

    @Test
    public void theArrowAndTheBackKeyLeaveBothScreensWithTheSlide() throws Exception {
        Intent post = new Intent(RuntimeEnvironment.getApplication(), PostDetails_Activity.class).putExtra("POST_ID", "3");
        // Covers four cases: each of the two screens, left once by the arrow and once by the back
        // key.
        for (Intent intent : new Intent[]{chapter("2", "வான்சிறப்பு"), post}) {
            for (boolean arrow : new boolean[]{true, false}) {
                Activity activity = start(intent);
                if (arrow) {
                    ViewGroup toolbar = activity.findViewById(R.id.toolbar);
                    // The toolbar's navigation arrow is an ImageButton child, so every ImageButton
                    // child is clicked.
                    for (int i = 0; i < toolbar.getChildCount(); i++) {
                        View child = toolbar.getChildAt(i);
                        if (child instanceof ImageButton) {
                            child.performClick();
                        }
                    }
                } else {
                    activity.onBackPressed();
                }
                assertTrue(activity.isFinishing());
                assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
                assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
            }
        }
    }
}
