/*
 * Tests the local players screen. Its four name fields start with the stored names, choosing three
 * or two players hides the unused seats, and starting a game stores one settings row per seat. A
 * name typed into a field is saved against that seat's player id. Results are read from the views
 * and straight from the database.
 */
package app.dashboard

import android.view.View
import android.widget.EditText
import android.widget.TextView
import game.model.PlayerGameSettings
import game.offline.free.ludo.MainActivity
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.models.Player
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChoosePlayerFragmentTest {
    /**
     * Name fields in box order, so index 0 is box 1.
     */
    private val fields = listOf(R.id.et_player_one, R.id.et_player_two, R.id.et_player_three, R.id.et_player_four)

    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    private fun db(activity: MainActivity) = LudoDatabase.provider.getDatabase(activity)

    /** Opens the local-players screen once the first start has stored the players. */
    private fun openLocal(): MainActivity {
        val activity = launchApp()
        // Waiting for the stored "Blue" player makes sure the names exist before the screen reads
        // them.
        waitUntil("players seeded") { runBlocking { db(activity).playerDao.getByIds(listOf("Blue")).isNotEmpty() } }
        activity.findViewById<View>(R.id.iv_local).performClick()
        // Field 4 being filled shows the screen has loaded all four names.
        waitUntil("names filled") { activity.findViewById<EditText>(fields[3])?.text?.isNotEmpty() == true }
        return activity
    }

    /**
     * The next button stores the game and opens it; the game id is taken from the game screen's
     * argument.
     */
    private fun openGame(activity: MainActivity): Int {
        activity.findViewById<View>(R.id.iv_next).performClick()
        waitUntil("game screen") { shown(activity) is ResultFragments }
        return shown(activity)!!.requireArguments().getInt("gameID")
    }

    @Test
    fun threePlayersWithRenamedSecondOpenGame() {
        val activity = openLocal()
        val field = { i: Int -> activity.findViewById<EditText>(fields[i]) }
        // The field texts equal the player ids until renamed.
        assertEquals(listOf("Red", "Green", "Yellow", "Blue"), (0..3).map { field(it).text.toString() })

        // Three players hides the fourth field and the fourth pawn.
        activity.findViewById<View>(R.id.tv_three).performClick()
        assertEquals(View.GONE, field(3).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pawn_player_four).visibility)
        // Only the name changes; the seat keeps the id "Green", as the stored settings show.
        field(1).setText("Mira")
        val gameId = openGame(activity)

        assertEquals(listOf(
            PlayerGameSettings("Red", 1, gameId, false, 0),
            PlayerGameSettings("Green", 2, gameId, false, 0),
            PlayerGameSettings("Yellow", 3, gameId, false, 0)),
            runBlocking { db(activity).playerGameSettingsDao.getByGameId(gameId) })
        // Player rows pair the id with the typed name.
        assertEquals(listOf(Player("Green", "Mira")), runBlocking { db(activity).playerDao.getByIds(listOf("Green")) })
        // The game screen's second label shows the new name once it loads.
        waitUntil("name label") { activity.findViewById<TextView>(R.id.playerName2)?.text?.toString() == "Mira" }
    }

    @Test
    fun twoPlayersTakeOppositeBoxesAndKeepAnEmptyName() {
        val activity = openLocal()
        // With two players the second seat moves to the opposite box, shown by its own pawn, and
        // the third field is hidden.
        activity.findViewById<View>(R.id.tv_two).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pawn_player_two_opposite).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(fields[2]).visibility)
        // An empty name is stored as typed; it is not replaced by the default.
        activity.findViewById<EditText>(fields[1]).setText("")
        val gameId = openGame(activity)

        // The second player takes box 3, opposite box 1.
        assertEquals(listOf("Red" to 1, "Green" to 3),
            runBlocking { db(activity).playerGameSettingsDao.getByGameId(gameId) }.map { it.playerId to it.boxId })
        assertEquals(listOf(Player("Green", "")), runBlocking { db(activity).playerDao.getByIds(listOf("Green")) })
    }
}
