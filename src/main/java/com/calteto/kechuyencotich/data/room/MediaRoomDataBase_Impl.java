/*
 * Hand-written Room implementation of MediaRoomDataBase, built by Room when the database is
 * opened. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks the two
 * tables. Both tables share one column list, and only the queue table adds isSound. TABLES drives
 * dropping, validation, clearing and invalidation tracking, so any new table must be listed there
 * too. The DAO getters build their implementation on first call and return it afterwards.
 */
package com.calteto.kechuyencotich.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.FavouriteDao;
import app.db.FavouriteDaoImpl;
import app.db.MediaDaoImpl;
import app.db.MediaMetaDataDao;

/** The tables of MediaRoomDataBase and its DAOs, which Room finds by this name. */
public final class MediaRoomDataBase_Impl extends MediaRoomDataBase {
    /**
     * Each name must be created in createAllTables, since onValidateSchema reports any name
     * missing from sqlite_master as a missing table.
     */
    static final String[] TABLES = {"MediaMetaData_tabe", "Favourite_tabe"};
    /**
     * Shared by both tables: id is assigned by SQLite, and each NOT NULL integer column has no
     * default, so every insert must supply it.
     */
    private static final String COLUMNS = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `artist` TEXT, "
            + "`path` TEXT, `duration` INTEGER NOT NULL, `thumb` TEXT, `offLine` INTEGER NOT NULL, "
            + "`playCount` INTEGER NOT NULL, `item_id` TEXT, `favouriteCount` INTEGER NOT NULL, `lyrics` TEXT";
    private volatile MediaMetaDataDao mediaDao;
    private volatile FavouriteDao favouriteDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Room stores this version and identity hash in the database and compares them on open, so
        // a schema change needs a new hash or version.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `MediaMetaData_tabe` (" + COLUMNS + ", `isSound` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Favourite_tabe` (" + COLUMNS + ")");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF EXISTS makes dropping a table that was never created a no-op.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            /** The schema is valid when all its tables are there. */
            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    // Only each table's existence is checked, not its columns, so a table with an
                    // older column set still passes.
                    try (android.database.Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                            new Object[]{table})) {
                        if (!cursor.moveToFirst()) {
                            return new RoomOpenHelper.ValidationResult(false, "missing table " + table);
                        }
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Hands the open database to the RoomDatabase base and starts invalidation
                // tracking on it, which queries and observers rely on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "media-db-1");
        // The file name is config.name, the one given to the database builder; opening the helper
        // runs the callback above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks the same tables, so writes to either one notify observers.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deletes rows only: the tables remain, and because sqlite_sequence is untouched, new
        // autoincrement ids continue after the old ones.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public MediaMetaDataDao getMediaDao() {
        // Built with this database on the first call and returned on later calls.
        if (mediaDao == null) {
            mediaDao = new MediaDaoImpl(this);
        }
        return mediaDao;
    }

    @Override
    public FavouriteDao getFavouriteDao() {
        if (favouriteDao == null) {
            favouriteDao = new FavouriteDaoImpl(this);
        }
        return favouriteDao;
    }
}
