/*
 * Gives every RecyclerView item, the first one included, a 10dp top gap and 5dp gaps on the left
 * and right; the bottom offset is never set.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.dp

class TopSideSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = 10.dp()
        outRect.left = 5.dp()
        outRect.right = 5.dp()
    }
}
