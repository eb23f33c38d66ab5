/*
 * Room access to stored board squares: one batch insert that overwrites conflicting rows, and a
 * suspending read of all rows.
 */
package game.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import game.model.BoardPosition

@Dao
interface BoardPositionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(positions: List<BoardPosition>)

    @Query("SELECT * FROM BoardPosition")
    suspend fun getAll(): List<BoardPosition>
}
