/*
 * Adapts a callback that takes a data string and a StreamApi into an answer-chunk emission on
 * SearchViewModel.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.base.StreamApi

internal class DataCallback(private val viewModel: SearchViewModel) : Function2<String, StreamApi, Unit> {

    fun handleData(data: String, sseRequest: StreamApi) {
        // The StreamApi argument is unused, and each chunk is marked as neither streaming nor
        // done.
        viewModel.emitAnswerChunk(data, isStreaming = false, isDone = false)
    }

    override fun invoke(data: String, sseRequest: StreamApi) {
        handleData(data, sseRequest)
    }
}
