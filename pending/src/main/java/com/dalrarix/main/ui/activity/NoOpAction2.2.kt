package com.dalrarix.main.ui.activity

/**
 * A callback that has no effect when invoked.
 */
class NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
