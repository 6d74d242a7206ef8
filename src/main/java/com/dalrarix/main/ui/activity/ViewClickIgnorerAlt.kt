/*
 * Second no-op view callback, with the same empty body as ViewClickIgnorer.
 */
package com.dalrarix.main.ui.activity

import android.view.View

internal object ViewClickIgnorerAlt : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Intentionally does nothing
    }
}
