/*
 * A click handler that does nothing, for places that require a listener.
 */
package com.dalrarix.main.ui.activity

import android.view.View

internal object NoOpViewClickHandler : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
