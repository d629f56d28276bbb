/*
 * When an operation completes, subscribes to the root of the host's playback connector and, once
 * the children load, redraws every row of the adapter from its current items list.
 */
package adapter;

import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

import java.util.List;

import app.callbacks.ItemCallback;

public class SongReloadCallback implements ItemCallback {

    public final DraggableSongAdapter adapter;

    public SongReloadCallback(DraggableSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        adapter.host.playbackConnector.subscribeRoot(new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
                adapter.notifyDataSetChanged();
            }

        });
    }
}
