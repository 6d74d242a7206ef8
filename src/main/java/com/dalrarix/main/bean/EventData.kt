/*
 * Pairs a required type string with a payload that may be null.
 */
package com.dalrarix.main.bean

data class EventData(
    val data: EventPayload?,
    val type: String,
)
