/*
 * Groups nested beans for page-parameter payloads; the outer class holds no state and only names
 * them. OpenPptRequest, DataBean and SearchQueryBean are Serializable, while Value and ShareQuery
 * are plain data classes.
 */
package com.dalrarix.network.model

import java.io.Serializable

class H5ParamsBean : Serializable {
    class OpenPptRequest : Serializable {
        val type: String? = null
        /**
         * Typed Any, so it may hold a payload of any shape.
         */
        val value: Any? = null
    }

    class DataBean : Serializable {
        var value: String? = null
        var sessionId: String? = null
        val shareKey: String? = null
        var shareUrl: String? = null
        var url: String? = null
        var type: String? = null
    }

    data class Value(val chapterId: String, val shareQuery: ShareQuery)

    data class ShareQuery(val shareType: String, val ssi: String)

    data class SearchQueryBean(
        val sessionId: String,
        val conversationId: String,
        val ssi: String,
        val shareType: String
    ) : Serializable
}
