/*
 * Batches EventReqDt entries under a fixed client tag; events stays null until assigned.
 */
package com.dalrarix.network.bean

class EventRep {
    val client = "meta-android"
    var events :List<EventReqDt>?= null
}
