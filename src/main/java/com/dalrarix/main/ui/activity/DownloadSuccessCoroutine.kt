/*
 * Clears the view model's file list by assigning a new empty list.
 */
package com.dalrarix.main.ui.activity

class DownloadSuccessCoroutine(private val manageActivity: TopicManageActivity) {
    suspend operator fun invoke() {
        manageActivity.mViewModel.fileList.value = mutableListOf()
    }
}
