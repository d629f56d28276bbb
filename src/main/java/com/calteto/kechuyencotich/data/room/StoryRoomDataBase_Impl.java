/*
 * Hand-written Room implementation of StoryRoomDataBase. Its open-helper delegate creates, drops
 * and checks the category and story tables. The two DAO getters return anonymous classes that each
 * run one query and map cursor rows to Category or Story objects. Each query takes a pooled
 * RoomSQLiteQuery, reads all rows through DBUtil.query and releases the query in a finally block.
 * TABLES drives dropping, validation, clearing and invalidation tracking.
 */
package com.calteto.kechuyencotich.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.db.CategoryDao;
import app.db.StoryDao;
import model.Category;
import model.Story;

/** The tables of StoryRoomDataBase and its two queries, which Room finds by this name. */
public final class StoryRoomDataBase_Impl extends StoryRoomDataBase {
    /**
     * Each name must exist after createAllTables, because onValidateSchema fails on any name not
     * found in sqlite_master.
     */
    static final String[] TABLES = {"category", "story"};

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT)");
                // catId holds a category id, but no foreign key is declared, so SQLite does not
                // check that the category exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`id` INTEGER PRIMARY KEY NOT NULL, `catId` INTEGER NOT NULL, "
                        + "`title` TEXT, `content` TEXT)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF EXISTS makes dropping an absent table a no-op.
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
                    // Only existence is checked, so a story table lacking a column still passes
                    // here and fails later in getColumnIndexOrThrow.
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
                // Gives the open database to the RoomDatabase base and starts invalidation
                // tracking, which queries and observers need.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "story-db-1");
        // The helper opens the file named config.name, and opening it runs the callback above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks both tables, so writes to either notify observers.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps both tables.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String table : TABLES) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public CategoryDao getCategoryDao() {
        // Each call returns a new stateless DAO object; callers may keep one or ask again.
        return new CategoryDao() {
            @Override
            public List<Category> getAllCategories() {
                // where 1 = 1 is always true, so every category is returned, in SQLite's order
                // because there is no ORDER BY.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from category where 1 = 1", 0);
                // The try closes the cursor, and finally returns the query to Room's pool; the
                // query must not be used after release.
                try (Cursor cursor = DBUtil.query(StoryRoomDataBase_Impl.this, query, false, null)) {
                    List<Category> result = new ArrayList<>();
                    // An empty table yields an empty list, never null.
                    while (cursor.moveToNext()) {
                        Category category = new Category();
                        category.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // missing; name can be null because the column allows it.
                        category.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        result.add(category);
                    }
                    return result;
                } finally {
                    query.release();
                }
            }
        };
    }

    @Override
    public StoryDao getStoryDao() {
        return new StoryDao() {
            @Override
            public List<Story> getStoriesByCatId(int catId) {
                // One bind slot; bindings are 1-based, so index 1 fills the single ?.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from story where catId = ?", 1);
                // For example, getStoriesByCatId(3) binds 3 and returns every story row whose
                // catId is 3, or an empty list when there is none.
                query.bindLong(1, catId);
                try (Cursor cursor = DBUtil.query(StoryRoomDataBase_Impl.this, query, false, null)) {
                    List<Story> result = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        Story story = new Story();
                        story.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        story.catId = cursor.getInt(cursor.getColumnIndexOrThrow("catId"));
                        story.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        // title and content can be null, since neither column is NOT NULL.
                        story.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                        result.add(story);
                    }
                    return result;
                } finally {
                    query.release();
                }
            }
        };
    }
}
