/*
 * Retries a query: it bumps the counter shared by reference, persists it under searchCount in
 * MmkvStore, then resends the text with the given verbosity.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.utils.MmkvStore
import kotlin.jvm.internal.Ref

internal class RetrySearchAction(
    private val searchCount: Ref.IntRef,
    private val activity: SearchChatActivity,
    private val text: String,
    private val verbosity: String
) {
    fun retrySearch() {
        searchCount.element++
        MmkvStore.put("searchCount", searchCount.element)
        activity.sendQuery(text, verbosity)
    }
}
