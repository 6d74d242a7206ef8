package scroller

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

// snap 取值：0 目标贴顶（起始边），2 目标贴底（末尾边）
private const val SNAP_BOTTOM = 2

/**
 * Smooth scroller that brings the target item to the start edge of the list ([snap] 0) or to its
 * end edge ([snap] 2), [offset] px inside that edge; a [duration] in ms above 0 fixes the
 * scroll time.
 */
class TopSmoothScroller(
    context: Context,
    private val snap: Int = 0,
    private val offset: Int = 0,
    private val duration: Int = 0,
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = if (snap == SNAP_BOTTOM) SNAP_TO_END else SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = verticalSnapPreference

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        if (snapPreference == SNAP_TO_END) boxEnd - viewEnd - offset else boxStart - viewStart + offset

    override fun calculateTimeForScrolling(dx: Int): Int =
        if (duration > 0) duration else super.calculateTimeForScrolling(dx)
}
