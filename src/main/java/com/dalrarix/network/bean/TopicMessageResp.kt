/*
 * Response wrapper for the list of topic messages, which may be null.
 */
package com.dalrarix.network.bean

class TopicMessageResp {
    var messages: List<TopicMessage>? = null
}
