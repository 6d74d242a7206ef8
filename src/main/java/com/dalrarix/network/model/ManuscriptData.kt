/*
 * Mutable eid, timeline and speaker fields, each starting empty.
 */
package com.dalrarix.network.model

class ManuscriptData {
    var eid: String = ""

    var timeline: List<TimelineData> = emptyList()
    var speakers: List<Int> = emptyList()
}
