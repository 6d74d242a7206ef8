/*
 * Builds time zone labels from the fields k, n and u.
 */
package com.dalrarix.network.params

class TimeData : CommonData() {
    val keys: List<String> = emptyList()
    val location: String = ""
    val k: String = ""
    val n: String = ""
    val u: String = ""
    /**
     * Empty when u already starts with "-", so u "8" gives "GMT+8" and u "-5" gives "GMT-5".
     */
    private val prefix: String
        get() = if (u.startsWith("-")) "" else "+"
    val gmtZoneFormat: String
        get() = "GMT$prefix$u"
    val locAndTimeZone: String
        get() = "$locFormat UTC$prefix$u"
    /**
     * Uses 北京 when n is "local" or k is empty; otherwise uses k, adding n unless k already
     * contains it.
     */
    val locFormat: String
        get() =
            ("${if (n == "local" || k.isEmpty()) "北京" else if (k.contains(n)) k else k + n}时间")

    val a: String = ""
    val l: String = ""
}
