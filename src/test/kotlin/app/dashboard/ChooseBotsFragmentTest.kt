/*
 * Drives the bots screen from the dashboard of the launched app. Choosing "2 Bot" must store a new
 * game with one human and two computers and open the game screen. The back card must lead back to
 * the dashboard. Stored rows are read through the database's DAOs, and the Firebase analytics
 * events recorded during the run are checked.
 */
package app.dashboard

import android.view.View
import com.google.firebase.Firebase
import com.google.firebase.analytics.AnalyticsKt
import game.model.PlayerGameSettings
import game.offline.free.ludo.MainActivity
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp
import testing.tapComposeDescription
import testing.tapComposeText
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChooseBotsFragmentTest {
    /**
     * Whichever fragment fills the main container; tests check its type to know which screen is
     * up.
     */
    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    private fun openBots(activity: MainActivity): View {
        activity.findViewById<View>(R.id.iv_computer).performClick()
        // The fragment switch is not immediate, so the test waits before reaching its view.
        waitUntil("bots screen") { shown(activity) is ChooseBotsFragment }
        return shown(activity)!!.requireView()
    }

    @Test
    fun twoBotsStoreGameThenOpenIt() {
        val activity = launchApp()
        tapComposeText(openBots(activity), "2 Bot")
        waitUntil("game screen") { shown(activity) is ResultFragments }

        // The game screen gets the new game's id as its "gameID" argument, which is used to find
        // the stored rows.
        val gameId = shown(activity)!!.requireArguments().getInt("gameID")
        val db = LudoDatabase.provider.getDatabase(activity)
        assertNotNull(runBlocking { db.gameDataDao.getById(gameId) })
        // Player id, box, game id, a flag set only for computers, and 0: the human takes box 1 and
        // the bots boxes 2 and 3.
        assertEquals(listOf(
            PlayerGameSettings("human", 1, gameId, false, 0),
            PlayerGameSettings("computer1", 2, gameId, true, 0),
            PlayerGameSettings("computer2", 3, gameId, true, 0)),
            runBlocking { db.playerGameSettingsDao.getByGameId(gameId) })
        // Four pawns for each of the three players.
        assertEquals(12, runBlocking { db.pawnPositionDao.getByGameId(gameId) }.size)
        assertTrue(AnalyticsKt.getAnalytics(Firebase).loggedEvents.any { it.name == "TWO_BOT" })
    }

    @Test
    fun backCardReturnsToDashboard() {
        val activity = launchApp()
        // The back card is found by its content description.
        tapComposeDescription(openBots(activity), "Cart button icon")
        waitUntil("dashboard") { shown(activity) is DashboardFragment }
    }
}
