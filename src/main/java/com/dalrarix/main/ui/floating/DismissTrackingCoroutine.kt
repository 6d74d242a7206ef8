/*
 * Reports a dismiss item for the image options window through one synchronous EventTracker call.
 */
package com.dalrarix.main.ui.floating

import com.dalrarix.network.event.EventTracker

// 图片选项窗口关闭时的埋点上报
private object DismissTrackingCoroutine {
    fun run() {
        EventTracker.track(
            "ImageOptionsWindow",
            mapOf("item" to "dismiss")
        )
    }
}
