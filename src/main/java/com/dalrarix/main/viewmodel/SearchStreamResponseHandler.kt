/*
 * Adapts the stream's data callback: each received string goes to the view model's
 * handleStreamData with the isMain and isExplain flags fixed at construction.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.base.StreamApi

internal class SearchStreamResponseHandler(
    private val viewModel: SearchViewModel,
    private val isMain: Boolean?,
    private val isExplain: Boolean?
) : (String, StreamApi) -> Unit {
    override fun invoke(it: String, queryVar: StreamApi) {
        viewModel.handleStreamData(it, isMain = isMain, isExplain = isExplain)
    }
}
