/*
 * Singleton View callback whose invoke forwards to an empty private handler, so the view is
 * ignored.
 */
package com.dalrarix.main.ui.activity

import android.view.View

object NoOpViewClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        onNoOpClick(view)
    }

    // Intentionally does nothing.
    private fun onNoOpClick(view: View) {}
}
