/*
 * Checks the ViewDefaults helpers against a real Compose owner, calling them through their
 * generated default-argument entry points, where the integer mask picks the parameters that take
 * defaults. Requesting a measure or a relayout leaves work pending, and measureAndLayout clears
 * it.
 */
package app.ui.support

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp
import testing.settle

@RunWith(RobolectricTestRunner::class)
class ViewDefaultsTest {
    @Test
    fun defaultsHelpersDriveTheComposeOwner() {
        val activity = launchApp()
        val view = ComposeView(activity).apply { setContent { Box(Modifier.size(10.dp)) } }
        activity.addContentView(view, ViewGroup.LayoutParams(100, 100))
        settle(300)
        // The ComposeView's first child is the owner view, which also exposes the pending-layout
        // flag through ViewRootForTest.
        val root = view.getChildAt(0) as ViewRootForTest
        val owner = root as Owner
        assertFalse(root.hasPendingMeasureOrLayout)
        // With mask 6 the passed flags are replaced by their defaults, so a plain measure is
        // requested.
        ViewDefaultsKt.`onRequestMeasure$default`(owner, owner.root, true, true, 6, null)
        assertTrue(root.hasPendingMeasureOrLayout)
        // Running measure and layout clears the work that was just requested.
        ViewDefaultsKt.`measureAndLayout$default`(owner, false, 1, null)
        assertFalse(root.hasPendingMeasureOrLayout)
        ViewDefaultsKt.`onRequestRelayout$default`(owner, owner.root, true, true, 6, null)
        assertTrue(root.hasPendingMeasureOrLayout)
        ViewDefaultsKt.`measureAndLayout$default`(owner, false, 1, null)
        assertFalse(root.hasPendingMeasureOrLayout)
        // Without its default bit the lookahead flag stays set, which Compose refuses outside a LookaheadScope.
        assertThrows(IllegalStateException::class.java) {
            ViewDefaultsKt.`onRequestMeasure$default`(owner, owner.root, true, true, 4, null)
        }
        assertThrows(UnsupportedOperationException::class.java) {
            // A non-null last argument is Kotlin's marker for a super call with default arguments,
            // which the generated entry point rejects.
            ViewDefaultsKt.`measureAndLayout$default`(owner, true, 0, Any())
        }
    }
}
