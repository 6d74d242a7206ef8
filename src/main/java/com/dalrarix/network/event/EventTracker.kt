package com.dalrarix.network.event

fun track(name: String, properties: Map<String, Any?> = emptyMap()) {
    Event.track(name, properties)
}
