/*
 * Starts the app from its launcher intent, waits for the first page, and prints the first text of
 * each row. It asserts nothing itself, so it fails only on a timeout or a failed cast.
 */
package com.velvavel.thiruvalluvar;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start: launches the app under Robolectric against the API stand-in and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        waitUntilGone(activity.findViewById(R.id.progressBar));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // getChildCount counts only the rows that are laid out on screen, not every adapter item.
        // Each row's first child has to be a TextView, or the cast fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText());
        }
    }
}
