/*
 * Checks that DatabaseAccess.getDatabase returns the same LudoDatabase instance the provider
 * opens, and that the provider reuses it.
 */
package app.db

import game.offline.free.ludo.data.LudoDatabase
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseAccessTest {
    @Test
    fun givesTheDatabaseTheProviderOpened() {
        // Clearing the held instance makes the provider open a fresh one.
        LudoDatabase.setInstance(null)
        val opened = LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication())
        assertSame(opened, DatabaseAccess.getDatabase(LogTags.GAME))
        assertSame(opened, LudoDatabase.provider.getDatabase(RuntimeEnvironment.getApplication()))
    }
}
