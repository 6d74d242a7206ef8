/*
 * Passes a non-null index to setCurrentPage and ignores null.
 */
package com.dalrarix.main.ui.activity

internal class PageIndexConsumer(private val activity: MetaPptActivity) : Function1<Int?, Unit> {
    override fun invoke(idx: Int?) {
        if (idx != null) {
            activity.setCurrentPage(idx)
        }
    }
}
