/*
 * Holds page and sentence indices, both zero by default, plus a nullable session type.
 */
package com.dalrarix.network.params

/**
 * ppt播放位置记录
 */
class PptPageRecord {
    /**
     * ppt页数
     */
    var pageIndex: Int = 0

    /**
     * ppt句子
     */
    var sentenceIndex: Int = 0

    var sessionType: Int? = null
}
