package com.calteto.kechuyencotich.data.room;

import androidx.room.RoomDatabase;

import app.db.CategoryDao;
import app.db.StoryDao;

/**
 * The downloaded story database (storyDb.db): the tables category and story. StoryManager opens
 * it; its tables and DAOs are wired in StoryRoomDataBase_Impl.
 */
public abstract class StoryRoomDataBase extends RoomDatabase {
    public static volatile StoryRoomDataBase instance;

    public abstract CategoryDao getCategoryDao();

    public abstract StoryDao getStoryDao();
}
