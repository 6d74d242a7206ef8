/*
 * A visibility callback that ignores its flag and does nothing.
 */
package com.dalrarix.main.ui.activity

object VisibilityChangeHandler : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
    }
}
