/*
 * Writes a debug log line marking the end of the flicker animation.
 */
package com.dalrarix.main.ui.activity

class FlickerEndLogger : () -> Unit {
    override fun invoke() {
        log.LogUtil.debug("闪烁动画结束，TextView 已解锁")
    }

    companion object {
        val instance: FlickerEndLogger = FlickerEndLogger()
    }
}
