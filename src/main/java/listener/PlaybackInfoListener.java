package listener;

import android.support.v4.media.session.PlaybackStateCompat;

/** Told by the player of its state, of a song's end and of a song's length (ms). */
public abstract class PlaybackInfoListener {
    public final int kind;

    public PlaybackInfoListener(int kind) {
        this.kind = kind;
    }

    public abstract void onStateChanged(PlaybackStateCompat state);

    public void onPlaybackCompleted() {
    }

    public void onDurationChanged(long duration) {
    }
}
