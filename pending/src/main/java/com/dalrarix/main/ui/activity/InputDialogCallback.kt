/*
 * Opens the search input dialog for a given page source string, prefilled with the current query,
 * and routes typed text and submissions back to the activity through CustomTextListener and
 * SearchSubmitListener.
 */
package com.dalrarix.main.ui.activity

import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.dialog.SendSearchDialog

private class InputDialogCallback(private val activity: SearchResultActivity, private val fragmentActivity: FragmentActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        showInputDialog(it)
    }

    private fun showInputDialog(it: String) {
        // Falls back to the title's search word when summaryFlag is empty; a non-empty summaryFlag
        // wins.
        var currentQuery = activity.mViewModel.summaryFlag.ifEmpty {
            activity.mBinding.llTitleLayout.tvTitleSearchWord.text.toString()
        }

        // hasScene becomes true if the topic has a non-empty searchTopicId or a user question
        // exists; either one alone is enough.
        var hasScene = false
        val topic = activity.mViewModel.customData1
        if (topic != null && topic.searchTopicId?.isNotEmpty() == true) {
            hasScene = true
        }

        if (activity.mViewModel.userQuestion.isNotEmpty()) {
            hasScene = true
        }

        val sendSearchDialog = SendSearchDialog(
            context = fragmentActivity,
            query = currentQuery,
            pageSource = it,
            hasScene = hasScene,
            useDownToUp = false,
            onInputCallback = CustomTextListener(activity),
            onSearchSubmitted = SearchSubmitListener(activity)
        )
        sendSearchDialog.createAndShow()
    }


}
