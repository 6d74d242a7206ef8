/*
 * Collects strings and starts a submitted search for each one, without the emptiness and login
 * checks that SearchQueryCollector applies.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class SearchSubmitCollector(private val activity: SearchResultActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handleSubmit(value)
    }

    private fun handleSubmit(query: String) {
        // 执行提交后的操作
        activity.startSearch(query, submit = true)
    }
}
