/*
 * Declares the Room operations on Song rows in MediaMetaData_tabe: read every row, or one row by
 * item_id or by id, delete one row by item_id or all rows, and insert one song, replacing a
 * conflict and returning its row id.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Song;

@Dao
public interface MediaMetaDataDao {

    @Query("Delete from MediaMetaData_tabe where 1=1")
    void deleteAll();

    @Query("Select * from MediaMetaData_tabe where 1 = 1")
    public List<Song> getAll();

    @Query("Select * from MediaMetaData_tabe where item_id = :itemId")
    public Song findByItemId(final String itemId);

    @Query("Delete from MediaMetaData_tabe where item_id = :item_id ")
    public void deleteByItemId(final String item_id);

    @Query("Select * from MediaMetaData_tabe where id = :id")
    public Song findById(final int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(Song song);

    /**
     * If any song in the list conflicts, ROLLBACK undoes the whole transaction and the call fails,
     * so none of the list is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    public void insertAll(List<Song> songs);
}
