/*
 * Topic poster data whose relative src is resolved against a configured host.
 */
package com.dalrarix.network.params

import config.UrlConfig

data class TopicPoster(
    var id: String = "",
    var topicId: String = "",
    var type: Int,
    var src: String = "",
    var html: String? = null,
    var citations: List<SearchParams.ReferenceItem>? = null,
) {
    /**
     * Appends src directly to the host string without inserting a separator, so src must supply
     * its own leading path.
     */
    fun getSrcUrl(): String {
        return UrlConfig.host("app.example") + src
    }
}
