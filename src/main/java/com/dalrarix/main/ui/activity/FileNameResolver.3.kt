package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.download.DownloadManager

internal class FileNameResolver(
    private val activity: TopicManageActivity,
    private val index: Int,
    private val url: String
) {
    suspend fun resolve(): String {
        var fileName = activity.mViewModel.fileList.latestValue()?.get(index)?.fileName ?: ""
        // A name containing a dot counts as having an extension and skips the lookup.
        if (fileName.contains(".")) {
            return fileName
        }
        val fallbackSuffix = activity.mViewModel.fileList.latestValue()?.get(index)?.contentType.orEmpty()
        var suffix: String? = null
        val resultFlow = DownloadManager.fetchFileSuffix(url)
        try {
            // Each emission overwrites suffix, so the last one wins; a literal "null" extension
            // becomes zip.
            resultFlow.collect { result ->
                if (result.isSuccess) {
                    val extension = result.getOrThrow()
                    suffix = if (extension == "null") {
                        "zip"
                    } else {
                        extension
                    }
                }
                if (result.isFailure) {
                    suffix = fallbackSuffix
                }
            }
            // Zip names get the activity title prefixed: "report" with "null" gives
            // "Title-report.zip", with "pdf" gives "report.pdf".
            fileName = if (suffix == "zip") {
                "${activity.title}" + "-" + "$fileName.$suffix"
            } else {
                "$fileName.$suffix"
            }
        } catch (e: Exception) {
            // The content type serves as the extension when the lookup fails
            fileName = "$fileName.$fallbackSuffix"
        }
        return fileName
    }
}
