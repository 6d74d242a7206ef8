/*
 * Shares RequestInfo objects by request id across threads through a concurrent map, without
 * external locking. Putting an existing id replaces the old entry.
 */
package com.dalrarix.network.interceptor

import java.util.concurrent.ConcurrentHashMap

object RequestInfoStore {
    val requestInfos = ConcurrentHashMap<String, RequestInfo>()

    fun getRequestInfo(requestId: String): RequestInfo? {
        return requestInfos[requestId]
    }

    fun putRequestInfo(requestId: String, requestInfo: RequestInfo) {
        requestInfos[requestId] = requestInfo
    }

    fun removeRequestInfo(requestId: String) {
        requestInfos.remove(requestId)
    }

}
