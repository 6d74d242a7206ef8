package com.dalrarix.main.ui.activity

/**
 * Shared stateless object for callbacks where no reaction is needed.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
