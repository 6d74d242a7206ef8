/*
 * Mutable holder for a prepare response, with strings defaulting to empty and numbers to zero.
 */
package com.dalrarix.network.params

class PptPrepareResp {
    var lang: String = ""

    var createTime: String = ""
    var extraJson: String = ""
    var contentDensity = 0
    /**
     * Typed Any, so callers must check the runtime type before use.
     */
    var fromDataId: Any? = null
    var generateType = 0
    var id: String = ""
    var outlines: String = ""
    var pageNum = 0
    var status = 0
    var style: Any? = null
    var theme: String = ""
    var title: String? = null
    var uid: String = ""
    var updateTime: String = ""
}
