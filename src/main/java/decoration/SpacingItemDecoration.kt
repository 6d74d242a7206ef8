package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid of [spanCount] columns: [spanSpacing] px between columns, [lineSpacing] px
 * between rows; with [includeEdge] the outer edges get the same spacing.
 */
class SpacingItemDecoration(
    private val spanCount: Int,
    private val spanSpacing: Int,
    private val lineSpacing: Int = spanSpacing,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spanSpacing - column * spanSpacing / spanCount
            outRect.right = (column + 1) * spanSpacing / spanCount
            if (position < spanCount) outRect.top = lineSpacing
            outRect.bottom = lineSpacing
        } else {
            outRect.left = column * spanSpacing / spanCount
            outRect.right = spanSpacing - (column + 1) * spanSpacing / spanCount
            if (position >= spanCount) outRect.top = lineSpacing
        }
    }
}
