/*
 * Reacts to loading-state changes on the topic-manage activity.
 */
package com.dalrarix.main.ui.activity

internal class LoadingStateHandler(
    private val activity: TopicManageActivity
) : (Boolean) -> Unit {
    /**
     * The loading dialog is always dismissed first; true then shows the download-success notice,
     * and false shows nothing more.
     */
    val onLoadingChanged: (Boolean) -> Unit = { loading ->
        activity.dismissLoading()
        if (loading) {
            activity.showDownloadSuccess()
        }
    }

    override fun invoke(loading: Boolean) {
        onLoadingChanged(loading)
    }
}
