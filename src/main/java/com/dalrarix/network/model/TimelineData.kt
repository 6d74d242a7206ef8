/*
 * Holds one timeline segment with a URL, a speaker number, its text, and start and end values.
 */
package com.dalrarix.network.model

class TimelineData {
    var url: String = ""
    var speaker: Int = 0
    var text: String = ""
    var start: Long = 0
    var end: Long = 0
    /**
     * Integer division drops the remainder: a start of 65500 gives "url#ts=65".
     */
    val urlWithTime get() = "$url#ts=${start / 1000}"
}
