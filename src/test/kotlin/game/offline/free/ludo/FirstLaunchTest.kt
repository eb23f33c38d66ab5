/*
 * Checks what the first app start stores: 92 board squares, eight players named after the
 * PlayerColors colours, the board's top offset, and a launch count of 1. It then empties the
 * square and player tables and starts the app again. The second start only raises the launch count
 * and seeds nothing.
 */
package game.offline.free.ludo

import android.view.View
import app.settings.PrefKeys
import base.util.BaseDataStoreData
import game.offline.free.ludo.data.LudoDatabase
import game.offline.free.ludo.models.Player
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import res.PlayerColors
import testing.launchApp
import testing.settle
import testing.waitUntil
import util.LaunchCounter

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {
    private val colours = with(PlayerColors) {
        listOf(colorName1(), colorName2(), colorName3(), colorName4(), colorName5(), colorName6(), colorName7(), colorName8())
    }

    private fun db() = LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication())
    private fun squares() = runBlocking { db().boardPositionDao.getAll() }
    private fun players() = runBlocking { db().playerDao.getByIds(colours) }
    private fun boardTop() = runBlocking { BaseDataStoreData.getFromLocalStorage(PrefKeys.instance.ludoBoxTopYKey).first() }
    private fun launchCount() = runBlocking { LaunchCounter.getLaunchCount() }

    @Test
    fun firstStartSeedsBoardPlayersAndTopOnlyOnce() {
        val first = launchApp()
        waitUntil("seeded data") { squares().size == 92 && players().size == 8 && boardTop() != null && launchCount() == 1 }
        val metrics = first.resources.displayMetrics
        // A cell is the screen width less 20 dp, split over 15 columns; for example, 1080 px at
        // density 3 gives (1080 - 60) / 15 = 68 px.
        val cell = (metrics.widthPixels - 20 * metrics.density) / 15f
        // The 15-cell board is centred in the container, so its top is half the spare height.
        val top = (first.findViewById<View>(R.id.fl_container).height - 15 * cell) / 2f
        assertEquals(top, boardTop()!!, 0.01f)
        // Square 0 sits six cells below the board's top.
        assertEquals(top + 6 * cell, squares().single { it.boardPrimaryId == 0 }.y, 0.01f)
        assertEquals(colours.map { Player(it, it) }.toSet(), players().toSet())

        // A later start on the same application stores nothing again.
        db().openHelper.writableDatabase.run { execSQL("DELETE FROM BoardPosition"); execSQL("DELETE FROM Player") }
        launchApp()
        waitUntil("second start counted") { launchCount() == 2 }
        // Gives any late seeding time to run before the tables are checked.
        settle(1000)
        assertEquals(0, squares().size)
        assertEquals(0, players().size)
    }
}
