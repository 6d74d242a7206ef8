package com.dalrarix.main.ui.activity

/**
 *  desc   : 无操作动作。
 */
internal object NoOpAction : () -> Unit {
    /**
     * Shared singleton for callers that need a callback which does nothing.
     */
    override fun invoke() {
        // 无操作
    }
}
