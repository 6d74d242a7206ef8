/*
 * Holds a view and a MotionEvent and, when invoked, passes them to the activity's touchHandler,
 * discarding the onTouch result.
 */
package com.dalrarix.main.ui.activity

import android.view.MotionEvent
import android.view.View

internal class PptTouchForwardAction(
    private val activity: MetaPptActivity,
    private val view: View,
    private val event: MotionEvent
) : () -> Unit {
    private fun dispatchTouchToXunfei() {
        activity.touchHandler().onTouch(view, event)
    }

    override fun invoke() {
        dispatchTouchToXunfei()
    }
}
