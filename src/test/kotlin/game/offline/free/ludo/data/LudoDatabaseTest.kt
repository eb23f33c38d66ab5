/*
 * Checks how LudoDatabase is built and opened. The provider gives callers that ask at the same
 * time one shared instance. The database opens the ludo_database file at version 1, with a
 * migration from 1 to 2 registered. A file without Room's identity row is checked table by table.
 * reopen() closes and forgets the cached instance, so each step opens the file afresh.
 */
package game.offline.free.ludo.data

import androidx.room.DatabaseConfiguration
import app.board.BoardMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LudoDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun reopen(): LudoDatabase {
        LudoDatabase.getInstance()?.close()
        LudoDatabase.setInstance(null)
        return LudoDatabase.provider.getDatabase(app)
    }

    /**
     * Reads a private field by reflection and fails if it is null.
     */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)!!

    /**
     * Counts a table's rows through raw SQL.
     */
    private fun LudoDatabase.count(table: String) =
        openHelper.writableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun twoThreadsAskingAtOnceGetOneDatabase() {
        reopen().close()
        LudoDatabase.setInstance(null)
        val got = arrayOfNulls<LudoDatabase>(2)
        val threads = (0..1).map { i -> Thread { got[i] = LudoDatabase.provider.getDatabase(app) } }
        // Both find no database and then wait for the provider's lock.
        synchronized(LudoDatabase.provider) {
            threads.forEach { it.start() }
            // Waits until both threads are blocked on the lock.
            while (threads.any { it.state != Thread.State.BLOCKED }) Thread.sleep(5)
        }
        threads.forEach { it.join() }
        // Both threads and the provider's cache hold the same instance, so whichever thread got
        // the lock second reused the first one's database.
        assertSame(got[0], got[1])
        assertSame(got[0], LudoDatabase.getInstance())
    }

    @Test
    fun opensTheLudoFileWithBoardMigrationRegistered() {
        val db = reopen()
        assertTrue(db is LudoDatabase_Impl)
        // Room keeps the builder's configuration in its open helper until the file is first opened.
        val configuration = db.openHelper.field("callback").field("configuration") as DatabaseConfiguration
        assertTrue(configuration.migrationContainer.findMigrationPath(1, 2)!!.single() is BoardMigration)
        // The file opens at version 1, so the registered migration does not run.
        assertEquals(1, db.openHelper.writableDatabase.version)
        assertEquals(app.getDatabasePath("ludo_database").path, db.openHelper.writableDatabase.path)
        for (table in listOf("Player", "GameData", "PlayerGameSettings", "BoardPosition", "PawnPosition")) {
            assertEquals(0, db.count(table))
        }
    }

    @Test
    fun anExistingFileIsCheckedAgainstTheSchema() {
        // Without Room's identity row the open validates every table, so a file built from
        // createAllTables must pass and one with a different table must not.
        reopen().openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        // A file rebuilt without the identity row still opens, and the table is empty.
        assertEquals(0, reopen().count("PawnPosition"))
        reopen().openHelper.writableDatabase.run {
            execSQL("DROP TABLE room_master_table")
            execSQL("DROP TABLE PawnPosition")
            // The new table has no player or square columns, so the next open fails with a message
            // naming PawnPosition.
            execSQL("CREATE TABLE PawnPosition (gameId INTEGER NOT NULL, pawnId INTEGER NOT NULL, PRIMARY KEY(pawnId, gameId))")
        }
        val failure = assertThrows(IllegalStateException::class.java) { reopen().openHelper.writableDatabase }
        assertTrue(failure.message!!.contains("PawnPosition"))
    }
}
