/*
 * Formats a count of seconds as mm:ss, or hh:mm:ss when hours are non-zero or forced, padding each
 * field to two digits.
 */
package com.dalrarix.framework.ext

fun Long.toStringWith2CharAtLeast(): String {
    val stringBuilder = StringBuilder()
    if (this < 10) {
        stringBuilder.append("0")
    }
    stringBuilder.append(this.toString())
    return stringBuilder.toString()
}

fun Long.timeFormat(
    forceShowHours: Boolean = false
): String {
    // 3725 gives 1 h, 2 min and 5 s, so 01:02:05; 125 gives 02:05.
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60

    return when {
        forceShowHours || hours != 0L -> "${hours.toStringWith2CharAtLeast()}:${
            minutes.toStringWith2CharAtLeast()
        }:${seconds.toStringWith2CharAtLeast()}"

        else -> "${minutes.toStringWith2CharAtLeast()}:${seconds.toStringWith2CharAtLeast()}"
    }
}
