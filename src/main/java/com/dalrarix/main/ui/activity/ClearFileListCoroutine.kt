/*
 * Empties the file list by assigning a new empty list.
 */
package com.dalrarix.main.ui.activity

private suspend fun TopicInfoActivity.clearFileList() {
    mViewModel.fileList.value = arrayListOf()
}
