/*
 * Recent update entry with an optional article or file and a string source time.
 */
package com.dalrarix.network.params

class TopicRecentUpdate {
    var id: String = ""
    var contentType: String = ""
    var name: String = ""
    var article: NewArticleItem? = null
    var sourceTime: String = ""
    var file: FileContent? = null
}
