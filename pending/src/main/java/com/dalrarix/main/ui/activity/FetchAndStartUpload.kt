/*
 * Works out a file name for each URL, looking up a suffix for names that lack one, then passes the
 * URLs and names to startUpload. Names are built concurrently inside coroutineScope, so
 * startUpload runs only after every lookup has finished. A null URL list skips both steps.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.download.DownloadManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun FileListActivity.fetchAndStartUpload(fileUrls: List<String>?) {
    val fileNames = ArrayList<String>()
    fileUrls?.let {
        coroutineScope {
            // Each URL is paired with the selectedItems entry at the same index, so both lists
            // must be in the same order and selectedItems at least as long.
            val res = it.mapIndexed { index, fileUrl ->
                async {
                    var fileName = selectedItems[index].fileName
                    // A name that already contains a dot is kept unchanged, with no network
                    // lookup.
                    if (fileName.contains(".")) {
                        fileName
                    } else {
                        val type = selectedItems[index].contentType
                        val contentTypeFlow = DownloadManager.fetchFileSuffix(fileUrl)
                        try {
                            var contentType: String? = null
                            contentTypeFlow.collect {
                                if (it.isSuccess) {
                                    val value = it.getOrNull() as String
                                    contentType = if (value == "null") "zip" else value
                                }
                                // On failure fall back to the item's own content type
                                if (it.exceptionOrNull() != null) {
                                    contentType = type
                                }
                            }
                            // Example: name report with fetched suffix pdf gives report.pdf. A
                            // fetched value of the literal text null becomes zip and gives
                            // ZIP_PREFIX-report.zip. If the lookup throws, the catch appends the
                            // item's own content type instead.
                            if (contentType == "zip") {
                                fileName =
                                    ZIP_PREFIX + "-" + fileName + "." + contentType
                            } else {
                                fileName = "$fileName.$contentType"
                            }
                            fileName
                        } catch (e: Exception) {
                            fileName = "$fileName.$type"
                            fileName
                        }
                    }
                }
            }
            // awaitAll returns results in URL order, so fileNames lines up index by index with the
            // list handed to startUpload.
            fileNames.addAll(res.awaitAll().filterIsInstance<String>())
        }
        startUpload(it, fileNames)
    }
}
