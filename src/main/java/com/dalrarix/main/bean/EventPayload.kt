/*
 * Carries the single required id of an event's payload.
 */
package com.dalrarix.main.bean

data class EventPayload(
    val id: String
)
