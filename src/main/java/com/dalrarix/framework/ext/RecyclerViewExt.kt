package com.dalrarix.framework.ext

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With no animator, item changes apply at once, with no fade or move.
 */
fun RecyclerView.noItemAnimation() {
    this.itemAnimator = null
}

/**
 * Puts back the default fade and move animations for item changes.
 */
fun RecyclerView.addDefaultAnim() {
    this.itemAnimator = DefaultItemAnimator()
}

/**
 * Puts item [position] at the top of the list, [offset] px below it (LinearLayoutManager only).
 */
fun RecyclerView.scrollWithOffset(position: Int, offset: Int = 0) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
}

/**
 * Like scrollWithOffset, but after the pending layout pass, so freshly added items are counted.
 */
fun RecyclerView.scrollWithOffsetDelayed(position: Int, offset: Int = 0) {
    post { scrollWithOffset(position, offset) }
}
