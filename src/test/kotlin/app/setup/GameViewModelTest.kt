/*
 * Drives GameViewModel through game states stored in a real database. load() sets up a human and
 * three computers, moves chosen pawns, writes the turn record, and waits for initGame to finish.
 * The tests then check captures and sending pawns home, turn order and medals once players finish,
 * and the pawn a computer picks. They read saved state back from the database to confirm what the
 * view model writes.
 */
package app.setup

import app.board.LudoBoard
import app.resources.MedalKind
import game.model.GameData
import game.model.PawnPosition
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitUntil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GameViewModelTest {
    private lateinit var db: LudoDatabase
    private var gameId = 0

    /**
     * Runs a suspend block on the IO dispatcher and blocks until it returns.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A human and three computers set up as ChooseBotsFragment does, pawns moved to [at], loaded as the game screen loads it. */
    private fun load(at: Map<Int, Int>, info: (Int) -> GameData): GameViewModel {
        LudoDatabase.setInstance(null)
        db = LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication())
        val setup = GameSetupViewModel(db)
        gameId = io {
            // Board squares are stored first, built with the same three arguments that initGame is
            // given below.
            db.boardPositionDao.insert(LudoBoard(0f, 0f, 10f).boardPositions)
            setup.loadGameId(); setup.setupHumanWithThreeComputers(); setup.saveSetup()
            val id = setup.gameId
            // Rewrites every pawn's square, taking it from at when given and otherwise keeping the
            // starting square.
            db.pawnPositionDao.insertAll(db.pawnPositionDao.getByGameId(id)
                .map { PawnPosition(id, it.pawnId, it.playerId, at[it.pawnId] ?: it.pawnBoardPosition) })
            // info gets the new game id and returns the turn and finishing record to store.
            db.gameDataDao.update(info(id))
            id
        }
        val vm = GameViewModel(db)
        // initGame reports completion through its callback; the latch makes the test wait up to
        // ten seconds for it.
        val loaded = CountDownLatch(1)
        vm.initGame(0f, 0f, 10f, gameId) { loaded.countDown() }
        assertTrue(loaded.await(10, TimeUnit.SECONDS))
        return vm
    }

    /**
     * Reads one pawn's square from the database, not from the view model.
     */
    private fun stored(pawnId: Int) = io { db.pawnPositionDao.getByGameId(gameId) }.first { it.pawnId == pawnId }.pawnBoardPosition

    @Test
    fun closingBeforeTheGameHasLoadedSavesNothing() {
        LudoDatabase.setInstance(null)
        val vm = GameViewModel(LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication()))
        // No game has been loaded, so this must return without throwing.
        io { vm.addGameClosingInfo() }
    }

    @Test
    fun onlyOpponentsOffSafeSquaresAreCapturedAndTheyGoToTheFirstFreeHomeSquare() {
        // computer1's pawn 4 shares square 5 with the human's pawn 1; its pawn 5 took home square 80.
        val vm = load(mapOf(1 to 5, 4 to 5, 5 to 80, 8 to 9)) { GameData(it, "human", null, null, null, null) }
        val squares = vm.getPathData().boardPositions
        // Square 5 also holds the human's own pawn 1, which is not an opponent. Computer2's pawn 8
        // on square 9 is not reported either, since that square is safe.
        assertEquals(listOf(4), vm.findOpponentPawnsAt(squares[5], "human").map { it.pawnPosition.pawnId })
        assertEquals(emptyList<Int>(), vm.findOpponentPawnsAt(squares[9], "human").map { it.pawnPosition.pawnId })

        // Pawn 5 already holds home square 80, so pawn 4 gets 81, and the pawn object is updated
        // as well.
        val home = vm.findFreeBoardPosition(vm.getPawnById(4))!!
        assertEquals(81, home.boardPrimaryId)
        assertEquals(81, vm.getPawnById(4).boardPosition.boardPrimaryId)
        io { vm.addGameClosingInfo() }
        // After the closing save the database also holds 81.
        assertEquals(81, stored(4))
    }

    @Test
    fun turnsSkipFinishedBoxesAndMedalsFollowTheFinishingOrder() {
        // Box 4 has won; everyone else has all pawns home but computer1, one square short.
        val at = (0..3).associateWith { 57 } + (4..7).associateWith { 63 } + (8..11).associateWith { 69 } +
            (12..15).associateWith { 75 } + mapOf(7 to 62)
        // Going by the final record below, the fields after the id are read as the current player
        // and then the finishing places: it is computer2's turn, and computer3 has already
        // finished first.
        val vm = load(at) { GameData(it, "computer2", "computer3", null, null, null) }
        assertTrue(vm.isCurrentPlayerFinished())
        // Computer2 has all its pawns home and finishes second, giving RUNNER_UP for box 3.
        assertEquals(MedalKind.RUNNER_UP to 3, vm.setGameWinnerAndGetWinnerPosition())
        // The turn skips computer3's finished box 4 and goes back to the human in box 1.
        vm.switchToNextPlayer()
        assertEquals("human", vm.getCurrentPlayerId())
        assertEquals(MedalKind.THIRD to 1, vm.setGameWinnerAndGetWinnerPosition())
        vm.switchToNextPlayer()
        assertEquals("computer1", vm.getCurrentPlayerId())
        assertFalse(vm.isCurrentPlayerFinished())
        assertFalse(vm.isGameOver())

        var rolls = 0
        // Rolls until the dice shows 1 and fails if that takes a thousand rolls.
        while (vm.calculateDiceResult() != 1) assertTrue(++rolls < 1000)
        // With a 1, only pawn 7 on square 62 can move, and it steps onto square 63.
        assertEquals(listOf(7), runBlocking { vm.getClickablePawns(1) })
        assertEquals(listOf(63), vm.movePawn(7).map { it.boardPrimaryId })
        assertTrue(vm.isCurrentPlayerFinished())
        assertEquals(MedalKind.FOURTH to 2, vm.setGameWinnerAndGetWinnerPosition())
        assertTrue(vm.isGameOver())
        // The pairs read as place and box: first box 4, second box 3, third box 1, fourth box 2.
        assertEquals(listOf(1 to 4, 2 to 3, 3 to 1, 4 to 2), vm.getPlayerStatusBoxes())
        // The finished game is saved asynchronously, so the test polls the database until the
        // record appears.
        waitUntil("the finished game saved") {
            io { db.gameDataDao.getById(gameId) } == GameData(gameId, "computer2", "computer3", "computer2", "human", "computer1")
        }
    }

    @Test
    fun aComputerPrefersACaptureThenTheDestinationThenASafeSquare() {
        // With a 3 computer1's pawns reach: 4 the safe 9, 5 its destination 63, 6 the human's pawn on 19.
        val vm = load(mapOf(4 to 6, 5 to 60, 6 to 16, 0 to 19)) { GameData(it, "computer1", null, null, null, null) }
        // With a 3, all three of computer1's pawns can move.
        assertEquals(listOf(4, 5, 6), runBlocking { vm.getClickablePawns(3) })
        // The capture wins; without pawn 6, reaching the destination beats landing on a safe
        // square.
        assertEquals(6, vm.pickPawnToMove(listOf(4, 5, 6), 3, "computer1"))
        assertEquals(5, vm.pickPawnToMove(listOf(4, 5), 3, "computer1"))
    }
}
