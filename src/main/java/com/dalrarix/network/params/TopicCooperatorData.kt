/*
 * Pairs a nullable Page with a nullable list of TopicCooperator entries.
 */
package com.dalrarix.network.params

class TopicCooperatorData {
    var page: Page? = null
    var list: List<TopicCooperator>? = null


}
