/* Stand-in for media2-exoplayer (not served by the registry): a plain player that plays nothing. */
package androidx.media2.exoplayer.external.trackselection;

import androidx.media2.exoplayer.external.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {

    public static class Factory implements TrackSelection.Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
