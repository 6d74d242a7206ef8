/*
 * Describes one piece of output text with its type, optional duration and extras, plus state that
 * tracks its request.
 */
package com.dalrarix.network.bean

import com.dalrarix.network.params.CitationData

data class TextItem(
    var text: String,
    var type: String,
    var durationMillis: Long? = null,
    var extra: TextExtra? = null
) {

    @Transient
    var startTime: Long? = null//请求开始时间

    // 可选字段，仅由反序列化填充
    var image_url: ImageUrl? = null
        /**
         * With a private setter, only this class or reflective deserialization can assign
         * image_url.
         */
        private set
    var isComplete = false//是否请求结束
    var citationData: CitationData? = null
}
