package state;

import java.util.List;

import model.Song;

/**
 * A song list's state: 1 loading, 2 loading the next page, 3 a first page (songs replace the
 * list), 4 a next page (songs are appended), 5 failed.
 */
public class SongListEvent {
    public final int status;
    public final int page;
    public final int totalPages;
    public final List<Song> songs;

    public SongListEvent(int status, int page, int totalPages, List<Song> songs) {
        this.status = status;
        this.page = page;
        this.totalPages = totalPages;
        this.songs = songs;
    }

    public static SongListEvent of(int status) {
        return new SongListEvent(status, 0, 0, null);
    }
}
