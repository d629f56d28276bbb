package app.callbacks;

import model.Song;

/** Told the song that a lookup found, or null. */
public interface SongMenuCallback {
    void onSongLoaded(Song song);
}
