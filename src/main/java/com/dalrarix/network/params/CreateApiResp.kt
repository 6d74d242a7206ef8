/*
 * Response holding creation time, name and sensitive id; outside code cannot set any of them.
 */
package com.dalrarix.network.params

class CreateApiResp {
    var createdAt: Long = 0L
        private set
    val name: String = ""
    val sensitiveId: String = ""
}
