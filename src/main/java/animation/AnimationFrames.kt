package animation

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.coroutineContext
import androidx.compose.runtime.withFrameNanos

/**
 * Suspends until the next frame, then returns the result of onFrame for that frame time in
 * nanoseconds.
 */
suspend fun <R> withInfiniteAnimationFrameNanos(
    onFrame: (frameTimeNanos: Long) -> R,
): R {
    // Frames run through the infinite animation policy when one is installed in the context
    val policy = coroutineContext[InfiniteAnimationPolicy]

    return if (policy == null) {
        withFrameNanos(onFrame)
    } else {
        // Lets the installed policy decide how this never-ending frame wait runs.
        policy.onInfiniteOperation {
            withFrameNanos(onFrame)
        }
    }
}
