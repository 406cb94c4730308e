/*
 * Robolectric tests for the chapter list screen and how it leads into the later screens. The first
 * test pages through the chapters: the first page, a page that fails while the server is stopped,
 * then two more pages up to an empty one, and finally it opens a chapter. The other two tests
 * choose the language or the theme menu item through pick. They then follow a chapter into the
 * kural list and a kural into its details, and check that the choice reaches those screens.
 */
package com.velvavel.thiruvalluvar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvavel.thiruvalluvar.kurallist.KuralList_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import versesapi.VersesServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Test
    public void listsTheChaptersPageByPageAndOpensOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starting from the launcher intent also checks that the app's launcher activity is
        // MainActivity, because the result is cast to it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final MainActivity activity = (MainActivity) start(launch);
        waitUntilGone(activity.findViewById(R.id.progressBar));
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("அதிகாரங்கள்", text(list, 0, R.id.header));
        assertEquals("கடவுள் வாழ்த்து", text(list, 1, R.id.posttitle));
        // The 11 rows are the header plus the ten chapters of the first page.
        assertEquals(11, list.getAdapter().getItemCount());
        //a page that fails to come is told, its loading row goes, and it is asked for again once the end is shown anew
        server.stop(0);
        // Showing the last row asks for the next page. With the server stopped, that request
        // fails, its "load" row is removed and the count goes back to 11.
        list.scrollToPosition(10);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());
        server = VersesServer.start();
        list.scrollBy(0, -10000);
        // Idling lets the scroll to the top settle before the list is scrolled to its end again.
        shadowOf(Looper.getMainLooper()).idle();
        //scrolled to its end, the list loads the next page, until one comes back empty
        list.scrollToPosition(10);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second page, asked for from row 10, brings two chapters: 11 + 2 = 13. So the
                // data holds twelve chapters in all.
                return list.getAdapter().getItemCount() == 13;
            }
        });
        // Showing row 12 asks for the page from row 12, which comes back empty. The count stays at
        // 13, because the "load" row goes and nothing is added.
        list.scrollToPosition(12);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.adapter.isMoreDataAvailable;
            }
        });
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("நடுவு நிலைமை", text(list, 12, R.id.posttitle));

        // The list is scrolled back first, because findViewHolderForAdapterPosition gives null for
        // a row that is not laid out.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KuralList_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("CAT_ID"));
        assertEquals("கடவுள் வாழ்த்து", next.getStringExtra("CAT_TITLE"));
    }

    @Test
    public void theLanguageMenuTurnsTheNextScreensToEnglish() throws Exception {
        MainActivity activity = pick(R.id.action_language);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Athigaarangal", text(list, 0, R.id.header));
        assertEquals("Praise of God", text(list, 1, R.id.posttitle));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity kurals = next(activity);
        waitUntilGone(kurals.findViewById(R.id.progressBar));
        list = kurals.findViewById(R.id.recycler_view);
        assertEquals("Details", text(list, 0, R.id.details));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = next(kurals);
        waitUntilGone(details.findViewById(R.id.progressBar));
        // In English the English explanation card shows and the Tamil commentary card is hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.cvEngexplain).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.cvMukaurai).getVisibility());
    }

    @Test
    public void theThemeMenuTurnsTheNextScreensDark() throws Exception {
        MainActivity activity = pick(R.id.action_theme);
        assertEquals(R.style.AppTheme_Dark, activity.getThemeResId());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Under the dark theme the header text is white.
        assertEquals(Color.WHITE, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.header)).getCurrentTextColor());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity kurals = next(activity);
        waitUntilGone(kurals.findViewById(R.id.progressBar));
        assertEquals(R.style.AppTheme_Dark, kurals.getThemeResId());
        list = kurals.findViewById(R.id.recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Dark kural rows use the black7 background.
        assertEquals(ContextCompat.getColor(kurals, R.color.black7), ((ColorDrawable) row.findViewById(R.id.top_layout).getBackground()).getColor());
        row.performClick();
        assertEquals(R.style.AppTheme_Dark, next(kurals).getThemeResId());
    }

    /** Picks a menu item on the chapters screen as a user would, and gives the screen that it recreates, loaded. */
    private static MainActivity pick(int item) throws Exception {
        // setup() runs the activity up to resumed. Choosing the toolbar's menu item reaches
        // onOptionsItemSelected as a tap would, and idling the main looper runs the work that this
        // queues.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntilGone(controller.get().findViewById(R.id.progressBar));
        return controller.get();
    }
}
