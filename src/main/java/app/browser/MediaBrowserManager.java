/*
 * Connects a media browser to its session and relays controller events to a list of registered
 * controller callbacks. When the browser connects, ConnectionCallback builds a controller from the
 * session token and registers ControllerCallback on it. It then replays the current metadata and
 * playback state and calls onControllerReady. ControllerCallback passes each metadata and
 * playback-state change on to every non-null registered callback, and when the session ends it
 * clears them with a null state. mediaBrowser must be set before onConnected or subscribeRoot
 * runs, because both of them dereference it.
 */
package app.browser;

import android.content.Context;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaBrowserManager {


    public final Context context;
    public final Class<? extends MediaBrowserServiceCompat> serviceClass;
    public final ControllerCallback controllerCallback;
    public final ConnectionCallback connectionCallback;
    public final List<MediaControllerCompat.Callback> callbacks = new ArrayList<>();
    public MediaBrowserCompat mediaBrowser;
    /**
     * Null until onConnected runs; getTransportControls and registerCallback both check it before
     * use.
     */
    @Nullable
    public MediaControllerCompat controller;


    public MediaBrowserManager(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
        connectionCallback = new ConnectionCallback();
        controllerCallback = new ControllerCallback();
    }

    public static void dispatchToCallbacks(MediaBrowserManager m, ControllerAction action) {
        m.forEachCallback(action);
    }

    /**
     * Returns null, not an exception, while no controller exists yet.
     */
    public MediaControllerCompat.TransportControls getTransportControls() {
        if (controller != null) return controller.getTransportControls();
        return null;

    }

    public final void forEachCallback(@NonNull ControllerAction action) {
        for (MediaControllerCompat.Callback callback : callbacks) {
            if (callback != null) {
                action.perform(callback);
            }
        }
    }

    /**
     * If a controller already exists, replays its non-null metadata and playback state to the new
     * callback, so a late subscriber starts in sync.
     */
    public void registerCallback(MediaControllerCompat.Callback callback) {
        callbacks.add(callback);
        if (controller != null) {
            MediaMetadataCompat metadataCompat = controller.getMetadata();
            if (metadataCompat != null) {
                callback.onMetadataChanged(metadataCompat);
            }
            PlaybackStateCompat playbackState = controller.getPlaybackState();
            if (playbackState != null) {
                callback.onPlaybackStateChanged(playbackState);
            }
        }
    }

    /**
     * Sends a null playback state to each non-null callback so listeners can reset; the controller
     * field is left unchanged.
     */
    public final void onDisconnected() {


        for (MediaControllerCompat.Callback callback : callbacks) {
            if (callback != null) {
                callback.onPlaybackStateChanged(null);
            }
        }
        Log.d("MediaBrowserManager", "resetState: ");
    }

    /**
     * Does nothing while the browser is disconnected; once it is connected, an empty root id
     * throws IllegalArgumentException before any subscription is made.
     */
    public void subscribeRoot(MediaBrowserCompat.SubscriptionCallback callback) {

        if (mediaBrowser.isConnected()) {
            MediaBrowserCompat browser = mediaBrowser;
            String mediaId = browser.getRoot();
            if (TextUtils.isEmpty(mediaId)) {
                throw new IllegalArgumentException("parentId is empty");
            }
            browser.subscribe(mediaId, callback);
        }

    }

    /**
     * Runs last in onConnected, after the callback is registered and the state is replayed; it is
     * empty so that a subclass can override it.
     */
    public void onControllerReady(@NonNull MediaControllerCompat controller) {
    }

    public interface ControllerAction {
        void perform(@NonNull MediaControllerCompat.Callback callback);
    }

    public class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

        @Override
        public void onConnected() {
            controller = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            // Register the controller callback on a handler of the current thread
            if (controllerCallback == null) {
                throw new IllegalArgumentException("callback must not be null");
            }
            // A no-argument Handler uses the calling thread's Looper, so controller events arrive
            // on the thread that ran onConnected.
            Handler handler = new Handler();
            controller.registerCallback(controllerCallback, handler);
            // Pushes the current values through the relay so that callbacks registered before the
            // connection are brought up to date; either value may be null.
            controllerCallback.onMetadataChanged(controller.getMetadata());
            controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
            onControllerReady(controller);
        }
    }

    public class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            for (MediaControllerCompat.Callback callback : callbacks) {
                if (callback != null) {
                    callback.onMetadataChanged(metadata);
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(@Nullable  final PlaybackStateCompat state) {

            // The state parameter is final so the anonymous action can capture it.
            dispatchToCallbacks(MediaBrowserManager.this, new ControllerAction() {
                @Override
                public void perform(@NonNull MediaControllerCompat.Callback callback) {
                    callback.onPlaybackStateChanged(state);
                }
            });
        }

        @Override
        public void onSessionDestroyed() {
            // Callbacks receive null state from onDisconnected and then again here.
            onDisconnected();
            onPlaybackStateChanged(null);
        }
    }
}
