package com.dalrarix.main.ui.activity

import android.view.View

/**
 * Click action that does nothing when the view is clicked.
 */
object EmptyViewClickAction : (View) -> Unit {
    fun onEmptyViewClick(it: View) {
        // Consumes the click with no effect. The view argument is unused.
        Unit
    }

    override fun invoke(it: View) {
        onEmptyViewClick(it)
    }
}
