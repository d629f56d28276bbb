/*
 * Runs a background media-browser service that plays songs loaded from a Room DAO and exposes them
 * through a MediaSessionCompat. onLoadChildren starts LoadSongsTask, which fills the parallel
 * songs and metadataList lists and returns playable items to the browser client. SessionCallback
 * turns transport commands into moves of the shared currentIndex and then calls the player
 * adapter. PlaybackListener receives player events, publishes them to the session and shows,
 * updates or removes the foreground notification. A Glide target loads album art for the current
 * item and republishes its metadata and notification.
 */
package com.calteto.kechuyencotich.services;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;

import app.db.MediaMetaDataDao;
import listener.PlaybackInfoListener;
import model.Song;
import media.notification.NotificationHelper;
import playback.MediaPlayerAdapter;
import playback.PlayerAdapter;
import util.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicService extends MediaBrowserServiceCompat {
    /**
     * Index-aligned with songs: entry i describes songs.get(i). LoadSongsTask fills it, and single
     * entries are later replaced when album art or a real duration arrives.
     */
    public List<MediaMetadataCompat> metadataList = new ArrayList<>();
    public MediaSessionCompat mediaSession;
    public PlayerAdapter playback;
    public NotificationHelper notificationHelper;
    /**
     * Set once startForegroundService has been called and cleared only when playback stops, so the
     * service start request is not repeated on every PLAYING state while it keeps running.
     */
    public boolean foregroundStarted;
    public List<Song> songs;
    public AppPrefs playerSettings;
    /**
     * Position of the selected item in songs and metadataList. It is restored from AppPrefs in
     * onCreate and saved back after most changes, so it can point past the end of the list until a
     * load finishes or onPlay/onPrepare clamp it.
     */
    public int currentIndex = 0;
    /**
     * Bitmap from the latest Glide load. onPlay resets it to null so createMetadata does not
     * attach the previous item's art to the next one.
     */
    public Bitmap albumArt;
    public MediaMetaDataDao songDao;

    /**
     * A broadcast with the pause action registered in onCreate goes through the session's
     * transport controls, so it ends in SessionCallback.onPause like any other controller pause.
     */
    public BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mediaSession.getController().getTransportControls().pause();
        }
    };

    /**
     * Receives the bitmap requested in onPrepare, attaches it to the current item's metadata and
     * then rebuilds the notification so it shows the new art.
     */
    public SimpleTarget<Bitmap> artLoadCallback = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
            if (bitmap == null || bitmap.isRecycled()) {
                albumArt = null;
            } else {
                albumArt = bitmap;
                // createMetadata reads metadataList.get(currentIndex), which throws if the list
                // was cleared or reloaded while the image was loading. That RuntimeException is
                // swallowed and only the metadata update is skipped; the notification step below
                // still runs.
                try {
                    MediaMetadataCompat updatedMetadata = withAlbumArt(createMetadata(currentIndex));
                    metadataList.set(currentIndex, updatedMetadata);
                    mediaSession.setMetadata(updatedMetadata);
                } catch (RuntimeException e) {

                }
            }

            // Mirrors PlaybackListener.onStateChanged using the state the session last published,
            // because the art can arrive after the state change that already drew the
            // notification.
            PlaybackStateCompat mediaPlayerState = mediaSession.getController().getPlaybackState();
            if (mediaPlayerState != null) {
                switch (mediaPlayerState.getState()) {
                    case PlaybackStateCompat.STATE_NONE:
                        break;
                    case PlaybackStateCompat.STATE_STOPPED:
                        // Removing the notification and stopping the service lets a later PLAYING
                        // state start the service again, which is why foregroundStarted is cleared
                        // here.
                        stopForeground(true);
                        stopSelf();
                        foregroundStarted = false;
                        break;
                    case PlaybackStateCompat.STATE_PAUSED:
                        if (metadataList.size() > currentIndex && currentIndex >= 0) {
                            // stopForeground(false) takes the service out of the foreground but
                            // keeps the notification on screen, so it stays visible while paused
                            // and can be swiped away.
                            stopForeground(false);
                            Notification notification = notificationHelper.getNotification(metadataList.get(currentIndex),
                                    mediaPlayerState,
                                    getSessionToken());
                            // The same notification id 412 is used for startForeground, so this
                            // notify replaces the existing notification rather than adding a
                            // second one.
                            notificationHelper.notificationManager.notify(412, notification);
                        }
                        break;
                    case PlaybackStateCompat.STATE_PLAYING:
                    case PlaybackStateCompat.STATE_BUFFERING:
                        if (metadataList.size() > currentIndex && currentIndex >= 0) {
                            Notification notification = notificationHelper.getNotification(metadataList.get(currentIndex),
                                    mediaPlayerState,
                                    getSessionToken());
                            // The service must be started before it can call startForeground; the
                            // flag keeps the start request to the first PLAYING or BUFFERING state
                            // after a stop.
                            if (!foregroundStarted) {
                                ContextCompat.startForegroundService(MusicService.this,
                                        new Intent(MusicService.this, MusicService.class));
                                foregroundStarted = true;
                            }
                            startForeground(412, notification);
                        }
                        break;
                    case PlaybackStateCompat.STATE_CONNECTING:
                        break;
                    case PlaybackStateCompat.STATE_FAST_FORWARDING:
                        break;
                    case PlaybackStateCompat.STATE_REWINDING:
                        break;
                    case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                        break;
                    case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                        break;
                    case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                        break;
                    case PlaybackStateCompat.STATE_ERROR:
                        break;
                }

            }

        }
    };

    /**
     * Copies the six text and duration keys from the given metadata and sets the art to the
     * current albumArt, which may be null and then leaves the item without art.
     */
    private MediaMetadataCompat withAlbumArt(MediaMetadataCompat metadata) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, albumArt);
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        return builder.build();
    }

    /**
     * Copies the metadata with the duration replaced and the existing art bitmap kept, so a
     * duration update does not drop art that has already loaded.
     */
    private MediaMetadataCompat withDuration(MediaMetadataCompat metadata, long newDuration) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, newDuration);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART));
        return builder.build();
    }

    /**
     * Reads every song from the DAO and, on completion, rebuilds the service's lists and hands the
     * browsable items to the callback.
     */
    public class LoadSongsTask extends AsyncTask<Void, Void, List<Song>> {

        public LoadCallback callback;

        public LoadSongsTask(LoadCallback cb) {
            callback = cb;
        }

        @Override
        public List<Song> doInBackground(Void... voids) {
            // Runs on an AsyncTask worker thread, so the database query stays off the main thread.
            return songDao.getAll();
        }

        @Override
        public void onPostExecute(List<Song> songs) {
            // With a null callback or null list, the lists stay as they are and no result is delivered.
            if (callback != null && songs != null) {
                // Songs and their metadata replace the lists in the same loop and order, which keeps
                // the two lists index-aligned, also when two loads overlap.
                MusicService.this.songs.clear();
                metadataList.clear();
                MusicService.this.songs.addAll(songs);
                List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                for (int i = 0; i < songs.size(); i++) {
                    // The song's itemId becomes the media id, which is what ACTION_PLAY_BY_ITEM_ID
                    // later matches against.
                    MediaMetadataCompat metadata = createMediaMetadataCompat(
                            songs.get(i).itemId,
                            songs.get(i));
                    metadataList.add(metadata);
                    mediaItems.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                }
                // Items are in the same order as songs, so the list position a client sends back
                // with ACTION_ITEM_CLICK is a valid currentIndex.
                callback.sendResult(mediaItems);
            }
            super.onPostExecute(songs);
        }
    }

    /**
     * Builds a fresh copy of metadataList entry index with its stored duration, and with art only
     * if albumArt is set. It throws IndexOutOfBoundsException when index is outside the list.
     */
    public MediaMetadataCompat createMetadata(int index) {
        MediaMetadataCompat metadata = metadataList.get(index);
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        if (albumArt != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, albumArt);
        }
        return builder.build();
    }

    /**
     * Duration starts at 0 because the database row is not read for it; onDurationChanged and
     * ACTION_INIT_QUEUE fill in the real value once the player knows it.
     */
    MediaMetadataCompat createMediaMetadataCompat(String mediaId, Song song) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artist);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, song.thumb);
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title);
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, song.path);
        return builder.build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        playerSettings = AppPrefs.getInstance(this);
        MediaRoomDataBase database = MediaRoomDataBase.getInstance(this);
        songDao = database.getMediaDao();
        songs = new ArrayList<>();
        // The saved index is restored before any songs are loaded, so it is only checked against
        // the list size when playback is prepared.
        currentIndex = playerSettings.getCurrentIndex();
        mediaSession = new MediaSessionCompat(this, "MusicService");
        // The Handler is bound to the thread running onCreate, so session callbacks are delivered
        // on that thread.
        mediaSession.setCallback(new SessionCallback(), new Handler());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // The token must be set here for MediaBrowser clients to connect and receive the session.
        setSessionToken(mediaSession.getSessionToken());
        notificationHelper = new NotificationHelper(this);
        // The player reports back through PlaybackListener, which drives the session state and
        // notification.
        playback = new MediaPlayerAdapter(this, new PlaybackListener());
        IntentFilter pauseFilter = new IntentFilter("com.calteto.kechuyencotich.services.pause");
        // From Android 13 a receiver registered at run time must say whether other apps may reach it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(pauseReceiver, pauseFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pauseReceiver, pauseFilter);
        }
    }

    @Override
    public void onDestroy() {

        // Release runs in reverse of setup: the receiver goes first, then the player is stopped,
        // and the session is released last because the stop can still publish a state to it.
        unregisterReceiver(pauseReceiver);
        Log.d("MusicService", "onDestroy: ");
        playback.stop();
        mediaSession.release();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
                                 Bundle rootHints) {
        // Every client gets the same root with no extras; the root id is not used by
        // onLoadChildren.
        return new BrowserRoot("Root", null);
    }

    @Override
    public void onLoadChildren(@NonNull final String parentId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // detach lets the result be sent later from LoadSongsTask.onPostExecute instead of before
        // this method returns.
        result.detach();
        // The lists are emptied at once, so until the task finishes onPlay and onPrepare find no
        // items and do nothing.
        metadataList.clear();
        songs.clear();
        LoadSongsTask task = new LoadSongsTask(new LoadCallback() {
            @Override
            public void sendResult(List<MediaBrowserCompat.MediaItem> songs) {
                result.sendResult(songs);
            }
        });
        // The thread-pool executor lets this load run in parallel with other AsyncTasks instead of
        // waiting in the serial queue.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Connects LoadSongsTask to the detached browser Result it must complete.
     */
    public interface LoadCallback {
        void sendResult(List<MediaBrowserCompat.MediaItem> mediaItems);
    }

    /**
     * Bridges player events to the session: each state is shown in the notification and then
     * published, and completion is turned into the next transport command by the repeat mode.
     */
    public class PlaybackListener extends PlaybackInfoListener {
        public final ForegroundNotifier foregroundHelper;

        {
            foregroundHelper = new ForegroundNotifier();
        }

        public PlaybackListener() {
            super(1);
        }

        @Override
        public void onPlaybackCompleted() {
            // Repeat mode 1 replays the same item: the metadata is republished and the player is
            // sought to 0 and told to play.
            if (playerSettings.getRepeatMode() == 1) {
                MediaMetadataCompat updatedMetadata = createMetadata(currentIndex);
                mediaSession.setMetadata(updatedMetadata);
                mediaSession.getController().getTransportControls().seekTo(0);
                mediaSession.getController().getTransportControls().play();
            } else if (playerSettings.getRepeatMode() == 0) {
                // In mode 0 the last item does not wrap: it only seeks to the start without a play
                // command. Earlier items advance, e.g. index 2 of 5 goes to 3.
                if (currentIndex == songs.size() - 1) {
                    mediaSession.getController().getTransportControls().seekTo(0);
                } else {
                    mediaSession.getController().getTransportControls().skipToNext();
                }
            } else {
                // Any other mode skips on, and the non-shuffle skip wraps from the last item to
                // the first.
                mediaSession.getController().getTransportControls().skipToNext();
            }
        }

        @Override
        public void onStateChanged(PlaybackStateCompat state) {
            // Only STOPPED, PAUSED and PLAYING change the notification; every state, including
            // those ignored here, is still published below.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_NONE:
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    foregroundHelper.stopForegroundPlayer();
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    foregroundHelper.updateNotification(state);
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    foregroundHelper.showForeground(state);
                    break;
                case PlaybackStateCompat.STATE_BUFFERING:

                    break;
                case PlaybackStateCompat.STATE_CONNECTING:

                    break;
                case PlaybackStateCompat.STATE_FAST_FORWARDING:

                    break;
                case PlaybackStateCompat.STATE_REWINDING:

                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:

                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:

                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:

                    break;
                case PlaybackStateCompat.STATE_ERROR:

                    break;
            }
            // Publishing after the notification work means controllers see the state once the
            // foreground status already matches it.
            mediaSession.setPlaybackState(state);
        }

        @Override
        public void onDurationChanged(long duration) {
            // The guard skips a duration report that arrives while songs is empty or shorter than
            // currentIndex, for example during a reload.
            if (songs.size() > currentIndex) {
                playerSettings.setCurrentPosition(playback.getCurrentPosition());
                songs.get(currentIndex).duration = duration;
                MediaMetadataCompat updatedMetadata = withDuration(createMetadata(currentIndex), duration);
                metadataList.set(currentIndex, updatedMetadata);
                mediaSession.setMetadata(updatedMetadata);
            }

        }

        /**
         * Manages the single notification (id 412) and the service's foreground status for the
         * playback states.
         */
        public class ForegroundNotifier {
            /**
             * Needs a metadata entry for currentIndex; without one, for example before songs load,
             * nothing is shown and the service does not enter the foreground.
             */
            void showForeground(PlaybackStateCompat newState) {
                if (metadataList.size() > currentIndex && currentIndex >= 0) {
                    Notification notification = notificationHelper.getNotification(metadataList.get(currentIndex),
                            newState,
                            getSessionToken());
                    if (!foregroundStarted) {
                        ContextCompat.startForegroundService(MusicService.this,
                                new Intent(MusicService.this, MusicService.class));
                        foregroundStarted = true;
                    }
                    startForeground(412, notification);
                }

            }

            /**
             * Same notification as showForeground, but the service leaves the foreground while the
             * notification stays posted.
             */
            void updateNotification(PlaybackStateCompat newState) {
                if (metadataList.size() > currentIndex && currentIndex >= 0) {
                    stopForeground(false);
                    Notification notification = notificationHelper.getNotification(metadataList.get(currentIndex),
                            newState,
                            getSessionToken());
                    notificationHelper.notificationManager.notify(412, notification);
                }

            }

            /**
             * Clearing the flag after stopSelf lets the next PLAYING state start the service
             * again.
             */
            void stopForegroundPlayer() {
                stopForeground(true);
                stopSelf();
                foregroundStarted = false;
            }
        }

    }

    public class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            // A saved or received index outside the list is reset to 0 and saved, e.g. index 7
            // with 3 songs plays the first song.
            if (currentIndex < 0 || currentIndex >= songs.size()) {
                currentIndex = 0;
                playerSettings.setCurrentIndex(0);
            }
            if (metadataList != null && metadataList.size() > 0) {
                // Cleared before onPrepare starts a new art load, so its result replaces this
                // value.
                albumArt = null;
                // onPrepare publishes the metadata and starts loading art before the player is
                // given the song.
                onPrepare();
                playback.playFromMedia(songs.get(currentIndex));
            }
        }

        @Override
        public void onPrepare() {
            // Clamped again because controllers and ACTION_INIT_QUEUE can call onPrepare directly,
            // without going through onPlay.
            if (currentIndex < 0 || currentIndex >= songs.size()) {
                currentIndex = 0;
                playerSettings.setCurrentIndex(0);
            }
            if (currentIndex >= 0 && metadataList != null && metadataList.size() > 0) {
                // Preparing an item resets the saved resume position to its start.
                playerSettings.setCurrentPosition(0);
                MediaMetadataCompat updatedMetadata = createMetadata(currentIndex);
                mediaSession.setMetadata(updatedMetadata);
                // The session is activated on the first prepared item so media buttons and
                // controllers reach it.
                if (!mediaSession.isActive()) {
                    mediaSession.setActive(true);
                }
                if (songs.size() > currentIndex) {
                    Song song = songs.get(currentIndex);
                    // A non-empty thumb is loaded as given; otherwise a bundled default image is
                    // used, and either result goes to artLoadCallback.
                    if (song.thumb != null && !song.thumb.isEmpty()) {
                        RequestBuilder requestBuilder = Glide.with(getApplicationContext())
                                .asBitmap();
                        requestBuilder.load(song.thumb)
                                .into(artLoadCallback);
                    } else {
                        Context appContext = getApplicationContext();
                        RequestBuilder requestBuilder = Glide.with(appContext)
                                .asBitmap();
                        // The app-version signature ties the cached default image to the installed
                        // app version, so an update can replace it.
                        requestBuilder.signature(ApplicationVersionSignature.obtain(appContext));
                        requestBuilder.load(R.drawable.ic_default_song_dark)
                                .into(artLoadCallback);
                    }
                }

            }
        }

        @Override
        public void onSkipToPrevious() {
            // Past the first five seconds, restart the current item instead
            if (playback.getCurrentPosition() < 5000) {
                // Shuffle picks any index other than the current one. With a single item, or none
                // before the list has loaded, the loop below could never exit, so those cases take 0.
                if (playerSettings.isShuffle()) {
                    if (songs.size() <= 1) {
                        currentIndex = 0;
                    } else {
                        int random;
                        // Select a new random position, as long as it's not the current one.
                        do {
                            random = getRandomInt(0, songs.size() - 1);
                        } while (random == currentIndex);
                        currentIndex = random;
                    }
                    onPlay();
                } else {
                    // Steps back with wrap-around, e.g. with 4 songs index 2 becomes 1 and index 0
                    // becomes 3.
                    currentIndex = (currentIndex <= 0 ? songs.size() : currentIndex) - 1;
                    // With one song the index stays 0, so the item is restarted through the
                    // controls instead of being reloaded by onPlay.
                    if (songs.size() == 1) {
                        MediaMetadataCompat updatedMetadata = createMetadata(currentIndex);
                        mediaSession.setMetadata(updatedMetadata);
                        mediaSession.getController().getTransportControls().seekTo(0);
                        mediaSession.getController().getTransportControls().play();
                    } else {
                        onPlay();
                    }
                }
                // Saved after onPlay, which may have reset an out-of-range index to 0 by then.
                playerSettings.setCurrentIndex(currentIndex);
            } else {
                // Five seconds or more into the item, previous restarts it rather than moving
                // back.
                playback.seekTo(0);
            }
        }

        @Override
        public void onSkipToNext() {
            // Shuffle uses the same rule as onSkipToPrevious: any other index is chosen, and with
            // at most one song the index is 0.
            if (playerSettings.isShuffle()) {

                if (songs.size() <= 1) {
                    currentIndex = 0;
                } else {
                    int random;
                    // Select a new random position, as long as it's not the current one.
                    do {
                        random = getRandomInt(0, songs.size() - 1);
                    } while (random == currentIndex);
                    currentIndex = random;
                }

                onPlay();

            } else {
                // Advances with wrap-around, e.g. with 4 songs index 3 becomes 0.
                currentIndex = songs.isEmpty() ? 0
                        : (currentIndex + 1) % songs.size();
                // This only applies to an empty list, where it gives -1; onPlay then resets the
                // index to 0 before it is saved below.
                if (currentIndex >= songs.size()) {
                    currentIndex = songs.size() - 1;
                }
                // A single song is restarted through the controls instead of being reloaded by
                // onPlay.
                if (songs.size() == 1) {
                    MediaMetadataCompat updatedMetadata = createMetadata(currentIndex);
                    mediaSession.setMetadata(updatedMetadata);
                    mediaSession.getController().getTransportControls().seekTo(0);
                    mediaSession.getController().getTransportControls().play();
                } else {
                    onPlay();
                }
            }

            playerSettings.setCurrentIndex(currentIndex);
        }

        @Override
        public void onPause() {
            // Only the player is paused; the notification and session state change when the player
            // reports PAUSED to PlaybackListener.
            playback.pause();
        }

        @Override
        public void onSeekTo(long position) {
            playback.seekTo(position);
        }

        @Override
        public void onStop() {
            // The player's STOPPED report removes the notification and stops the service; the
            // session is then marked inactive.
            playback.stop();
            mediaSession.setActive(false);
        }

        @Override
        public void onCustomAction(String command, Bundle extra) {
            if (command != null) {
                if (command.equals("com.calteto.kechuyencotich.services.ACTION_ITEM_CLICK")) {
                    if (extra != null) {
                        // Negative indexes become 0, and an index beyond the list is reset to 0 by
                        // onPlay.
                        currentIndex = extra.getInt("INDEX") >= 0 ? extra.getInt("INDEX") : 0;
                        playerSettings.setCurrentIndex(currentIndex);
                        onPlay();
                    }
                } else if (command.equals("com.calteto.kechuyencotich.services.ACTION_PLAY_BY_ITEM_ID")) {
                    if (extra != null) {
                        // The index falls back to 0, the first song, when no loaded song has the
                        // requested itemId.
                        currentIndex = 0;
                        String itemId = extra.getString("ITEM_ID");
                        for (int i = 0; i < songs.size(); i++) {
                            if (itemId.equals(songs.get(i).itemId)) {
                                currentIndex = i;
                                break;
                            }
                        }

                        playerSettings.setCurrentIndex(currentIndex);
                        onPlay();
                    }
                } else if (command.equals("com.calteto.kechuyencotich.services.ACTION_INIT_QUEUE")) {
                    // Used when a client wants the queue state: a paused current song is
                    // republished with its real duration and position, and in any other case the
                    // item is prepared afresh.
                    PlaybackStateCompat pbState = mediaSession.getController().getPlaybackState();
                    if (pbState != null) {
                        boolean isPause = pbState.getState() == PlaybackStateCompat.STATE_PAUSED;
                        // A paused session whose currentIndex is valid is kept as it is, so
                        // reconnecting does not reset its position.
                        boolean pausedOnSong = isPause & songs.size() > currentIndex;
                        if (pausedOnSong) {
                            playerSettings.setCurrentPosition(playback.getCurrentPosition());
                            songs.get(currentIndex).duration = playback.getDuration();
                            MediaMetadataCompat updatedMetadata = withDuration(createMetadata(currentIndex), playback.getDuration());
                            metadataList.set(currentIndex, updatedMetadata);
                            mediaSession.setPlaybackState(pbState);
                            mediaSession.setMetadata(updatedMetadata);
                            return;
                        }
                    }
                    // Reached when there is no state, the state is not PAUSED or the index is out
                    // of range; onPrepare resets the saved position to 0.
                    onPrepare();
                }
            }

        }

        /**
         * Returns a value from min to max, both included: min 0 and max 3 call nextInt(4) and give
         * 0 to 3.
         */
        int getRandomInt(int min, int max) {
            Random random = new Random();
            return random.nextInt(max - min + 1) + min;
        }
    }

}
