/*
 * Listens for playback and metadata events and ignores format changes; its state int is volatile
 * so writes are visible across threads.
 */
package app.playback;

import com.google.android.exoplayer2.Format;

import app.events.PlaybackListener;
import app.metadata.MetadataListener;

public final class PlaybackTrack implements PlaybackListener, MetadataListener {

    public volatile int state;

    @Override
    public void onFormatChanged(Format format) {

    }
}
