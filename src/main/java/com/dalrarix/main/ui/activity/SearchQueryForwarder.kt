/*
 * Passes the text that NextQuestionDialog sends directly to the activity's startSearch, unchanged.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.viewmodel.MainViewModel

/**
 * [NextQuestionDialog] 的直接发送回调：把文本透传给 [MainViewModel.sendQuestion]。
 */
class SearchQueryForwarder(
    private val activity: SearchResultActivity,
) : (String) -> Unit {
    override fun invoke(question: String) {
        activity.startSearch(question)
    }
}
