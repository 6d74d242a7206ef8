/*
 * Smooth-scrolls a RecyclerView so the target child ends up centered in its container, ignoring
 * the snap preference.
 */
package com.dalrarix.framework.weights.scroller

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        childLeft: Int, childRight: Int,
        containerLeft: Int, containerRight: Int, snap: Int
    ): Int {
        val containerCenter = (containerLeft + containerRight) / 2
        val childCenter = (childLeft + childRight) / 2
        // Gives the offset between centers, e.g. container 0..1000 and child 100..300 give 500 -
        // 200 = 300.
        return containerCenter - childCenter
    }
}
