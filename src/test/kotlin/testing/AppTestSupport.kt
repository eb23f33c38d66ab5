/*
 * Helpers for driving the app under Robolectric, where the main looper is paused. launchApp passes
 * null to LudoDatabase.setInstance, builds MainActivity from a launcher intent and settles. settle
 * and waitUntil advance looper time in small steps and sleep between them, so work posted from
 * background threads gets run. The two tap helpers find a Compose semantics node by its text or
 * content description and send a down/up touch at its centre, then settle so the UI has reacted
 * before the caller checks it.
 */
package testing

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import game.offline.free.ludo.MainActivity
import game.offline.free.ludo.data.LudoDatabase
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (paused under Robolectric) while background threads do their work. */
fun settle(millis: Long = 1000) {
    var left = millis
    while (left > 0) {
        // Each step advances looper time by 50 ms but sleeps only 25 ms. settle(1000) is 20 steps,
        // about half a second of wall time, and settle(120) rounds up to 3 steps (150 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
        left -= 50
    }
}

/** Settles until [condition] holds, failing after [timeoutMillis] of looper time. */
fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    var left = timeoutMillis
    while (!condition()) {
        // The condition is checked before the timeout, so one that already holds returns without
        // settling. With the default 10_000 it fails after 100 settles of 100 ms.
        if (left <= 0) fail("timed out waiting for $what")
        settle(100)
        left -= 100
    }
}

/** Starts the app as the launcher does: a fresh database handle, then MainActivity. */
fun launchApp(): MainActivity {
    LudoDatabase.setInstance(null)
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    settle(500)
    return activity
}

/** Taps the Compose text [text] under [root] with a real down/up touch at its centre. */
fun tapComposeText(root: View, text: String) {
    val owner = findComposeRoot(root) ?: error("no Compose content under $root")
    // The unmerged tree keeps text on the child node that carries it, even inside a merged
    // clickable. The first match in parent-before-children order wins.
    val node = allNodes(owner.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    } ?: error("no Compose text '$text'")
    tapAt(owner.view, (node.boundsInRoot.left + node.boundsInRoot.right) / 2f,
        (node.boundsInRoot.top + node.boundsInRoot.bottom) / 2f)
}

/** Taps the first Compose node whose content description is [description]. */
fun tapComposeDescription(root: View, description: String) {
    val owner = findComposeRoot(root) ?: error("no Compose content under $root")
    // This is an exact match against any element of the node's description list.
    val node = allNodes(owner.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
    } ?: error("no Compose node described '$description'")
    tapAt(owner.view, (node.boundsInRoot.left + node.boundsInRoot.right) / 2f,
        (node.boundsInRoot.top + node.boundsInRoot.bottom) / 2f)
}

private fun tapAt(view: View, x: Float, y: Float) {
    val time = SystemClock.uptimeMillis()
    // Both events share one downTime and the up comes 50 ms later at the same point, which the
    // view reads as a tap.
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    settle(300)
}

private fun findComposeRoot(view: View): ViewRootForTest? {
    // The search is depth-first and the first Compose root found is used, so only one Compose host
    // under root is searched.
    if (view is ViewRootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
    return null
}

private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
