/* Stand-in for media2-exoplayer (not served by the registry): a plain player that plays nothing. */
package androidx.media2.exoplayer.external;

import android.content.Context;

import androidx.media2.exoplayer.external.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // Both arguments are ignored here, unlike ExoPlayer, which builds the player from them.
        return new SimpleExoPlayer();
    }
}
