/*
 * Re-queries recommended documents through the learn view model each time a non-null user is
 * emitted; null emissions do nothing.
 */
package com.dalrarix.main.ui

import com.dalrarix.network.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserChangeCollector(private val activity: LearnMainActivity) : FlowCollector<User?> {

    override suspend fun emit(user: User?) {
        if (user != null) {
            activity.learnViewModel.queryRecommendDocument()
        }
    }

}
