/* Stand-in for media2-exoplayer (not served by the registry): a plain player that plays nothing. */
package androidx.media2.exoplayer.external.source.hls;

import android.net.Uri;

import androidx.media2.exoplayer.external.source.BaseMediaSource;
import androidx.media2.exoplayer.external.upstream.DataSource;

public class HlsMediaSource extends BaseMediaSource {

    public static class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource();
        }
    }
}
