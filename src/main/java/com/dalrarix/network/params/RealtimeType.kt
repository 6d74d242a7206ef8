/*
 * Wire codes compared against the type field to choose payload classes.
 */
package com.dalrarix.network.params

enum class RealtimeType(val type: String) {
    Weather("WEATHER"),
    Date("DATE"),
    Time("TIME"),
    Dict("DICT"),
    Website("WEBSITE")
}
