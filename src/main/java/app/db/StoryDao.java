/*
 * Room data access interface that lists the story rows whose catId equals the given value.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import model.Story;

@Dao
public interface StoryDao {
    @Query("Select * from story where catId = :catId")
    List<Story> getStoriesByCatId(int catId);
}
