/*
 * No-argument callback that reloads files through the view model's loadFiles.
 */
package com.dalrarix.main.ui.activity

internal class ViewModelRefreshAction(private val activity: TopicInfoActivity) : Function0<Unit> {
    private fun refreshViewModel() {
        activity.mViewModel.loadFiles()
    }

    override fun invoke() {
        refreshViewModel()
    }
}
