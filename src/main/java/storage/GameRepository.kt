package storage

import app.settings.AppRuntimeException
import game.model.GameData
import game.model.PawnAndBoardPosition
import game.model.PawnPosition
import game.model.PlayerGameSettingsWithPlayerDetails
import game.offline.free.ludo.data.LudoDatabase

/**
 * Loads and saves one game's rows. Every call goes through Room's suspending DAO calls, so it may
 * be made from the main thread.
 */
class GameRepository(private val ludoDatabase: LudoDatabase) {

    /** The game's settings rows in box order, each with its stored Player, or none for a computer. */
    suspend fun loadPlayers(gameId: Int): List<PlayerGameSettingsWithPlayerDetails> {
        val settings = ludoDatabase.playerGameSettingsDao.getByGameId(gameId)
        val playersById = ludoDatabase.playerDao.getByIds(settings.map { it.playerId })
            .associateBy { it.id }
        return settings.map { PlayerGameSettingsWithPlayerDetails(playersById[it.playerId], it) }
    }

    /** The game's pawns, each with the board square it is saved on. */
    suspend fun loadPawns(gameId: Int): List<PawnAndBoardPosition> {
        val squares = ludoDatabase.boardPositionDao.getAll().associateBy { it.boardPrimaryId }
        return ludoDatabase.pawnPositionDao.getByGameId(gameId).map {
            PawnAndBoardPosition(
                it,
                squares[it.pawnBoardPosition]
                    ?: throw AppRuntimeException("Board position ${it.pawnBoardPosition} not stored")
            )
        }
    }

    suspend fun loadGameInfo(gameId: Int): GameData =
        ludoDatabase.gameDataDao.getById(gameId)
            ?: throw AppRuntimeException("Game $gameId not stored")

    suspend fun saveGameInfo(gameInfo: GameData) {
        ludoDatabase.gameDataDao.update(gameInfo)
    }

    /** Saves where each pawn stands. */
    suspend fun saveClosingInfo(pawns: List<PawnPosition>) {
        ludoDatabase.pawnPositionDao.insertAll(pawns)
    }
}
