package com.dalrarix.framework.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * With no animator, item changes apply at once, with no fade or move.
 */
fun RecyclerView.noItemAnimation() {
    this.itemAnimator = null
}
