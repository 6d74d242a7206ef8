package com.dalrarix.main.utils

import android.os.SystemClock
import log.LogUtil

/**
 * Logs the steps of one timed flow (e.g. a search from its request to its first answer) with the
 * milliseconds passed since [markStart].
 */
object TimerLogUtils {
    private var flow = ""
    private var startTime = 0L

    fun markStart(flow: String) {
        this.flow = flow
        startTime = SystemClock.elapsedRealtime()
        LogUtil.debug("$flow start")
    }

    fun logStep(step: String) {
        val elapsed = if (startTime == 0L) 0L else SystemClock.elapsedRealtime() - startTime
        LogUtil.debug("$flow $step +${elapsed}ms")
    }
}
