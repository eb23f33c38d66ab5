package game.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import game.offline.free.ludo.models.Player

@Dao
interface PlayerDao {
    /** Inserts new players and renames stored ones in place, so their order stays. */
    @Upsert
    suspend fun insertAll(players: List<Player>)

    @Query("SELECT * FROM Player WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<String>): List<Player>
}
