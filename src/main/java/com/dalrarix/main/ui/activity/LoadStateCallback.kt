/*
 * Ends the loading state on every result and shows download success only for true.
 */
package com.dalrarix.main.ui.activity

class LoadStateCallback(private val activity: TopicInfoActivity) : (Boolean) -> Unit {
    override fun invoke(isComplete: Boolean) {
        activity.dismissLoading()
        if (isComplete) {
            activity.showDownloadSuccess()
        }
    }
}
