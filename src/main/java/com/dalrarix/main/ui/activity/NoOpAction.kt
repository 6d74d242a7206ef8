/*
 * Singleton action whose invoke does nothing; instance returns this same object.
 */
package com.dalrarix.main.ui.activity

/**
 *  desc   : 无操作动作。
 */
internal object NoOpAction : () -> Unit {
    val instance: NoOpAction get() = this

    fun runNoOp() {
    }

    override fun invoke() {
        // 无操作
        runNoOp()
    }
}
