/*
 * Robolectric tests for the details screen of a single kural. They check the kural and commentary
 * texts and which cards are visible in each language, the text passed to the share chooser, what
 * an unknown kural id leads to, and playing and stopping the audio, including the stop when the
 * screen is paused. The helpers build the intent, store English as the language, start a screen
 * and wait until it has loaded, and read a view's text.
 */
package com.velvavel.thiruvalluvar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PostDetails_ActivityTest extends ServerTest {

    static Intent post(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), PostDetails_Activity.class)
                .putExtra("POST_ID", id).putExtra("POST_TITLE", "குறள் " + id);
    }

    /**
     * commit() writes synchronously, so the language has been stored before the next screen
     * starts.
     */
    static void english() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE)
                .edit().putString("language", "English").commit();
    }

    static Activity loaded(String id) throws Exception {
        Activity activity = start(post(id));
        waitUntilGone(activity.findViewById(R.id.progressBar));
        return activity;
    }

    /**
     * Unlike ServerTest.text, this reads a view straight from the activity, not from a list row.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheKuralWithTheExplanationsOfTheLanguage() throws Exception {
        Activity activity = loaded("1");
        assertEquals("குறள் 1", text(activity, R.id.toolbar_title));
        assertEquals("அகர முதல எழுத்தெல்லாம் ஆதி\nபகவன் முதற்றே உலகு", text(activity, R.id.post_kural));
        assertEquals("அகரம் எழுத்துகளுக்குத் தொடக்கம்; இறைவன் உலகுக்குத் தொடக்கம்.", text(activity, R.id.post_mukaurai));
        assertEquals("எழுத்துகள் அகரத்தில் தொடங்குவது போல உலகம் இறைவனில் தொடங்குகிறது.", text(activity, R.id.post_salamanpappaiya));
        assertEquals("அகரம் எழுத்துக்கு முதல்; ஆதிபகவன் உலகுக்கு முதல்.", text(activity, R.id.post_kalainaiurai));
        // In Tamil the three Tamil commentary cards and the play button show, and the English
        // explanation card is hidden.
        for (int card : new int[]{R.id.cvMukaurai, R.id.cvSalamanpappaiya, R.id.cvKalainaiurai, R.id.toolbar_playpause}) {
            assertEquals(View.VISIBLE, activity.findViewById(card).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.cvEngexplain).getVisibility());

        english();
        // Only screens started after english() see the new language, so a second screen is loaded.
        activity = loaded("3");
        assertEquals("Those who reach the feet of Him who walks on the flower\nlive long on the earth.", text(activity, R.id.post_kural));
        assertEquals("Those who hold to the feet of the one who treads on the flower live long.", text(activity, R.id.post_engexplain));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvEngexplain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvMukaurai).getVisibility());
        //this kural has no audio
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.toolbar_playpause).getVisibility());
    }

    @Test
    public void sharesTheKuralInTheLanguage() throws Exception {
        Activity activity = loaded("2");
        // Both share buttons give the same text. The kural keeps its "<br>" tag, and the text ends
        // with the store link followed by a space and two newlines. Because the comparison is
        // exact, any change to this format fails the test.
        for (int view : new int[]{R.id.shareimage, R.id.sharetext}) {
            activity.findViewById(view).performClick();
            assertEquals("கற்றதனால் ஆய பயனென்கொல் வாலறிவன்<br>நற்றாள் தொழாஅர் எனின்\n\n"
                    + "மு.வ உரை:\nஇறைவனை வணங்காவிட்டால் கற்ற கல்வியால் பயன் இல்லை.\n\n"
                    + "சாலமன் பாப்பையா உரை:\nதூய அறிவுடையவனைத் தொழாதவர் கற்றதனால் என்ன பயன் பெறுவர்?\n\n"
                    + "கலைஞர் உரை:\nவாலறிவனைத் தொழாத கல்வி பயனற்றது.\n\n"
                    + "https://play.google.com/store/apps/details?id=com.velvavel.thiruvalluvar \n\n", shared(activity));
        }
        english();
        activity = loaded("2");
        activity.findViewById(R.id.shareimage).performClick();
        // In English the shared text holds only the kural and the English explanation, with no
        // commentary headings.
        assertEquals("What use is learning<br>to those who do not honour the Pure One?\n\n"
                + "Learning bears no fruit for one who does not bow to the all-knowing.\n\n"
                + "https://play.google.com/store/apps/details?id=com.velvavel.thiruvalluvar \n\n", shared(activity));
    }

    /**
     * Sharing goes through a chooser that wraps an ACTION_SEND intent. getNextStartedActivity
     * takes the recorded intent away, so each click has to be read exactly once.
     */
    private static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Thiruvalluvar", share.getStringExtra(Intent.EXTRA_SUBJECT));
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void anUnknownKuralSaysItCouldNotLoadAndSharesNothing() throws Exception {
        // Id 999 is not in the data, yet the progress bar is still hidden, which is what loaded()
        // waits for, and the load error is shown.
        Activity activity = loaded("999");
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.toolbar_playpause).getVisibility());
        activity.findViewById(R.id.shareimage).performClick();
        activity.findViewById(R.id.sharetext).performClick();
        // Null means that neither share button started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playsAndStopsTheAudio() throws Exception {
        // The controller is kept here because the test later has to pause the screen.
        ActivityController<PostDetails_Activity> controller = Robolectric.buildActivity(PostDetails_Activity.class, post("1")).setup();
        PostDetails_Activity activity = controller.get();
        waitUntilGone(activity.findViewById(R.id.progressBar));
        ImageView playpause = activity.findViewById(R.id.toolbar_playpause);

        playpause.performClick();
        // The player's spinner shows straight after the click and stays until the queued
        // main-thread work runs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar_player).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, playpause.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar_player).getVisibility());
        assertEquals(R.drawable.ic_circle_pause, shadowOf(playpause.getDrawable()).getCreatedFromResId());
        // The private player field is read by reflection: it is set while audio plays and null
        // once it stops.
        assertNotNull(ReflectionHelpers.getField(activity, "player"));

        playpause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_circle_play, shadowOf(playpause.getDrawable()).getCreatedFromResId());
        assertNull(ReflectionHelpers.getField(activity, "player"));

        //leaving the screen stops what plays
        playpause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ReflectionHelpers.getField(activity, "player"));
        // pause() runs onPause, which has to clear the player.
        controller.pause();
        assertNull(ReflectionHelpers.getField(activity, "player"));
    }
}
