package app.callbacks;

import java.util.List;

import model.Song;

/** Told a page of songs (append: it follows the pages already shown), or that none came. */
public interface SongListCallback {
    void onSuccess(boolean append, List<Song> songs, int page, int totalPages);

    void onFailure();
}
