/*
 * A light topic entry: every field is mutable and starts with a non-null default.
 */
package com.dalrarix.network.params

class TopicSimpleResp {
    var isGroup: Boolean = false//是否为组织
    var readOnly: Boolean = false
    var share: Boolean = false//知识库是否可以被分享（查看状态）
    var sortIndex: Int = 0
    var dirRootId: String = ""
    var id: String = ""
    var name: String = ""
    var topicId: String = ""
}
