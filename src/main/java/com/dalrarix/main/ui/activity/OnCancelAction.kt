/*
 * Adapts a plain callback so it can be passed as a () -> Unit action.
 */
package com.dalrarix.main.ui.activity

class OnCancelAction(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCancel()
    }
}
