/* Stand-in for media2-exoplayer (not served by the registry): a plain player that plays nothing. */
package androidx.media2.exoplayer.external.source;

public class TrackGroupArray {
}
