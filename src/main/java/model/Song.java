package model;

import app.model.Bookmark;

/**
 * A song or story audio: a row of the queue table MediaMetaData_tabe (see app.db.MediaDaoImpl),
 * an item of an online list, or a file on the device. itemId is its key across lists; path is
 * where it plays from (a url or a file); thumb is its art.
 */
public class Song {
    public long id;
    public String title;
    public String artist;
    public String path;
    /** In seconds. */
    public long duration;
    public String thumb;
    public boolean offLine;
    public int playCount;
    public String itemId;
    public int favouriteCount;
    public String lyrics;
    public boolean isSound;

    // Not stored in the queue table.
    public String album;
    public String fileName;
    public boolean isLocal;
    public boolean downloaded;
    public boolean liked;
    public boolean hideCounts;
    public int position;

    public Song() {
    }

    public Song(Song other) {
        id = other.id;
        title = other.title;
        artist = other.artist;
        path = other.path;
        duration = other.duration;
        thumb = other.thumb;
        offLine = other.offLine;
        playCount = other.playCount;
        itemId = other.itemId;
        favouriteCount = other.favouriteCount;
        lyrics = other.lyrics;
        isSound = other.isSound;
        album = other.album;
        fileName = other.fileName;
        isLocal = other.isLocal;
        downloaded = other.downloaded;
        liked = other.liked;
        hideCounts = other.hideCounts;
        position = other.position;
    }

    /** The song that a favourite stands for; it gets a new queue row id. */
    public Song(Bookmark bookmark) {
        title = bookmark.title;
        artist = bookmark.artist;
        path = bookmark.path;
        duration = bookmark.duration;
        thumb = bookmark.thumb;
        offLine = bookmark.offLine;
        playCount = bookmark.playCount;
        itemId = bookmark.itemId;
        favouriteCount = bookmark.favouriteCount;
        lyrics = bookmark.lyrics;
    }
}
