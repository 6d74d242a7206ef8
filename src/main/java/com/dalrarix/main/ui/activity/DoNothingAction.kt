/*
 * Supplies a no-op callback; invoke and doNothing both have empty bodies.
 */
package com.dalrarix.main.ui.activity

internal object DoNothingAction : () -> Unit {
    fun doNothing() {

    }

    override fun invoke() {}
}
