/* Stand-in for media2-exoplayer (not served by the registry): a plain player that plays nothing. */
package androidx.media2.exoplayer.external.util;

import android.content.Context;

public class Util {

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName;
    }
}
