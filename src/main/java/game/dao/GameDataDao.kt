package game.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import game.model.GameData

@Dao
interface GameDataDao {
    /** Runs on the calling thread, which must not be the main thread; returns the new game id. */
    @Insert
    fun insert(gameData: GameData): Long

    @Query("SELECT * FROM GameData WHERE id = :id")
    suspend fun getById(id: Int): GameData?

    @Update
    suspend fun update(gameData: GameData)
}
