package com.dalrarix.main.ui.activity

/**
 * Shared callback that does nothing, for callers that need a non-null action.
 */
class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance: NoOpAction = NoOpAction()
    }
}
