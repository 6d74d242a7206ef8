package com.dalrarix.network.event

fun track(name: String, properties: Map<String, Any?> = emptyMap()) {
    Event.track(name, properties)
}

/**
 * The tracking entry the pages call: each event goes through Event.track (kept locally and
 * reported to the backend).
 */
object EventTracker {

    // 首页进入知识库列表
    const val EVENT_HOME_INTO_KBLIST = "HomePage-intoKBList"

    @JvmStatic
    fun track(name: String, properties: Map<String, Any?> = emptyMap()) {
        Event.track(name, properties)
    }
}
