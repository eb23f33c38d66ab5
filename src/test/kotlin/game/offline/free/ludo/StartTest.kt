/*
 * Checks that a plain launch shows the dashboard with all five listed views visible.
 */
package game.offline.free.ludo

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherStartShowsDashboard() {
        val activity = launchApp()
        for (id in listOf(R.id.iv_computer, R.id.iv_local, R.id.iv_mix, R.id.ll_setting, R.id.ll_share)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
    }
}
