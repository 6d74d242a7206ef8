/*
 * Resolves a file name for each URL in parallel, then asks the activity for storage permission
 * with the URLs and names. A null URL list does nothing.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RequestPermissionCoroutine(
    private val fileUrls: List<String>?,
    private val manageActivity: TopicManageActivity,
) {
    suspend operator fun invoke() {
        val fileNameList = mutableListOf<String>()
        fileUrls?.let { urls ->
            // Resolves all file names concurrently and keeps only the string results
            coroutineScope {
                fileNameList += urls.mapIndexed { index, urlStr ->
                    async { FileNameResolver(manageActivity, index, urlStr).resolve() }
                }.awaitAll().mapNotNull {
                    it as? String
                }
            }
            manageActivity.requestStoragePermission(
                urls, fileNameList
            )
        }
    }
}
