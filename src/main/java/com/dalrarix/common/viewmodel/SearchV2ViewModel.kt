/*
 * Starts streaming searches on /api/searchV2 and fans their chunks out per request id. Each
 * StreamApi callback pushes an (id, chunk) pair into an unbounded channel. One coroutine in
 * viewModelScope drains that channel, stores the latest chunk per id in results and emits it to
 * that id's replay-1 shared flow. getStreamFlow or startSearch creates the flow for an id, and
 * cancelRequest closes the connection and drops the per-id state.
 */
package com.dalrarix.common.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dalrarix.network.base.StreamApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import log.LogUtil
import java.util.UUID

class SearchV2ViewModel(app: Application) : AndroidViewModel(app) {
    // 汇总各请求的最新数据
    private val results = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * Unlimited capacity means trySend from the network callback never suspends or fails for lack
     * of space, so chunks queue in arrival order.
     */
    private val chunks = Channel<Pair<String, String>>(Channel.UNLIMITED)
    // 每个请求的独立流
    private val streamFlows = mutableMapOf<String, MutableSharedFlow<String>>()

    private val requestParams = mutableMapOf<String, Map<String, Any?>>()

    private val requests = mutableMapOf<String, StreamApi>()

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime and handles chunks one at a time, so results and
            // the flows see them in send order.
            for ((id, append) in chunks) {
                // Replaces rather than concatenates: after chunks "a" then "b" for id X, results
                // holds X to "b".
                results.value = results.value + (id to append)
                // If the id was cancelled its flow is gone, so the chunk reaches only results.
                streamFlows[id]?.emit(append)
            }
        }

    }

    // 获取指定请求的流，外部可以直接collect
    fun getStreamFlow(requestId: String): Flow<String> {
        // Lets a caller subscribe before or after startSearch for the same id, and both share one
        // flow.
        if (!streamFlows.containsKey(requestId)) {
            streamFlows[requestId] = MutableSharedFlow(replay = 1)  // replay=1保证新订阅者能收到最新数据
        }
        return streamFlows[requestId]!!
    }

    fun generateRequestId(params:Map<String, Any?>): String {
        val timestamp = System.currentTimeMillis()
        val paramStr = params.entries.sortedWith(compareBy { it.key }).joinToString("&") {
            "${it.key}=${it.value}"
        }
        // The returned id comes from the UUID alone, so identical params still give distinct ids;
        // the timestamp and param string only go to the log.
        val random = UUID.randomUUID().toString()
        LogUtil.debug("$timestamp|$paramStr|$random")
        return random
    }

    fun getRequestParams(requestId: String): Map<String, Any?>? {
        return requestParams[requestId]
    }

    fun startSearch(params: Map<String, Any?>): String {
        val requestId = generateRequestId(params)
        LogUtil.debug(requestId)
        // 记录请求参数
        requestParams[requestId] = params
        // 确保有对应流
        if (!streamFlows.containsKey(requestId)) {
            streamFlows[requestId] = MutableSharedFlow(replay = 1)
        }
        // 开始请求
        requests[requestId] = StreamApi("/api/searchV2")
            .setParams(params)
            .setOnDataReceive { data, _ ->
                chunks.trySend(requestId to data)
            }
            .connect()
        // Callers pass this id to getStreamFlow, getRequestParams and cancelRequest.
        return requestId
    }

    fun cancelRequest(requestId: String) {
        // Closes the connection before forgetting it, while results keeps the last chunk for this
        // id.
        requests[requestId]?.close()
        requests.remove(requestId)
        streamFlows.remove(requestId)
        requestParams.remove(requestId)
    }
}
