/*
 * A callback that does nothing, usable wherever a () -> Unit is required.
 */
package com.dalrarix.main.ui.activity

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
