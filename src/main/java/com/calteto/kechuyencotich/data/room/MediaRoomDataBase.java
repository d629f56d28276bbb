package com.calteto.kechuyencotich.data.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.FavouriteDao;
import app.db.MediaMetaDataDao;

/**
 * The app's own database: the play queue (MediaMetaData_tabe) and the favourites
 * (Favourite_tabe). Its tables and DAOs are wired in MediaRoomDataBase_Impl.
 */
public abstract class MediaRoomDataBase extends RoomDatabase {
    private static volatile MediaRoomDataBase instance;

    public static MediaRoomDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaRoomDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MediaRoomDataBase.class, "media_db")
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract MediaMetaDataDao getMediaDao();

    public abstract FavouriteDao getFavouriteDao();
}
