/*
 * Plays the game screen end to end. Each test sets a game up through GameSetupViewModel as the
 * choosing screens do, can move pawns or replace the game data in the database, and opens
 * ResultFragments through the activity's navigator. It then plays by tapping dice and pawns.
 * Progress is read from pawn view coordinates, dice alpha, clickability and face drawables, and
 * from stored pawn squares. Rolls are random, so tests loop or branch on the rolled value and wait
 * with long timeouts while computers play.
 */
package app.dashboard

import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resources.DiceImages
import app.setup.GameSetupViewModel
import com.google.android.gms.ads.AdView
import game.model.BoardPosition
import game.model.GameData
import game.model.PawnPosition
import game.offline.free.ludo.MainActivity
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.views.PawnView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.launchApp
import testing.settle
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ResultFragmentsTest {
    /**
     * Kept across calls within one test, so openGame launches the app only when the test has not.
     */
    private lateinit var activity: MainActivity
    private lateinit var db: LudoDatabase
    private var gameId = 0
    /**
     * Lazy because db is set only in openGame; maps each square id to its stored coordinates.
     */
    private val squares by lazy { io { db.boardPositionDao.getAll() }.associateBy { it.boardPrimaryId } }

    /**
     * Runs the suspend DAO calls on the IO dispatcher and blocks the test until they finish.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Sets a game up as the choosing screens do, moves pawns to [at], then opens it through the navigator. */
    private fun openGame(at: Map<Int, Int> = emptyMap(), info: ((Int) -> GameData)? = null,
                         seats: GameSetupViewModel.() -> Unit = { setupHumanWithThreeComputers() }): ResultFragments {
        if (!::activity.isInitialized) activity = launchApp()
        db = LudoDatabase.provider.getDatabase(activity)
        // The board squares must be stored before setup and pawn rewriting can use them.
        waitUntil("the board squares are stored") { io { db.boardPositionDao.getAll() }.size == 92 }
        val setup = GameSetupViewModel(db)
        gameId = io {
            // Seats are chosen between loading the game id and saving, the order the choosing
            // screens use.
            setup.loadGameId(); setup.seats(); setup.saveSetup()
            val id = setup.gameId
            // Every pawn row is written again, keeping its stored square unless at gives a new
            // one.
            db.pawnPositionDao.insertAll(db.pawnPositionDao.getByGameId(id)
                .map { PawnPosition(id, it.pawnId, it.playerId, at[it.pawnId] ?: it.pawnBoardPosition) })
            // info receives the new game id and its result replaces the stored game data.
            info?.let { db.gameDataDao.update(it(id)) }
            id
        }
        activity.navigator!!.showFragment(ResultFragments.newInstance(gameId))
        return game()
    }

    private fun game(): ResultFragments {
        waitUntil("the game screen with its pawns") {
            (current() as? ResultFragments)?.let { pawns(it).isNotEmpty() && (1..4).any { b -> dice(it, b).alpha == 1f } } == true
        }
        return current() as ResultFragments
    }

    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    private fun pawns(f: ResultFragments): Map<Int, PawnView> {
        val root = f.requireView() as ViewGroup
        // Pawns are direct children of the fragment's root view, keyed by their pawn id.
        return (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<PawnView>().associateBy { it.pawnId }
    }

    /**
     * Dice views in box order, box 1 at index 0.
     */
    private fun dice(f: ResultFragments, box: Int): ImageView = f.requireView().findViewById(
        listOf(R.id.firstPlayerDice, R.id.secondPlayerDice, R.id.thirdPlayerDice, R.id.fourthPlayerDice)[box - 1])

    private fun face(d: ImageView): Int? =
        d.drawable?.let { dr -> (1..6).first { DiceImages.getDiceImage(it) == shadowOf(dr).createdFromResId } }

    /** A finger's tap on [v]: only a clickable view takes it. */
    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // The events go through the view's own touch handling, where clickability applies, unlike
        // performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle(100)
    }

    /** Taps the dice and returns the face it shows once it stops rolling. */
    private fun roll(f: ResultFragments, box: Int): Int {
        tap(dice(f, box))
        // The face drawable appears once the roll is done.
        waitUntil("the dice face") { face(dice(f, box)) != null }
        return face(dice(f, box))!!
    }

    private val cell by lazy {
        // The board spans the screen width less 20 dp, split into 15 cells; for example 480 px at
        // density 1.5 gives (480 − 30) / 15 = 30 px.
        val dm = activity.resources.displayMetrics
        (dm.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, dm)) / 15f
    }

    /** A pawn alone on [square] stands on it: its lower part covers the cell. */
    private fun isOn(pawn: View, square: Int): Boolean =
        squares.getValue(square).let { pawn.x == it.x && pawn.y == it.y - cell * 0.75f }

    /**
     * The square stored for one pawn of the current game.
     */
    private fun stored(pawnId: Int) = io { db.pawnPositionDao.getByGameId(gameId) }.first { it.pawnId == pawnId }.pawnBoardPosition

    @Test
    fun newGameWithThreeComputersStartsAtHomeAndTheComputersPlayTheirTurns() {
        val f = openGame()
        val pawns = pawns(f)
        // Every pawn is stored on a home square and drawn on it.
        io { db.pawnPositionDao.getByGameId(gameId) }.forEach {
            assertTrue(squares.getValue(it.pawnBoardPosition).isDeadPosition)
            assertTrue("pawn ${it.pawnId} at home", isOn(pawns.getValue(it.pawnId), it.pawnBoardPosition))
        }
        val board: BoardPosition = squares.getValue(0)
        val boardView = f.requireView().findViewById<View>(R.id.ludoBoardContainerFl)
        assertEquals(board.x, boardView.x)
        // The board container sits at square 0's x, six cells above its y.
        assertEquals(board.y - 6 * cell, boardView.y)
        assertTrue(dice(f, 1).isClickable)
        // Only the active box's dice is opaque; the others are dimmed to 0.15.
        assertEquals(listOf(1f, .15f, .15f, .15f), (1..4).map { dice(f, it).alpha })
        // Pawns take taps only when a roll offers them.
        assertTrue(pawns.values.none { it.isClickable })

        // The human rolls until the turn passes (a 6 lets a pawn out and rolls again).
        var rolls = 0
        // Box 2's dice turning opaque marks the end of the human's turn; the count caps the loop
        // at 20 rolls.
        while (dice(f, 2).alpha != 1f) {
            assertTrue(++rolls < 20)
            roll(f, 1)
            waitUntil("a pawn to tap or the next turn") {
                dice(f, 1).isClickable || dice(f, 2).alpha == 1f || pawns.values.any { it.isClickable }
            }
            // When a roll offers pawns the first one is tapped; when none can move the turn passes
            // without a tap.
            pawns.values.firstOrNull { it.isClickable }?.let { tap(it) }
            waitUntil("the human again or the next box") { dice(f, 1).isClickable || dice(f, 2).alpha == 1f }
        }
        assertFalse(dice(f, 1).isClickable)
        // The three computers play alone, which can take long.
        waitUntil("the computers' turns to end with the human's", 60_000) { dice(f, 1).isClickable }
        // All 16 pawn views are still present.
        assertEquals(16, pawns(f).size)
        val banner = f.requireView().findViewById<AdView>(R.id.bottomAdView)
        // The banner is visible and an ad has been requested.
        assertTrue(banner.visibility == View.VISIBLE && banner.lastAdRequest != null)
    }

    @Test
    fun aSixLetsAPawnLeaveHomeAndGivesAnotherRollThatWalksIt() {
        // The computer's pawns are in its own home stretch, out of the human's way.
        val f = openGame(mapOf(4 to 64, 5 to 65, 6 to 66, 7 to 67)) { setupHumanVsComputer() }
        val pawn = pawns(f).getValue(0)
        // Stuck at home, a player draws twice, so a 6 comes with a chance of 11 in 36 per turn.
        var rolls = 0
        while (roll(f, 1) != 6) {
            assertTrue(++rolls < 60)
            waitUntil("the computer's turn to end", 60_000) { dice(f, 1).isClickable }
        }
        // A six offers all four pawns still at home.
        assertEquals(listOf(0, 1, 2, 3), pawns(f).filterValues { it.isClickable }.keys.sorted())
        tap(pawn)
        // The pawn reaches square 1, box 1's start, and the dice is clickable again because a six
        // gives another roll.
        waitUntil("the pawn on its start square") { isOn(pawn, 1) && dice(f, 1).isClickable }
        // Box 3's dice stays dimmed: the turn has not passed.
        assertEquals(.15f, dice(f, 3).alpha)

        // Until the next roll the pawn takes no tap.
        tap(pawn)
        settle(1000)
        assertTrue(isOn(pawn, 1))
        val steps = roll(f, 1)
        // The test expects a non-six to walk the one pawn that can move without a tap; a six also
        // offers the home pawns, so the pawn is tapped.
        if (steps == 6) tap(pawn)
        waitUntil("the walk of $steps squares") { isOn(pawn, 1 + steps) }
    }

    @Test
    fun landingOnAnOpponentSendsItHomeAndTheMoverRollsAgain() {
        // The human's only pawn not home is on 2; opponents stand on each of 3..8 (none safe).
        val f = openGame(mapOf(0 to 57, 1 to 57, 2 to 57, 3 to 2, 4 to 3, 5 to 4, 8 to 5, 9 to 6, 12 to 7, 13 to 8))
        // Rolled value to the opponent pawn standing on square 2 plus that value.
        val victim = mapOf(1 to 4, 2 to 5, 3 to 8, 4 to 9, 5 to 12, 6 to 13)
        // A captured pawn takes the first free home square of its box.
        val homes = mapOf(4 to 80, 5 to 80, 8 to 84, 9 to 84, 12 to 88, 13 to 88)
        // Pawn 3 is the only one that can move, so the roll moves it.
        val steps = roll(f, 1)
        val pawns = pawns(f)
        val captured = victim.getValue(steps)
        waitUntil("the capture after a $steps") { isOn(pawns.getValue(captured), homes.getValue(captured)) }
        // The mover stands where the victim stood.
        assertTrue(isOn(pawns.getValue(3), 2 + steps))
        waitUntil("the mover's next turn") { dice(f, 1).isClickable }
        // A capture gives another roll: box 1 stays active and the others dimmed.
        assertEquals(listOf(1f, .15f, .15f, .15f), (1..4).map { dice(f, it).alpha })
        // Stored positions are written later, so the test waits for both.
        waitUntil("the capture saved") { stored(captured) == homes.getValue(captured) && stored(3) == 2 + steps }
    }

    @Test
    fun theLastPlayersToFinishGetMedalsAndEndTheGame() {
        // Box 1 and 2 have won; the computers of box 3 and 4 each need a 1 for their last pawn.
        val at = (0..3).associateWith { 57 } + (4..7).associateWith { 63 } + (8..11).associateWith { 69 } +
            (12..15).associateWith { 75 } + mapOf(11 to 68, 15 to 74)
        // With this game data the screen shows gold and silver before any roll.
        val f = openGame(at, { GameData(it, "computer2", "human", "computer1", null, null) })
        val board = f.requireView().findViewById<ViewGroup>(R.id.ludoBoardContainerFl)
        // Medals are image views placed directly in the board container.
        fun medals() = (0 until board.childCount).mapNotNull { board.getChildAt(it) as? ImageView }
            .map { shadowOf(it.drawable).createdFromResId }
        waitUntil("the stored medals") { medals() == listOf(R.drawable.gold, R.drawable.silver) }
        // Computers roll by themselves; each roll ends the game with a chance of 1 in 6 per player.
        waitUntil("the game to end", 400_000) { f.childFragmentManager.findFragmentByTag(GameEndedDialogFragment.dialogTag) != null }
        // Both last pawns finish, yet only a bronze is added, for three medals in all.
        assertEquals(listOf(R.drawable.gold, R.drawable.silver, R.drawable.bronze), medals())
        assertEquals(listOf(69, 75), listOf(stored(11), stored(15)))
        val ended = f.childFragmentManager.findFragmentByTag(GameEndedDialogFragment.dialogTag) as GameEndedDialogFragment
        settle(500)
        // Confirming the end dialog leads to the dashboard; the settle before lets its view be
        // ready.
        tap(ended.requireView().findViewById(R.id.positive_button))
        waitUntil("the dashboard") { current() is DashboardFragment }
    }

    @Test
    fun theHistoryIconReopensTheLastGameAsItWasLeft() {
        activity = launchApp()
        // The history icon stays hidden while there is no last game.
        waitUntil("the history icon hidden without a last game") { activity.findViewById<View>(R.id.historyIv).visibility == View.GONE }

        // A custom game with boxes 1 and 2; pawns 0 to 2 are finished and pawn 3 stands on 10.
        val f = openGame(mapOf(0 to 57, 1 to 57, 2 to 57, 3 to 10), seats = { setupCustomGame(0, 2) })
        val steps = roll(f, 1)
        // A six keeps the turn with box 1; any other value passes it to box 2.
        val next = if (steps == 6) 1 else 2
        waitUntil("the move and the next turn") { isOn(pawns(f).getValue(3), 10 + steps) && dice(f, next).isClickable }
        waitUntil("the move saved") { stored(3) == 10 + steps }

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the dashboard") { current() is DashboardFragment && current()!!.view != null }
        // Time for the dashboard to find the saved game and show the history icon.
        settle(500)
        val history = activity.findViewById<View>(R.id.historyIv)
        assertEquals(View.VISIBLE, history.visibility)
        tap(history)
        val again = game()
        // A new fragment instance, so the position and turn below come from storage.
        assertTrue(again !== f)
        assertTrue(isOn(pawns(again).getValue(3), 10 + steps))
        assertTrue(dice(again, next).isClickable)
        assertEquals(1f, dice(again, next).alpha)
        // 3 − next is the other box.
        assertEquals(.15f, dice(again, 3 - next).alpha)
    }
}
