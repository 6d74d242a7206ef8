package com.dalrarix.network.params

/**
 * 阅读、搜索数量 COUNT
 *
 */
class VisitRecord {

    /**主题Id*/
    val topicId = ""

    /**搜索进度*/
    var searchCount = 0

    /**阅读进度*/
    var visitCount = 0

}
