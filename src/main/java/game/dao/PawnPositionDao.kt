package game.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import game.model.PawnPosition

@Dao
interface PawnPositionDao {
    /** Inserts new pawns and overwrites the saved square of pawns already stored. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(pawns: List<PawnPosition>)

    @Query("SELECT * FROM PawnPosition WHERE gameId = :gameId")
    suspend fun getByGameId(gameId: Int): List<PawnPosition>
}
