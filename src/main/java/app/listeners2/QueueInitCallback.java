package app.listeners2;

import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Root subscription callback that calls b() on the transport controls when the session allows it.
 */
public class QueueInitCallback extends MediaBrowserCompat.SubscriptionCallback {
    public final MediaPlaybackFragment.PlaybackHolder playbackHolder;

    public QueueInitCallback(MediaPlaybackFragment.PlaybackHolder playbackHolder) {
        this.playbackHolder = playbackHolder;
    }

    @Override
    public void onChildrenLoaded(@NonNull String s, @NonNull List<MediaBrowserCompat.MediaItem> children) {
        // Calls b() when a() is null, or when a().a is neither 3 nor 6. && binds tighter than ||,
        // so the two state checks group together.
        if (this.playbackHolder.fragment.playbackConnector.controller.getPlaybackState() == null || this.playbackHolder.fragment.playbackConnector.controller.getPlaybackState().getState() != 3 && this.playbackHolder.fragment.playbackConnector.controller.getPlaybackState().getState() != 6)
            this.playbackHolder.fragment.playbackConnector.getTransportControls().prepare();
    }
}
