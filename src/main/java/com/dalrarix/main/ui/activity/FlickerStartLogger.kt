/*
 * Writes a debug log line marking that the flicker animation started and the TextView is locked.
 */
package com.dalrarix.main.ui.activity

class FlickerStartLogger : () -> Unit {
    override fun invoke() {
        log.LogUtil.debug("闪烁动画开始，TextView 已锁定")
    }

    companion object {
        val instance: FlickerStartLogger = FlickerStartLogger()
    }
}
