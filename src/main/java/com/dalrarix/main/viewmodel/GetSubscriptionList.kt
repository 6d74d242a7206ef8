package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import kotlinx.coroutines.launch

internal suspend fun TopicViewModel.getSubscriptionList(canShowFilter: Boolean, id: String?) {
    val response = if (!canShowFilter) {
        // A null id becomes an empty string here; the paged call gets it unchanged.
        SessionManager.apiService.getSubscriptionMembers(id ?: "")
    } else {
        SessionManager.apiService.getSubscriptionDataPage(id)
    }
    val wrapper = response.data
    // Emits an empty list when the response has no data.
    subscriptionUsersFlow.emit(wrapper?.content.orEmpty())
}

/** Loads the subscribers of topic [id] (of every topic when null) into subscribers. */
internal fun TopicViewModel.loadSubscribers(id: String?, canShowFilter: Boolean) = viewModelScope.launch {
    getSubscriptionList(canShowFilter, id)
}
