/*
 * Each new path releases the old MediaPlayer and builds a fresh one whose callbacks drive the
 * flow. prepareAsync reports buffering; the prepared callback records readiness, reports the
 * duration, applies any stored seek and starts playback. The completion, seek and error callbacks
 * report their own states. Every state change goes through setState, which sends the listener a
 * PlaybackStateCompat with the current position, and prepared guards each call that a MediaPlayer
 * allows only once it is ready.
 */
package playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.support.v4.media.session.PlaybackStateCompat;

import listener.PlaybackInfoListener;
import model.Song;

/**
 * Plays songs from their path (a url or a file) with the platform's MediaPlayer and reports its
 * state. Playing the song that is already loaded resumes it; a seek made while a song prepares
 * is applied once it is ready.
 */
public class MediaPlayerAdapter implements PlayerAdapter {
    /**
     * The same transport actions are offered in every reported state.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;
    public final Context context;
    public final PlaybackInfoListener listener;
    private MediaPlayer player;
    private String loadedPath;
    /**
     * False from release until the prepared callback; pause, seekTo, getCurrentPosition and
     * getDuration check it before touching the player.
     */
    private boolean prepared;
    /**
     * Position in ms to seek to once the player is prepared; -1 means none.
     */
    private long pendingSeek = -1;
    /**
     * The last reported state, kept so that a seek can report it again with the new position.
     */
    private int state = PlaybackStateCompat.STATE_NONE;

    public MediaPlayerAdapter(Context context, PlaybackInfoListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void playFromMedia(Song song) {
        // For the same path while still preparing, this returns without restarting, and the
        // prepared callback will start playback.
        if (song.path != null && song.path.equals(loadedPath) && player != null) {
            if (prepared) {
                player.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            }
            return;
        }
        // The old player is released before the new one takes its place, so at most one
        // MediaPlayer is held.
        release();
        loadedPath = song.path;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onDurationChanged(mp.getDuration());
            // The seek stored while preparing is applied before start and then cleared, so it is
            // used only once.
            if (pendingSeek >= 0) {
                mp.seekTo((int) pendingSeek);
                pendingSeek = -1;
            }
            mp.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
        });
        // A finished song stands still at its end until the service's repeat mode moves on.
        player.setOnCompletionListener(mp -> {
            setState(PlaybackStateCompat.STATE_PAUSED);
            listener.onPlaybackCompleted();
        });
        // Seeking finishes later: the state is reported again with the position reached.
        player.setOnSeekCompleteListener(mp -> setState(state));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(PlaybackStateCompat.STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(song.path);
            player.prepareAsync();
            setState(PlaybackStateCompat.STATE_BUFFERING);
        } catch (Exception e) {
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        // Paused is reported even when nothing was playing, such as before preparation ends.
        setState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public void stop() {
        release();
        // Clearing the path makes the next play of the same song load it again rather than resume
        // it.
        loadedPath = null;
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    @Override
    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
            setState(state);
        } else {
            pendingSeek = position;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Before preparation, the reported position is the pending seek, or 0 when there is none.
        return player != null && prepared ? player.getCurrentPosition() : Math.max(pendingSeek, 0);
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /**
     * Playback speed is 1 only while playing and 0 in every other state.
     */
    private void setState(int newState) {
        state = newState;
        listener.onStateChanged(new PlaybackStateCompat.Builder().setActions(ACTIONS)
                .setState(newState, getCurrentPosition(), newState == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f).build());
    }
}
