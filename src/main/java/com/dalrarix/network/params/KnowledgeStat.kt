/*
 * Four mutable counts that all start at zero until set.
 */
package com.dalrarix.network.params

class KnowledgeStat {
    var articleCount = 0
    var chatQaCount = 0
    var knowledgeCount = 0
    var subscriptionCount = 0
}
