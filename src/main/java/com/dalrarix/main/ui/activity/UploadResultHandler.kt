/*
 * Upload-finished callback that always hides the loading indicator and reloads topic files only
 * when the upload succeeded.
 */
package com.dalrarix.main.ui.activity

private class UploadResultHandler(
    private val activity: FileListActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.dismissLoading()
        if (success) {
            activity.refreshTopicFiles()
        }
    }
}
