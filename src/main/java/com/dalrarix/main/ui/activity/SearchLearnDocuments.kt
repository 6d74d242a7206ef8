package com.dalrarix.main.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.dalrarix.main.viewmodel.LearnViewModel

/**
 * Searches the documents for the keyword; LearnSearchResultActivity collects LearnViewModel.searchResult
 * and dismisses the loading it shows here.
 */
internal suspend fun searchLearnDocuments(activity: LearnSearchResultActivity, keyword: String) {
    activity.showLoading()
    ViewModelProvider(activity)[LearnViewModel::class.java].searchDocuments(keyword)
}
