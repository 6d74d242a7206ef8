package com.dalrarix.main.ui.activity

/**
 * Empty callback for places that require an action but need none.
 */
object NoOpAction : () -> Unit {
    fun runNoOp() {
    }

    override fun invoke() {
        runNoOp()
    }
}
