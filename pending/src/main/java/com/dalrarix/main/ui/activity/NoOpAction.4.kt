package com.dalrarix.main.ui.activity

/**
 * 空操作静态单例
 */
object NoOpAction : () -> Unit {
    /**
     * Stateless singleton, so one instance serves as any empty callback.
     */
    override fun invoke() {}
}
