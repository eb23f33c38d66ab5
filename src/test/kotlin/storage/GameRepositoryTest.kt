/*
 * Checks GameRepository against a database seeded by a real app start. A bot game comes back with
 * its seats, twelve pawns on home squares and no current player, and a saved move and turn survive
 * a reload. A local game joins each stored player to its seat. A missing game or board square
 * raises AppRuntimeException with a message.
 */
package storage

import app.settings.AppRuntimeException
import app.settings.ThreadPools
import app.setup.GameSetupViewModel
import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.models.Player
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.launchApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class GameRepositoryTest {
    /** Sets a game up as the choose screens do: id first, then seats, then the save, off the main thread. */
    private fun setUp(db: LudoDatabase, seats: GameSetupViewModel.() -> Unit) = GameSetupViewModel(db).also {
        // Runs the setup on the heavy-task pool and blocks until it has been saved.
        runBlocking { withContext(ThreadPools.instance.heavyTaskContext) { it.loadGameId(); it.seats(); it.saveSetup() } }
    }

    /**
     * Launching the app seeds the board; waiting for all 92 squares keeps pawns from loading
     * before their squares exist.
     */
    private fun seededDatabase(): LudoDatabase {
        val db = LudoDatabase.provider.getDatabase(launchApp())
        waitUntil("board squares") { runBlocking { db.boardPositionDao.getAll().size } == 92 }
        return db
    }

    @Test
    fun botGameComesBackAndKeepsMovesAndTurn() {
        val db = seededDatabase()
        val gameId = setUp(db) { setupHumanWithTwoComputers() }.gameId
        val repository = GameRepository(db)
        runBlocking {
            val players = repository.loadPlayers(gameId)
            assertEquals(listOf(Triple("human", 1, false), Triple("computer1", 2, true), Triple("computer2", 3, true)),
                players.map { Triple(it.playerGameSettings.playerId, it.playerGameSettings.boxId, it.playerGameSettings.isComputer) })
            // Bot seats have no stored Player row, so the joined player is null.
            assertEquals(listOf(null, null, null), players.map { it.player })
            val pawns = repository.loadPawns(gameId).sortedBy { it.pawnPosition.pawnId }
            assertEquals((0..11).toList(), pawns.map { it.pawnPosition.pawnId })
            // Each player's four pawns start on consecutive home squares: human 76 to 79,
            // computer1 80 to 83, computer2 84 to 87.
            assertEquals((76..87).toList(), pawns.map { it.boardPosition.boardPrimaryId })
            assertEquals(List(4) { "human" } + List(4) { "computer1" } + List(4) { "computer2" }, pawns.map { it.pawnPosition.playerId })
            val info = repository.loadGameInfo(gameId)
            assertNull(info.currentPlayerId)

            // Moves pawn 5 to square 14 in memory only; the save below is what stores it.
            pawns[5].pawnPosition.pawnBoardPosition = 14
            repository.saveClosingInfo(pawns.map { it.pawnPosition })
            info.currentPlayerId = "computer1"
            repository.saveGameInfo(info)

            val reloaded = repository.loadPawns(gameId).associateBy { it.pawnPosition.pawnId }
            assertEquals(14, reloaded.getValue(5).boardPosition.boardPrimaryId)
            // Pawn 4 was not moved, so it keeps home square 80.
            assertEquals(80, reloaded.getValue(4).boardPosition.boardPrimaryId)
            assertEquals(12, reloaded.size)
            assertEquals("computer1", repository.loadGameInfo(gameId).currentPlayerId)
        }
    }

    @Test
    fun localGameJoinsEachStoredPlayer() {
        val db = seededDatabase()
        val chosen = listOf(Player("Red", "Ann"), Player("Player 1", "Bob"))
        val setup = setUp(db) { setupFromPlayers(chosen) }
        // The players are inserted after the seats, so loadPlayers is polled until every seat
        // finds its Player.
        runBlocking { setup.insertPlayers(chosen) }
        val repository = GameRepository(db)
        waitUntil("players joined") { runBlocking { repository.loadPlayers(setup.gameId) }.all { it.player != null } }
        val players = runBlocking { repository.loadPlayers(setup.gameId) }
        assertEquals(chosen, players.map { it.player })
        // Two players sit in opposite boxes 1 and 3, so their first pawns, 0 and 4, start on
        // squares 76 and 84.
        assertEquals(listOf(1, 3), players.map { it.playerGameSettings.boxId })
        assertEquals(listOf(76, 84), runBlocking { repository.loadPawns(setup.gameId) }
            .filter { it.pawnPosition.pawnId % 4 == 0 }.map { it.boardPosition.boardPrimaryId })
    }

    @Test
    fun missingGameOrSquareFailsLoudly() {
        // The database is built without launching the app, so no board squares are stored.
        LudoDatabase.setInstance(null)
        val db = LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication())
        val gameId = setUp(db) { setupHumanVsComputer() }.gameId
        val repository = GameRepository(db)
        // No game has the next id, so loading its info throws.
        assertThrows(AppRuntimeException::class.java) { runBlocking { repository.loadGameInfo(gameId + 1) } }
        val noBoard = assertThrows(AppRuntimeException::class.java) { runBlocking { repository.loadPawns(gameId) } }
        // The pawns exist, but their home square 76 is not stored, and the message names that
        // square.
        assertEquals("Board position 76 not stored", noBoard.message)
    }
}
