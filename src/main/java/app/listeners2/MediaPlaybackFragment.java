/*
 * Base activity for screens that reach the music service through a media browser: onCreate builds
 * the connector, prefs and view model, onStart connects the browser, and onStop releases the
 * controller and disconnects, so the connection lasts only from start to stop. When the controller
 * becomes ready, PlaybackHolder asks the service to initialise its queue unless something is
 * playing or buffering. setQueueAndPlay first saves a new queue to the database; once the save is
 * done, it resubscribes to the browse root and asks the service to play the chosen index.
 */
package app.listeners2;

import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.calteto.kechuyencotich.services.MusicService;

import java.util.List;

import base.MainActivity2;
import app.browser.MediaBrowserManager;
import app.callbacks.ItemCallback;
import app.callbacks.ResultListener;
import app.media2.SaveListTask;
import app.media2.SongRepository;
import model.Song;
import util.AppPrefs;
import viewmodel.MusicViewModel;

public class MediaPlaybackFragment extends MainActivity2 {
    /**
     * Created in onCreate; onStart and onStop reach into its browser and controller fields
     * directly.
     */
    public MediaBrowserManager playbackConnector;

    /**
     * Set by PlaybackHolder once the connection yields a controller; null until then.
     */
    public MediaControllerCompat mediaController;
    public AppPrefs settings;
    public MusicViewModel viewModel;
    public boolean isPlaying;
    public String currentSongId;

    /**
     * Adds the song to the queue table on the thread pool.
     */
    public void addToQueueTable(Song song) {
        // The listener overrides nothing, so the insert's result is ignored.
        ResultListener listener = new ResultListener() {
        };
        new SongRepository.SongInsertTask(viewModel.repository.songDao, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Song[]{song});
    }

    public void setQueueAndPlay(int index, List<Song> queueItems) {
        // Clears the stored Key_PlayedInQueue value synchronously before the new list is saved.
        PreferenceSaver.savePreference(this.settings.preferences, "Key_PlayedInQueue", "");
        ItemClickCallback callback = new ItemClickCallback(this, index);
        // The save runs on the shared thread pool; the callback fires once it completes and
        // carries the index to play.
        new SaveListTask(viewModel.repository, queueItems, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Connector whose controller-ready hook decides whether to send the service its queue-init
     * action.
     */
    public class PlaybackHolder extends MediaBrowserManager {
        // enclosing activity, read by QueueInitCallback
        final MediaPlaybackFragment fragment = MediaPlaybackFragment.this;

        public PlaybackHolder(Context context) {
            super(context, MusicService.class);
        }

        @Override
        public void onControllerReady(@NonNull MediaControllerCompat mediaController) {
            MediaPlaybackFragment.this.mediaController = mediaController;
            // Runs the init when a state was saved (getSavedState() >= 0) and there is no playback
            // state, or when the playback state is neither playing nor buffering. Otherwise the
            // existing session is left alone.
            if (((MediaPlaybackFragment.this.settings.getSavedState() >= 0) && (MediaPlaybackFragment.this.mediaController.getPlaybackState() == null)) || ((MediaPlaybackFragment.this.mediaController.getPlaybackState() != null) && (mediaController.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING) && (mediaController.getPlaybackState().getState() != PlaybackStateCompat.STATE_BUFFERING)))
                MediaPlaybackFragment.this.playbackConnector.subscribeRoot(new MediaBrowserCompat.SubscriptionCallback() {
                    // The init action is sent once the root subscription delivers its children,
                    // not as soon as the controller appears.
                    @Override
                    public void onChildrenLoaded(@NonNull String s, @NonNull List<MediaBrowserCompat.MediaItem> children) {
                        MediaPlaybackFragment.this.playbackConnector.getTransportControls().sendCustomAction("com.calteto.kechuyencotich.services.ACTION_INIT_QUEUE", null);
                    }
                });
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which dereferences the connector.
        this.playbackConnector = new PlaybackHolder(this);
        this.settings = AppPrefs.getInstance(this);
        this.viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        MediaBrowserManager connector = this.playbackConnector;
        // A browser is built only when none exists, so a second onStart without a stop reuses the
        // current one.
        if (connector.mediaBrowser == null) {
            connector.mediaBrowser = new MediaBrowserCompat(connector.context, new ComponentName(connector.context, connector.serviceClass), connector.connectionCallback, null);
            connector.mediaBrowser.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaBrowserManager connector = this.playbackConnector;
        MediaControllerCompat controller = connector.controller;
        if (controller != null) {
            // Unregistering before the controller is dropped stops it from delivering to the
            // connector after stop.
            controller.unregisterCallback(connector.controllerCallback);
            connector.controller = null;
        }
        MediaBrowserCompat browser = connector.mediaBrowser;
        // A browser still connecting, or whose connection failed, is dropped too, so the next
        // start connects afresh.
        if (browser != null) {
            connector.mediaBrowser.disconnect();
            connector.mediaBrowser = null;
        }
        // Called even when nothing was connected, so the connector's disconnect handling runs on
        // every stop.
        connector.onDisconnected();
        Log.d("MediaPlaybackFragment", "onStop: Releasing MediaController, Disconnecting from MediaBrowser");
    }

    /**
     * Carries the chosen queue index from setQueueAndPlay to the moment the queue save completes.
     */
    private class ItemClickCallback implements ItemCallback {
        final MediaPlaybackFragment fragment;
        private final int position;

        ItemClickCallback(MediaPlaybackFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;

        }

        @Override
        public void onComplete() {
            // The root is subscribed again after the database save, and the play request is sent
            // only when its children arrive.
            this.fragment.playbackConnector.subscribeRoot(new ItemClickSubscriber(this));
        }

        private class ItemClickSubscriber extends MediaBrowserCompat.SubscriptionCallback {
            private final MediaPlaybackFragment.ItemClickCallback callback;

            ItemClickSubscriber(MediaPlaybackFragment.ItemClickCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onChildrenLoaded(@NonNull String s, @NonNull List<MediaBrowserCompat.MediaItem> children) {
                Bundle bundle = new Bundle();
                // INDEX is the position given to setQueueAndPlay; QueueItemClickListener sends the
                // same action with the same key.
                bundle.putInt("INDEX", this.callback.position);
                this.callback.fragment.playbackConnector.getTransportControls().sendCustomAction("com.calteto.kechuyencotich.services.ACTION_ITEM_CLICK", bundle);
            }
        }
    }
}
