/*
 * Declares the Room queries for Bookmark rows in Favourite_tabe: an observable list of all rows,
 * lookup and delete by item_id, and an insert that replaces a conflicting row and returns the row
 * id.
 */
package app.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model.Bookmark;

@Dao
public interface FavouriteDao {
    @Query("Select * from Favourite_tabe where 1 = 1")
    LiveData<List<Bookmark>> getAllFavourites();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(Bookmark bookmark);

    @Query("Select * from Favourite_tabe where item_id = :itemId")
    public Bookmark findByItemId(final String itemId);

    @Query("Delete from Favourite_tabe where item_id = :item_id ")
    public void deleteByItemId(final String item_id);
}
