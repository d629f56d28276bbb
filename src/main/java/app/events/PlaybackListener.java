package app.events;

import com.google.android.exoplayer2.Format;

/** Told when the playing track's format changes. */
public interface PlaybackListener {
    void onFormatChanged(Format format);
}
