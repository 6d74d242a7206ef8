package com.dalrarix.main.ui.activity

/**
 * No-operation action that performs no work when invoked.
 * 
 *
 * This object is used as a default callback that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Empty body: invoking it has no effect wherever a callback is required.
     */
    override fun invoke() {
        //do nothing
    }
}
