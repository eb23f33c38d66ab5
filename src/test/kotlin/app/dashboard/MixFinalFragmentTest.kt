/*
 * Tests the mixed screen, where humans and bots share a game. The bots spinner's choices follow
 * the chosen number of humans, so the total never goes above four. Picking two humans and one bot
 * and pressing next stores those seats and opens the game. The back button returns to the
 * dashboard.
 */
package app.dashboard

import android.view.View
import android.widget.Spinner
import com.google.firebase.Firebase
import com.google.firebase.analytics.AnalyticsKt
import game.model.PlayerGameSettings
import game.offline.free.ludo.MainActivity
import game.offline.free.ludo.R
import game.offline.free.ludo.data.LudoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp
import testing.settle
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class MixFinalFragmentTest {
    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    private fun openMix(activity: MainActivity) {
        activity.findViewById<View>(R.id.iv_mix).performClick()
        waitUntil("mix screen") { shown(activity) is MixFinalFragment }
    }

    @Test
    fun twoHumansAndOneBotOpenGame() {
        val activity = launchApp()
        openMix(activity)
        val bots = activity.findViewById<Spinner>(R.id.sp_number_of_bots)
        // Position 0 is the "Bots" label; before humans are chosen, one to three bots are offered.
        assertEquals(listOf("Bots", "1", "2", "3"), (0 until bots.count).map { bots.getItemAtPosition(it) })
        // Position 2 stands for two humans, as the logged event confirms; the bot choices drop to
        // zero to two.
        activity.findViewById<Spinner>(R.id.sp_number_of_players).setSelection(2)
        // Spinner selection is reported later, so the test waits before reading the new list.
        settle(300)
        assertEquals(listOf("Bots", "0", "1", "2"), (0 until bots.count).map { bots.getItemAtPosition(it) })
        val humansEvent = AnalyticsKt.getAnalytics(Firebase).loggedEvents.last { it.name == "NUMBER_OF_HUMANS" }
        assertEquals("2", humansEvent.params.getString("mix_humans_counts"))
        // Position 2 of the new list is one bot.
        bots.setSelection(2)
        settle(300)
        activity.findViewById<View>(R.id.iv_next).performClick()
        waitUntil("game screen") { shown(activity) is ResultFragments }

        val gameId = shown(activity)!!.requireArguments().getInt("gameID")
        // Humans take boxes 1 and 2 and the bot box 3; ids are numbered from 0 here, unlike the
        // bots screen.
        assertEquals(listOf(
            PlayerGameSettings("human0", 1, gameId, false, 0),
            PlayerGameSettings("human1", 2, gameId, false, 0),
            PlayerGameSettings("computer0", 3, gameId, true, 0)),
            runBlocking { LudoDatabase.provider.getDatabase(activity).playerGameSettingsDao.getByGameId(gameId) })
    }

    @Test
    fun backReturnsToDashboard() {
        val activity = launchApp()
        openMix(activity)
        activity.findViewById<View>(R.id.iv_back).performClick()
        waitUntil("dashboard") { shown(activity) is DashboardFragment }
    }
}
