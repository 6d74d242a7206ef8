/*
 * Adapts the activity's author-edit dialog call into a no-argument callback; invoking it opens
 * that dialog.
 */
package com.dalrarix.main.ui.activity

private class AuthorEditDialogRef(private val receiver: TopicInfoActivity) : Function0<Unit> {
    private fun callShowAuthorEditDialog() {
        receiver.showAuthorEditDialog()
    }

    override fun invoke() {
        callShowAuthorEditDialog()
    }
}
