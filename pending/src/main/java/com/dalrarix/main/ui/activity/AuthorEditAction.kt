/*
 * Wraps showAuthorEditDialog on the given activity as a no-argument function value.
 */
package com.dalrarix.main.ui.activity

class AuthorEditAction(private val manageActivity: TopicManageActivity) : () -> Unit {
    fun invokeAuthorEdit() {
        manageActivity.showAuthorEditDialog()
    }

    override fun invoke() {
        invokeAuthorEdit()
    }
}
