/*
 * Event entry with name, params string and creation time, listed by EventRep.
 */
package com.dalrarix.network.bean

class EventReqDt {
    var eventName = ""
    var params = ""
    var createTime =0L

}
