/*
 * Carries one event log entry with a required event type and oaid. The optional fields default to
 * "", and platform defaults to "android".
 */
package com.dalrarix.network.model

data class UpLoadLog(
    // 事件类型
    val eventType: String,
    val oaid: String,
    val channel: String? = "",
    val androidId: String? = "",
    val ua: String? = "",
    val ip: String? = "",
    val tid: String? = "",
    val extra_info: String? = "",
    val platform: String = "android"
)
