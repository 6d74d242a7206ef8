/*
 * Maps each topic origin to the string held in source.
 */
package com.dalrarix.network.params

enum class TopicSource(val source: String) {
    Create("CREATE"),//创建
    Subscription("SUBSCRIPTION"),//订阅
    Chargeable("CHARGEABLE"),//收费
}
