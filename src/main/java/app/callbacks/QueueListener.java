package app.callbacks;

import java.util.List;

import model.Song;

/** Told the songs that a load found. */
public interface QueueListener {
    void onLoaded(List<Song> songs);
}
