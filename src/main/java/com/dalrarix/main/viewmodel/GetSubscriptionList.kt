package com.dalrarix.main.viewmodel

import app.session.SessionManager

internal suspend fun TopicViewModel.getSubscriptionList(canShowFilter: Boolean, id: String?) {
    val response = if (!canShowFilter) {
        // A null id becomes an empty string here; the paged call gets it unchanged.
        SessionManager.apiService.getSubscriptionMembers(id ?: "")
    } else {
        SessionManager.apiService.getSubscriptionDataPage(id)
    }
    val wrapper = response.data
    // Emits null when the response has no data.
    subscriptionUsersFlow.emit(wrapper?.content)
}
