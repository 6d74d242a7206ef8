/*
 * Stateless singleton (View) -> Unit, where every call forwards to an empty private method and has
 * no effect.
 */
package com.dalrarix.main.ui.activity

import android.view.View

object NoOpViewClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        onNoOpClick(view)
    }

    // Intentionally does nothing.
    private fun onNoOpClick(view: View) {
    }
}
