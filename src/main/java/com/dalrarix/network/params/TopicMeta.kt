/*
 * Mutable topic record for one uid, with string timestamps, a hasNew flag and a newMembers count.
 */
package com.dalrarix.network.params

class TopicMeta {
    var id: String = ""
    var topicId: String = ""
    var uid: String = ""
    var createTime: String = ""
    var updateTime: String = ""
    var hasNew: Boolean = false
    var newMembers: Int = 0
}
