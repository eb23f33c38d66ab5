/*
 * Reads and writes a game's per-player settings rows: insertAll overwrites rows that clash on a
 * unique key, and getByGameId returns one game's rows sorted by boxId.
 */
package game.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import game.model.PlayerGameSettings

@Dao
interface PlayerGameSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(settings: List<PlayerGameSettings>)

    @Query("SELECT * FROM PlayerGameSettings WHERE gameId = :gameId ORDER BY boxId")
    suspend fun getByGameId(gameId: Int): List<PlayerGameSettings>
}
