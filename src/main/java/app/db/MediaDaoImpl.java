/*
 * Maps Song objects to and from rows of MediaMetaData_tabe through Room. Writes bind each field to
 * a numbered placeholder, and reads copy result columns back into Song fields. The constructor
 * builds four reusable statement holders over one RoomDatabase: two insert adapters that differ
 * only in conflict policy, and two delete statements. Every write runs in its own transaction,
 * which is marked successful only after the statement completes, so an exception ends it without
 * committing. Reads acquire a pooled query, copy rows into new Song objects, then close the cursor
 * and release the query in finally.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.Song;

public final class MediaDaoImpl implements MediaMetaDataDao {
    /**
     * Database shared by every adapter and statement below; each write method begins and ends its
     * transaction on it.
     */
    public final RoomDatabase __db;

    /**
     * Insert adapter whose SQL uses the OR REPLACE conflict policy; only insert uses it.
     */
    public final EntityInsertionAdapter<Song> __insertionAdapterOfSong_1;

    /**
     * Insert adapter whose SQL uses the OR ROLLBACK conflict policy; only insertAll uses it.
     */
    public final EntityInsertionAdapter<Song> __insertionAdapterOfSong_2;

    /**
     * Shared delete statement reused across calls; each acquire must be paired with a release so
     * it can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

    /**
     * Shared statement for deleteAll, acquired and released per call in the same way as the
     * item_id delete.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MediaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSong_1 = new EntityInsertionAdapter<Song>(__db) {
            @Override
            public String createQuery() {
                // nullif stores NULL for an id of 0 and any other id as given: a Song with id 0 is
                // inserted with a NULL id, while one with id 42 keeps 42. On a constraint
                // conflict, OR REPLACE removes the conflicting row and inserts this one.
                return "INSERT OR REPLACE INTO `MediaMetaData_tabe` (`id`,`title`,`artist`,`path`,`duration`,`thumb`,`offLine`,`playCount`,`item_id`,`favouriteCount`,`lyrics`,`isSound`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Song value) {
                stmt.bindLong(1, value.id);
                // Null strings are bound as SQL NULL instead of being passed to bindString.
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.artist == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.artist);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                stmt.bindLong(5, value.duration);
                if (value.thumb == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.thumb);
                }
                final int _tmp;
                // Booleans are stored as 1 or 0, which the readers turn back into booleans with a
                // nonzero test.
                _tmp = value.offLine ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindLong(8, value.playCount);
                if (value.itemId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.itemId);
                }
                stmt.bindLong(10, value.favouriteCount);
                if (value.lyrics == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.lyrics);
                }
                final int _tmp_1;
                _tmp_1 = value.isSound ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
            }
        };
        this.__insertionAdapterOfSong_2 = new EntityInsertionAdapter<Song>(__db) {
            @Override
            public String createQuery() {
                // Same columns and placeholder mapping as the REPLACE adapter, but a constraint
                // conflict makes SQLite roll back the whole enclosing transaction. One conflicting
                // song in a batch therefore leaves none of that batch stored.
                return "INSERT OR ROLLBACK INTO `MediaMetaData_tabe` (`id`,`title`,`artist`,`path`,`duration`,`thumb`,`offLine`,`playCount`,`item_id`,`favouriteCount`,`lyrics`,`isSound`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Song value) {
                stmt.bindLong(1, value.id);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.artist == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.artist);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                stmt.bindLong(5, value.duration);
                if (value.thumb == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.thumb);
                }
                final int _tmp;
                _tmp = value.offLine ? 1 : 0;
                stmt.bindLong(7, _tmp);
                stmt.bindLong(8, value.playCount);
                if (value.itemId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.itemId);
                }
                stmt.bindLong(10, value.favouriteCount);
                if (value.lyrics == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.lyrics);
                }
                final int _tmp_1;
                _tmp_1 = value.isSound ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
            }
        };
        this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL bound here matches no rows, because item_id = NULL is never true in SQL.
                final String _query = "Delete from MediaMetaData_tabe where item_id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The always-true condition deletes every row of the table.
                final String _query = "Delete from MediaMetaData_tabe where 1=1";
                return _query;
            }
        };
    }

    @Override
    public long insert(final Song media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfSong_1.insertAndReturnId(media);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Song> medias) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A conflict throws out of insert, so setTransactionSuccessful is skipped and
            // endTransaction in finally discards the batch.
            __insertionAdapterOfSong_2.insert(medias);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByItemId(final String itemId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
        if (itemId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, itemId);
        }
        // The argument is bound before the transaction starts. The statement is released after
        // endTransaction in finally, so it returns to the pool even when the delete throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByItemId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Song findByItemId(final String itemId) {
        final String _sql = "Select * from MediaMetaData_tabe where item_id = ?";
        // Acquires a pooled query with one argument slot; it must be released, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before any row is read, and the lookup
            // throws if a column is missing from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfOffLine = CursorUtil.getColumnIndexOrThrow(_cursor, "offLine");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
            final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
            final int _cursorIndexOfIsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "isSound");
            final Song _result;
            // moveToFirst returns false on an empty result, and that is the case that produces the
            // null return.
            if (_cursor.moveToFirst()) {
                _result = new Song();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _result.artist = _cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist);
                _result.path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _result.duration = _cursor.getLong(_cursorIndexOfDuration);
                _result.thumb = _cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfOffLine);
                // Any nonzero stored value reads as true, so the 1 written by the adapters maps
                // back to true and 0 maps to false.
                _result.offLine = _tmp != 0;
                _result.playCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _result.itemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                _result.favouriteCount = _cursor.getInt(_cursorIndexOfFavouriteCount);
                _result.lyrics = _cursor.isNull(_cursorIndexOfLyrics) ? null : _cursor.getString(_cursorIndexOfLyrics);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSound);
                _result.isSound = _tmp_1 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so both are freed whether
            // the method returns or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Song findById(final int id) {
        final String _sql = "Select * from MediaMetaData_tabe where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfOffLine = CursorUtil.getColumnIndexOrThrow(_cursor, "offLine");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
            final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
            final int _cursorIndexOfIsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "isSound");
            final Song _result;
            if (_cursor.moveToFirst()) {
                _result = new Song();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _result.artist = _cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist);
                _result.path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _result.duration = _cursor.getLong(_cursorIndexOfDuration);
                _result.thumb = _cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfOffLine);
                _result.offLine = _tmp != 0;
                _result.playCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _result.itemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                _result.favouriteCount = _cursor.getInt(_cursorIndexOfFavouriteCount);
                _result.lyrics = _cursor.isNull(_cursorIndexOfLyrics) ? null : _cursor.getString(_cursorIndexOfLyrics);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSound);
                _result.isSound = _tmp_1 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Song> getAll() {
        // The always-true filter selects all rows, in whatever order the database returns them.
        final String _sql = "Select * from MediaMetaData_tabe where 1 = 1";
        // The query has no placeholders, so it is acquired with zero argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfOffLine = CursorUtil.getColumnIndexOrThrow(_cursor, "offLine");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfFavouriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteCount");
            final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
            final int _cursorIndexOfIsSound = CursorUtil.getColumnIndexOrThrow(_cursor, "isSound");
            // The list is presized to the cursor's row count; an empty table yields an empty list,
            // never null.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row, including the
            // first, exactly once.
            while(_cursor.moveToNext()) {
                final Song _item;
                _item = new Song();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _item.artist = _cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist);
                _item.path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                _item.thumb = _cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfOffLine);
                _item.offLine = _tmp != 0;
                _item.playCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _item.itemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                _item.favouriteCount = _cursor.getInt(_cursorIndexOfFavouriteCount);
                _item.lyrics = _cursor.isNull(_cursorIndexOfLyrics) ? null : _cursor.getString(_cursorIndexOfLyrics);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSound);
                _item.isSound = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
