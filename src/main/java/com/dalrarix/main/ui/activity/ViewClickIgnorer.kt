/*
 * No-op view callback; invoking it with any view has no effect.
 */
package com.dalrarix.main.ui.activity

import android.view.View

internal object ViewClickIgnorer : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Intentionally does nothing
    }
}
