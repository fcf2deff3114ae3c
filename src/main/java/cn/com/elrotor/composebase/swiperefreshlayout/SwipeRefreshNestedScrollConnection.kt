package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class SwipeRefreshNestedScrollConnection(
    private val state: SwipeRefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRefresh: () -> Unit,
) : NestedScrollConnection {
    var enabled: Boolean = false
    var refreshTrigger: Float = 0f

    /**
     * Clamps so the offset never goes below 0. With offset 10 and y -30, (-20 → 0) - 10 = -10, so
     * only 10 px are consumed and the child gets the remaining 20.
     */
    private fun Offset.performScroll(): Offset {
        state.swiping = true
        val dragOffset: Float =
            (y + state.offset).coerceAtLeast(0f) - state.offset
        // Deltas under half a pixel are not consumed. They pass on to the child.
        return if (abs(dragOffset) >= 0.5f) {
            coroutineScope.launch {
                state.dispatchScrollDelta(dragOffset)
            }
            // Reports the clamped amount as consumed at once, while the offset itself updates
            // later in the launched coroutine.
            Offset(x = 0f, y = dragOffset)
        } else Offset.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset = when {
        // Once refreshing, the layout takes no scroll, so the child scrolls normally.
        !enabled || state.refreshing -> Offset.Zero
        // Swiping up and the child hasn't consumed the scroll - start refreshing
        source == NestedScrollSource.Drag && available.y < 0 -> available.performScroll()
        else -> Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = when {
        !enabled || state.refreshing -> Offset.Zero
        // Swiping down and the child hasn't consumed the scroll - start refreshing
        source == NestedScrollSource.Drag && available.y > 0 -> available.performScroll()
        else -> Offset.Zero
    }

    /**
     * Reached at finger release. Returning zero leaves all fling velocity to the child.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        // If we're dragging, not currently refreshing and scrolled
        // past the trigger point, ask for a refresh
        if (!state.refreshing && state.offset >= refreshTrigger) {
            onRefresh()
        }
        // Reset the drag in progress state
        state.swiping = false
        return Velocity.Zero
    }
}
