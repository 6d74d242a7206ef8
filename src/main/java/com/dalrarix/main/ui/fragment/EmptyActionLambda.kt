package com.dalrarix.main.ui.fragment

/**
 * 空Action Lambda
 */
object EmptyActionLambda : () -> Unit {
    private fun doNothing() {
        // No action
    }

    /**
     * Shared no-op for call sites that need a () -> Unit but have nothing to do.
     */
    override fun invoke() {
        doNothing()
    }
}
