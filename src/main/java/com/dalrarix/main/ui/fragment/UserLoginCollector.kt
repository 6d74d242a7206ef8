/*
 * Reloads the bookshelf list each time a non-null user is emitted, and ignores null emissions.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserLoginCollector(private val fragment: BookshelfFragment) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val user = value
        if (user != null) {
            fragment.refreshList()
        }
    }
}
