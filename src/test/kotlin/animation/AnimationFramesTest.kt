/*
 * Runs a small composition inside the launched app and checks that withInfiniteAnimationFrameNanos
 * hands back a frame time both without and with an InfiniteAnimationPolicy in the coroutine
 * context. The effect asks for two frames one after the other, the second through a counting
 * policy, and the test waits until both times are collected.
 */
package animation

import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launchApp
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class AnimationFramesTest {
    @Test
    fun returnsTheFrameTimeWithAndWithoutAPolicy() {
        var policyCalls = 0
        // The policy only counts its calls and runs the block unchanged, so the frame request
        // still completes through it.
        val policy = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R {
                policyCalls++
                return block()
            }
        }
        val frames = mutableListOf<Long>()
        val activity = launchApp()
        activity.addContentView(ComposeView(activity).apply {
            setContent {
                LaunchedEffect(Unit) {
                    // No policy is in this context, so this call must leave policyCalls at zero.
                    frames += withInfiniteAnimationFrameNanos { it }
                    frames += withContext(policy) { withInfiniteAnimationFrameNanos { it } }
                }
            }
        }, ViewGroup.LayoutParams(100, 100))
        waitUntil("two frames") { frames.size == 2 }
        // One call shows the policy was consulted only for the request made inside
        // withContext(policy).
        assertEquals(1, policyCalls)
        // The second request waits for a later frame, so its time must be strictly greater.
        assertTrue(frames[0] > 0 && frames[1] > frames[0])
    }
}
