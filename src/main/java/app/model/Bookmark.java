/*
 * A plain holder of one favourite song's fields, filled field by field or copied from a Song.
 */
package app.model;

import model.Song;

/**
 * A favourite: a row of Favourite_tabe (see app.db.FavouriteDaoImpl).
 */
public class Bookmark {
    /**
     * The Song constructor does not set it, so a bookmark made from a song has id 0.
     */
    public long id;
    public String title;
    public String artist;
    public String path;
    public long duration;
    public String thumb;
    public boolean offLine;
    public int playCount;
    public String itemId;
    public int favouriteCount;
    public String lyrics;

    public Bookmark() {
    }

    public Bookmark(Song song) {
        title = song.title;
        artist = song.artist;
        path = song.path;
        duration = song.duration;
        thumb = song.thumb;
        offLine = song.offLine;
        playCount = song.playCount;
        itemId = song.itemId;
        favouriteCount = song.favouriteCount;
        lyrics = song.lyrics;
    }
}
