/*
 * Checks how GameSetupViewModel seats players in the board boxes for each setup mode. Each round
 * takes a new game id, applies one setup, saves it, and reads the stored seats back. The first
 * round also checks the starting squares of its eight pawns.
 */
package app.setup

import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.models.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameSetupViewModelTest {
    @Test
    fun seatsAndPawnsFollowTheSetup() = runBlocking(Dispatchers.IO) {
        // Clearing the cached instance makes the provider build the database again for this test.
        LudoDatabase.setInstance(null)
        val db = LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication())
        val setup = GameSetupViewModel(db)
        val players = listOf("Red", "Green", "Yellow", "Blue").map { Player(it, it) }
        // The order matters: the game id is loaded first, the seats are arranged next, and the
        // save comes last.
        suspend fun seats(arrange: GameSetupViewModel.() -> Unit): List<Pair<String, Int>> {
            setup.loadGameId()
            setup.arrange()
            setup.saveSetup()
            return db.playerGameSettingsDao.getByGameId(setup.gameId).map { it.playerId to it.boxId }
        }

        // Two players take opposite boxes 1 and 3, and their pawns start on home squares 76 to 79
        // and 84 to 87.
        assertEquals(listOf("Red" to 1, "Green" to 3), seats { setupFromPlayers(players.take(2)) })
        assertEquals((76..79) + (84..87),
            db.pawnPositionDao.getByGameId(setup.gameId).sortedBy { it.pawnId }.map { it.pawnBoardPosition })
        assertEquals(listOf("Red" to 1, "Green" to 2, "Yellow" to 3), seats { setupFromPlayers(players.take(3)) })
        assertEquals(listOf("Red" to 1, "Green" to 2, "Yellow" to 3, "Blue" to 4), seats { setupFromPlayers(players) })
        assertEquals(listOf("human" to 1, "computer" to 3), seats { setupHumanVsComputer() })
        assertEquals(listOf("human" to 1, "computer1" to 2, "computer2" to 3, "computer3" to 4),
            seats { setupHumanWithThreeComputers() })
        // In the custom game the human's id ends in 0, and the computers are numbered from 0.
        assertEquals(listOf("human0" to 1, "computer0" to 2, "computer1" to 3, "computer2" to 4),
            seats { setupCustomGame(3, 1) })
    }
}
