/*
 * Resolves names for the given URLs, then requests storage permission with both lists; a null list
 * does nothing.
 */
package com.dalrarix.main.ui.activity

private suspend fun TopicInfoActivity.saveFiles(fileUrls: List<String>?) {
    val fileNames = arrayListOf<String>()
    fileUrls?.let {
        // Runs first because it suspends until every name is resolved, so the permission request
        // sees the filled list.
        collectFileNames(fileUrls, fileNames)
        requestStoragePermission(fileUrls, fileNames)
    }
}
