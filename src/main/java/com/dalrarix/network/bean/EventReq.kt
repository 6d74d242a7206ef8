/*
 * Mutable event record whose text fields start empty and timestamp at zero.
 */
package com.dalrarix.network.bean

import app.lifecycle.ScreenUtils

class EventReq {
    var timestamp: Long = 0
    var event_name = ""
    var extra = ""
    var sid = ""
    var text = ""
    var user_id = ""

    val project_name = "dalrarix-ai"
    /**
     * Evaluated once, when the object is constructed.
     */
    val value = ScreenUtils.currentTime()

}
