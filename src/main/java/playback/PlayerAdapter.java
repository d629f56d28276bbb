package playback;

import model.Song;

/** The player that MusicService drives. Times are in milliseconds. */
public interface PlayerAdapter {
    void playFromMedia(Song song);

    void pause();

    void stop();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();
}
