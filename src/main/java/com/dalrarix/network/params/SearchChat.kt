/*
 * Holds one chat record: every string field is read-only and fixed at empty.
 */
package com.dalrarix.network.params

import com.dalrarix.network.bean.SearchMessage

/**
 *  关于Chat的数据定义
 *
 */
class SearchChat {
    val uid: String = "";
    val conversationId: String = "";
    val title: String = "";
    val rootMessageId: String = "";
    val createTime: String = "";
    val updateTime: String = "";
    val currentLeafId: String = "";
    /**
     * Both message lists are mutable and stay null until assigned.
     */
    var messageTree: List<SearchMessage>? = null;//qa消息对象
    var activePathMessages: List<SearchMessage>? = null;//多个QA消息对象
}
