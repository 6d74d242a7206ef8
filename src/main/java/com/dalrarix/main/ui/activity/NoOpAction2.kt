package com.dalrarix.main.ui.activity

internal object NoOpAction2 {
    /**
     * Has no effect; calling it changes no state.
     */
    fun doNothing() {

    }
}
