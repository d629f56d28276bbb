/*
 * Room data access interface that returns every row of the category table.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import model.Category;

@Dao
public interface CategoryDao {
    @Query("Select * from category where 1 = 1")
    List<Category> getAllCategories();
}
