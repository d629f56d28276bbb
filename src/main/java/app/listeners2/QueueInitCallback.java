package app.listeners2;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Root subscription callback that calls prepare() on the transport controls when the session
 * allows it.
 */
public class QueueInitCallback extends MediaBrowserCompat.SubscriptionCallback {
    public final MediaPlaybackFragment.PlaybackHolder playbackHolder;

    public QueueInitCallback(MediaPlaybackFragment.PlaybackHolder playbackHolder) {
        this.playbackHolder = playbackHolder;
    }

    @Override
    public void onChildrenLoaded(@NonNull String s, @NonNull List<MediaBrowserCompat.MediaItem> children) {
        // Prepares when there is no playback state, or when it is neither playing nor buffering.
        // && binds tighter than ||, so the two state checks group together.
        if (this.playbackHolder.fragment.playbackConnector.controller.getPlaybackState() == null || this.playbackHolder.fragment.playbackConnector.controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING && this.playbackHolder.fragment.playbackConnector.controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_BUFFERING)
            this.playbackHolder.fragment.playbackConnector.getTransportControls().prepare();
    }
}
