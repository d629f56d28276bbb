package app.browser;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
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

/**
 * Keeps one browser connection and fans controller events out to every registered callback.
 */
public class MediaBrowserManager {


    public final Context context;
    public final Class<? extends MediaBrowserServiceCompat> serviceClass;
    public final ControllerCallback controllerCallback;
    public final ConnectionCallback connectionCallback;
    /**
     * Null entries are allowed and skipped on every dispatch; ArrayList iteration means adding or
     * removing a callback during a dispatch throws ConcurrentModificationException.
     */
    public final List<MediaControllerCompat.a_2> callbacks = new ArrayList<>();
    public MediaBrowserCompat browser;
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
     * Returns null until a connection has produced a controller.
     */
    public MediaControllerCompat.g_2 getTransportControls() {
        if (controller != null) return controller.b();
        return null;

    }

    public final void forEachCallback(@NonNull ControllerAction action) {
        for (MediaControllerCompat.a_2 callback : callbacks) {
            if (callback != null) {
                action.perform(callback);
            }
        }
    }

    /**
     * A callback registered after connecting is handed the controller's metadata and playback
     * state at once, each only when non-null, so it need not wait for the next change.
     */
    public void registerCallback(MediaControllerCompat.a_2 callback) {
        callbacks.add(callback);
        if (controller != null) {
            MediaMetadataCompat metadataCompat = controller.a.s();
            if (metadataCompat != null) {
                callback.a(metadataCompat);
            }
            PlaybackStateCompat playbackState = controller.a();
            if (playbackState != null) {
                callback.b(playbackState);
            }
        }
    }

    /**
     * Sends a null playback state to every callback.
     */
    public final void resetState() {


        for (MediaControllerCompat.a_2 callback : callbacks) {
            if (callback != null) {
                callback.b(null);
            }
        }
        Log.d("a", "resetState: ");
    }

    /**
     * Requires browser to be set. Nothing is subscribed unless the browser check passes; an empty
     * root id throws IllegalArgumentException.
     */
    public void subscribeRoot(MediaBrowserCompat.k_2 callback) {

        if (browser.a.g()) {
            MediaBrowserCompat mediaBrowser = browser;
            String mediaId = mediaBrowser.a.getRoot();
            if (TextUtils.isEmpty(mediaId)) {
                throw new IllegalArgumentException("parentId is empty");
            }
            mediaBrowser.a.f(mediaId, null, callback);
        }

    }

    public void onControllerReady(@NonNull MediaControllerCompat controller) {
        throw null;
    }

    public interface ControllerAction {
        void perform(@NonNull MediaControllerCompat.a_2 callback);
    }

    public class ConnectionCallback extends MediaBrowserCompat.b_2 {

        @Override
        public void onConnected() {
            try {
                // A RemoteException anywhere in this setup is only printed, and onControllerReady
                // is then not called.
                controller = new MediaControllerCompat(context, browser.a.b());
                // Register the controller callback on a handler of the current thread
                if (controllerCallback == null) {
                    throw new IllegalArgumentException("callback must not be null");
                }
                // The no-argument Handler binds to the calling thread's Looper and throws if that
                // thread has none.
                Handler handler = new Handler();
                controllerCallback.e(handler);
                controller.a.d(controllerCallback, handler);
                controller.b.add(controllerCallback);
                // The current metadata and state are pushed right away so callbacks reflect the
                // controller before its first change event.
                controllerCallback.a(controller.a.s());
                controllerCallback.b(controller.a());
                onControllerReady(controller);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relays controller events to every non-null entry in callbacks.
     */
    public class ControllerCallback extends MediaControllerCompat.a_2 {
        @Override
        public void a(MediaMetadataCompat metadata) {
            for (MediaControllerCompat.a_2 callback : callbacks) {
                if (callback != null) {
                    callback.a(metadata);
                }
            }
        }

        @Override
        public void b(@Nullable  final PlaybackStateCompat state) {

            dispatchToCallbacks(MediaBrowserManager.this, new ControllerAction() {
                @Override
                public void perform(@NonNull MediaControllerCompat.a_2 callback) {
                    callback.b(state);
                }
            });
        }

        @Override
        public void c() {
            // Callbacks receive null state from resetState and then again through b(null).
            resetState();
            b(null);
        }
    }
}
