/* Stand-in for media2-exoplayer (not served by the registry): a plain player that plays nothing. */
package androidx.media2.exoplayer.external;

import android.os.Handler;
import android.os.Looper;

import androidx.media2.exoplayer.external.source.BaseMediaSource;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners, on the main looper, the states it passes through: prepared, buffering; playing, ready; stopped, idle. */
public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    public void prepare(BaseMediaSource mediaSource) {
        setState(STATE_BUFFERING);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (state != STATE_IDLE) {
            setState(STATE_READY);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void stop() {
        setState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
    }

    private void setState(final int newState) {
        state = newState;
        final boolean ready = playWhenReady;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerStateChanged(ready, newState);
                }
            }
        });
    }
}
