package com.velvavel.thiruvalluvar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import versesapi.VersesServer;

/** Runs the verses API stand-in for a test class, and waits on the screens as they load from it. */
public abstract class ServerTest {

    /**
     * One server is shared by every test in a class. A test that stops it must store the one it
     * restarts here.
     */
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = VersesServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        // Calls go out on real threads, so the loop sleeps and then runs the main looper, where
        // Retrofit delivers its callbacks. It fails after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        //and lays out what came
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntilGone(final View view) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.GONE;
            }
        });
    }

    /** Starts the activity that the intent names, as the app would, and gives it once it is shown. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The intent must name its component explicitly.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that this one started last, started. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static String text(RecyclerView list, int position, int id) {
        // The row must be laid out, or there is no view holder to read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
