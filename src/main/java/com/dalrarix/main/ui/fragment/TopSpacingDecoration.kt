package com.dalrarix.main.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.dp

class TopSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The top gap is set only when the view's adapter position exceeds 0. Otherwise outRect is left as passed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = 15.dp()
        }
    }
}
