package com.dalrarix.network.base

/**
 * The action a PPT voice request or socket message carries; value is what goes on the wire.
 */
enum class PptAction(val value: String) {
    Begin("begin"),
    Normal("normal"),
    Play("play"),
    Heartbeat("heartbeat")
}
