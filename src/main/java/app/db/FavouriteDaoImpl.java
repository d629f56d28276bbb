/*
 * Implements FavouriteDao by mapping each Bookmark field to one of the eleven columns of
 * Favourite_tabe explicitly. The constructor prepares an INSERT OR REPLACE adapter and a shared
 * delete statement, both tied to the given RoomDatabase, which insert and deleteByItemId then
 * reuse. Reads build a pooled RoomSQLiteQuery, open a cursor through DBUtil, and copy every column
 * into a new Bookmark. getAllFavourites wraps that read in LiveData that reruns when the table
 * changes. Both writes run inside their own transaction, which is ended in a finally block.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Bookmark;

public final class FavouriteDaoImpl implements FavouriteDao {
  /**
   * Every statement, query and transaction here goes through this database, and getAllFavourites
   * takes its invalidation tracker from it.
   */
  public final RoomDatabase __db;

  /**
   * Reusable insert statement holder; insert passes each Bookmark to it, and it fills the
   * placeholders through bind below.
   */
  public final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  /**
   * One delete statement shared across calls; deleteByItemId acquires it and must release it after
   * each use so the next call can acquire it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

  public FavouriteDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on a unique or primary key is deleted and the
        // new one written in its place. nullif(?, 0) writes an id of 0 as NULL and keeps any other
        // id, e.g. 0 gives NULL and 7 gives 7.
        return "INSERT OR REPLACE INTO `Favourite_tabe` (`id`,`title`,`artist`,`path`,`duration`,`thumb`,`offLine`,`playCount`,`item_id`,`favouriteCount`,`lyrics`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes 1 to 11 follow the column order in createQuery; changing one list
      // without the other writes fields into the wrong columns. Null strings are bound as SQL
      // NULL.
      public void bind(SupportSQLiteStatement statement, Bookmark bookmark) {
        statement.bindLong(1, bookmark.id);
        if (bookmark.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, bookmark.title);
        }

        if (bookmark.artist == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, bookmark.artist);
        }

        if (bookmark.path == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, bookmark.path);
        }

        statement.bindLong(5, bookmark.duration);
        if (bookmark.thumb == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, bookmark.thumb);
        }

        // offLine is stored as 1 for true and 0 for false; both reads below treat any nonzero
        // value as true.
        statement.bindLong(7, bookmark.offLine ? 1L : 0L);
        statement.bindLong(8, bookmark.playCount);
        if (bookmark.itemId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, bookmark.itemId);
        }

        statement.bindLong(10, bookmark.favouriteCount);
        if (bookmark.lyrics == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, bookmark.lyrics);
        }

      }
    };

    // Created but never kept.
    new EntityInsertionAdapter<Bookmark>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ROLLBACK INTO `Favourite_tabe` (`id`,`title`,`artist`,`path`,`duration`,`thumb`,`offLine`,`playCount`,`item_id`,`favouriteCount`,`lyrics`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement statement, Bookmark bookmark) {
        statement.bindLong(1, bookmark.id);
        if (bookmark.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, bookmark.title);
        }

        if (bookmark.artist == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, bookmark.artist);
        }

        if (bookmark.path == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, bookmark.path);
        }

        statement.bindLong(5, bookmark.duration);
        if (bookmark.thumb == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, bookmark.thumb);
        }

        statement.bindLong(7, bookmark.offLine ? 1L : 0L);
        statement.bindLong(8, bookmark.playCount);
        if (bookmark.itemId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, bookmark.itemId);
        }

        statement.bindLong(10, bookmark.favouriteCount);
        if (bookmark.lyrics == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, bookmark.lyrics);
        }

      }
    };
    // Its single placeholder gets the item id bound in deleteByItemId.
    this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "Delete from Favourite_tabe where item_id = ? ";
      }
    };
    // Created but never kept.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "Delete from Favourite_tabe where 1=1";
      }
    };
  }

  @Override
  public void deleteByItemId(String itemId) {
    // Room's check before blocking database work; it throws rather than run inside a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByItemId.acquire();
    // A null id is bound as NULL, and since item_id = NULL is never true in SQL, such a call
    // deletes nothing.
    if (itemId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, itemId);
    }

    // Without setTransactionSuccessful, endTransaction rolls the delete back, so a delete that
    // throws leaves the table as it was.
    this.__db.beginTransaction();

    try {
      statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Releasing in finally gives the shared statement back even when the delete throws, so later
      // calls can still acquire it.
      this.__preparedStmtOfDeleteByItemId.release(statement);
    }

  }

  @Override
  public Bookmark findByItemId(final String itemId) {
    String sql = "Select * from Favourite_tabe where item_id = ?";
    // Pooled query sized for one argument; it has to be released after use, which the finally
    // block does.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
    if (itemId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, itemId);
    }

    this.__db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null passes no cancellation signal.
    Cursor cursor = DBUtil.query(this.__db, query, false, null);

    try {
      // Each lookup by name throws if its column is absent, so a table missing any of these eleven
      // columns fails here instead of reading the wrong data.
      int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
      int pathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "path");
      int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
      int thumbColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
      int offLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offLine");
      int playCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playCount");
      int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
      int favouriteCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteCount");
      int lyricsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics");
      Bookmark bookmark;
      // Only the first row is mapped: if several rows share the item id the rest are ignored, and
      // with no rows the result is null.
      if (cursor.moveToFirst()) {
        bookmark = new Bookmark();
        bookmark.id = cursor.getLong(idColumn);
        if (cursor.isNull(titleColumn)) {
          bookmark.title = null;
        } else {
          bookmark.title = cursor.getString(titleColumn);
        }

        if (cursor.isNull(artistColumn)) {
          bookmark.artist = null;
        } else {
          bookmark.artist = cursor.getString(artistColumn);
        }

        if (cursor.isNull(pathColumn)) {
          bookmark.path = null;
        } else {
          bookmark.path = cursor.getString(pathColumn);
        }

        bookmark.duration = cursor.getLong(durationColumn);
        if (cursor.isNull(thumbColumn)) {
          bookmark.thumb = null;
        } else {
          bookmark.thumb = cursor.getString(thumbColumn);
        }

        boolean offLine;
        // Any nonzero stored value counts as offline, e.g. 1 or 2 give true and 0 gives false.
        if (cursor.getInt(offLineColumn) != 0) {
          offLine = true;
        } else {
          offLine = false;
        }

        bookmark.offLine = offLine;
        bookmark.playCount = cursor.getInt(playCountColumn);
        if (cursor.isNull(itemIdColumn)) {
          bookmark.itemId = null;
        } else {
          bookmark.itemId = cursor.getString(itemIdColumn);
        }

        bookmark.favouriteCount = cursor.getInt(favouriteCountColumn);
        if (cursor.isNull(lyricsColumn)) {
          bookmark.lyrics = null;
        } else {
          bookmark.lyrics = cursor.getString(lyricsColumn);
        }
      } else {
        bookmark = null;
      }

      return bookmark;
    } finally {
      // The cursor is closed and the query returned to its pool on every path, including a null
      // result and a missing column.
      cursor.close();
      query.release();
    }
  }

  @Override
  public long insert(final Bookmark bookmark) {
    this.__db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped, so endTransaction rolls
    // the insert back before the exception leaves this method.
    this.__db.beginTransaction();

    long rowId;
    try {
      // Row id of the newly written row, including one that replaced a conflicting row.
      rowId = this.__insertionAdapterOfBookmark.insertAndReturnId(bookmark);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }

    return rowId;
  }

  @Override
  public LiveData<List<Bookmark>> getAllFavourites() {
    final String sql = "Select * from Favourite_tabe where 1 = 1";
    // With no arguments the query is acquired with 0 bindings, and it is kept for the whole life
    // of the LiveData rather than released after each run.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
    // The LiveData reruns call each time Room reports a change to Favourite_tabe; false means call
    // is not wrapped in a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"Favourite_tabe"}, false, new Callable<List<Bookmark>>() {
      public List<Bookmark> call() throws Exception {
        // Each run opens a fresh cursor on the same query object, so that query must stay
        // unreleased between runs.
        Cursor cursor = DBUtil.query(FavouriteDaoImpl.this.__db, query, false, null);

        ArrayList result;
          try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int pathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int thumbColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int offLineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offLine");
            int playCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playCount");
            int itemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int favouriteCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteCount");
            int lyricsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics");
            // Sized to the row count; an empty table yields an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits each row once in cursor
            // order.
            while(cursor.moveToNext()) {
              Bookmark bookmark = new Bookmark();
              bookmark.id = cursor.getLong(idColumn);
              if (cursor.isNull(titleColumn)) {
                bookmark.title = null;
              } else {
                bookmark.title = cursor.getString(titleColumn);
              }

              if (cursor.isNull(artistColumn)) {
                bookmark.artist = null;
              } else {
                bookmark.artist = cursor.getString(artistColumn);
              }

              if (cursor.isNull(pathColumn)) {
                bookmark.path = null;
              } else {
                bookmark.path = cursor.getString(pathColumn);
              }

              bookmark.duration = cursor.getLong(durationColumn);
              if (cursor.isNull(thumbColumn)) {
                bookmark.thumb = null;
              } else {
                bookmark.thumb = cursor.getString(thumbColumn);
              }

              boolean offLine;
              if (cursor.getInt(offLineColumn) != 0) {
                offLine = true;
              } else {
                offLine = false;
              }

              bookmark.offLine = offLine;
              bookmark.playCount = cursor.getInt(playCountColumn);
              if (cursor.isNull(itemIdColumn)) {
                bookmark.itemId = null;
              } else {
                bookmark.itemId = cursor.getString(itemIdColumn);
              }

              bookmark.favouriteCount = cursor.getInt(favouriteCountColumn);
              if (cursor.isNull(lyricsColumn)) {
                bookmark.lyrics = null;
              } else {
                bookmark.lyrics = cursor.getString(lyricsColumn);
              }

              list.add(bookmark);
            }

            result = list;
          } finally {
            cursor.close();
          }

          return result;
      }

      // The query is released only when this callable is finalized, because every rerun of call
      // needs it.
      public void finalize() {
        query.release();
      }
    });
  }
}
