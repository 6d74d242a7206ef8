package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a linear list: [space] px between neighbouring items along [orientation]
 * (RecyclerView.VERTICAL or HORIZONTAL), and before the first / after the last item when
 * [includeStart] / [includeEnd] are set.
 */
class SpaceItemDecoration(
    private val space: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val includeStart: Boolean = false,
    private val includeEnd: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position > 0 || includeStart) space else 0
        val after = if (position == last && includeEnd) space else 0
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
