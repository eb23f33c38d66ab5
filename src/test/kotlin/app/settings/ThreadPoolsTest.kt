/*
 * Checks where ThreadPools runs work. Each executor, coroutine context and dispatcher scope runs
 * on a thread whose name prefix shows its pool, and the default ones run on the coroutine
 * library's default workers. The main scope runs on the main looper. The tests also check how
 * PriorityThreadFactory turns its bit mask into priority and daemon flags and numbers its threads,
 * and how AgeCalculator counts whole years.
 */
package app.settings

import android.os.Looper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.waitUntil
import java.util.Calendar
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThreadPoolsTest {
    private val pools = ThreadPools.instance
    private fun threadName() = Thread.currentThread().name

    /**
     * Runs one task on the executor and blocks up to five seconds for the name of the thread that
     * ran it; a timeout throws instead of hanging the test.
     */
    private fun nameOn(executor: Executor): String =
        CompletableFuture<String>().also { f -> executor.execute { f.complete(threadName()) } }.get(5, TimeUnit.SECONDS)

    @Test
    fun workRunsOnTheNamedPoolsAndUiOnTheMainThread() {
        assertTrue(nameOn(pools.ioExecutor).startsWith("PP-TM-IO-pool-"))
        assertTrue(nameOn(pools.heavyTaskExecutor).startsWith("PP-TM-HT-pool-"))
        assertTrue(nameOn(pools.highPriorityExecutor).startsWith("PP-TM-HP-pool-"))
        runBlocking {
            assertTrue(withContext(pools.ioContext) { threadName() }.startsWith("PP-TM-IO-pool-"))
            assertTrue(withContext(pools.heavyTaskContext) { threadName() }.startsWith("PP-TM-HT-pool-"))
            assertTrue(withContext(pools.highPriorityContext) { threadName() }.startsWith("PP-TM-HP-pool-"))
            // The default context is expected to use the coroutine library's shared default
            // dispatcher, whose workers carry this prefix.
            assertTrue(withContext(pools.defaultContext) { threadName() }.startsWith("DefaultDispatcher-worker"))
            assertTrue(pools.ioDb.async { threadName() }.await().startsWith("PP-TM-IO-pool-"))
            assertTrue(pools.heavyTaskDb.async { threadName() }.await().startsWith("PP-TM-HT-pool-"))
            assertTrue(pools.highPriorityDb.async { threadName() }.await().startsWith("PP-TM-HP-pool-"))
            assertTrue(pools.defaultDb.async { threadName() }.await().startsWith("DefaultDispatcher-worker"))
        }
        var onMain: Boolean? = null
        // Launching on the main scope only queues the block for the main looper, so the flag is
        // still null straight after.
        pools.mainScope.launch { onMain = Looper.myLooper() == Looper.getMainLooper() }
        assertNull(onMain)
        // Polls until the queued block has run and set the flag.
        waitUntil("main-thread work") { onMain != null }
        assertEquals(true, onMain)
    }

    @Test
    fun factoryMaskPicksNormalPriorityAndNonDaemon() {
        // Builds one thread from a factory asked for minimum priority and daemon threads, with the
        // given mask, and returns its priority and daemon flag.
        fun made(mask: Int) = PriorityThreadFactory("T", Thread.MIN_PRIORITY, true, mask, null).newThread {}
            .let { it.priority to it.isDaemon }
        // Worked table: mask 0 keeps both settings, 2 raises the priority to normal, 4 makes the
        // thread non-daemon, and 6 does both.
        assertEquals(Thread.MIN_PRIORITY to true, made(0))
        assertEquals(Thread.NORM_PRIORITY to true, made(2))
        assertEquals(Thread.MIN_PRIORITY to false, made(4))
        assertEquals(Thread.NORM_PRIORITY to false, made(6))
        val factory = PriorityThreadFactory("T", Thread.MIN_PRIORITY, false)
        // Names follow PP-<name>-pool-<number>-thread-<count>, and the count goes up by one for
        // each thread from the same factory.
        assertTrue(factory.newThread {}.name.matches(Regex("PP-T-pool-\\d+-thread-1")))
        assertTrue(factory.newThread {}.name.endsWith("-thread-2"))
    }

    @Test
    fun ageCountsWholeCalendarYears() {
        // The current time moved back by years and then forward by days.
        fun yearsAgo(years: Int, days: Int = 0) =
            Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_MONTH, days) }.timeInMillis
        // One year ago plus one day is a day short of a full year, so the age is 0; exactly one
        // year ago gives 1.
        assertEquals(0, AgeCalculator.instance.yearsSince(yearsAgo(1, 1)))
        assertEquals(1, AgeCalculator.instance.yearsSince(yearsAgo(1)))
        // The day before the 15th birthday is still 14, whatever leap days lie between.
        assertEquals(14, AgeCalculator.instance.yearsSince(yearsAgo(15, 1)))
    }
}
