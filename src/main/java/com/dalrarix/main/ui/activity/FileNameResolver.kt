/*
 * Builds a file name with an extension for three callers: a function for MetaPdfActivity, an
 * extension on TopicInfoActivity and a class for TopicManageActivity. Each returns a name that
 * already has an extension as it is. Otherwise it collects DownloadManager.fetchFileSuffix and
 * appends the suffix. The two topic variants fall back to the file list's content type and put the
 * activity title in front when the suffix is zip.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.download.DownloadManager
import kotlin.jvm.internal.Ref

internal suspend fun resolveFileName(activity: MetaPdfActivity, title: String, url: String): String {
    if (activity.hasValidExtension(title)) return title
    
    // The reference starts empty, and the title comes back unchanged if no success arrives. For
    // example, title "notes" with suffix "pdf" gives "notes.pdf".
    val ref = Ref.ObjectRef<String>().apply { element = "" }
    DownloadManager.fetchFileSuffix(url).collect(FileNameCollector(ref))
    
    return if (ref.element.isEmpty()) title else "$title."+ ref.element
}

internal suspend fun TopicInfoActivity.resolveFileName(index: Int, url: String): String {
    // 第一步：优先从已有 fileList 获取
    val fileName = mViewModel.fileList.value?.get(index)?.fileName ?: ""
    if (fileName.contains(".")) return fileName

    // 第二步：若 fileList 无后缀，尝试网络请求
    var contentType = ""
    mViewModel.fileList.value?.get(index)?.contentType?.let { contentType = it }
    val downloadFlow = DownloadManager.fetchFileSuffix(url)
    // Any exception while collecting uses the content type as suffix: name "a" with content type
    // "pdf" gives "a.pdf".
    return try {
        var suffix: String? = null
        // Each emission overwrites suffix, so only the last value counts. A zip suffix then gets
        // the activity title in front, as in "Topic-a.zip".
        downloadFlow.collect { value ->
            // 取流返回的后缀，为空时退回 contentType
            suffix = value.getOrNull()?.toString()?.takeIf { it.isNotEmpty() } ?: contentType
        }

        // 拼接文件名
        if (suffix == "zip") {
            "$title-$fileName.$suffix"
        } else {
            "$fileName.$suffix"
        }
    } catch (e: Exception) {
        "$fileName.$contentType"
    }
}

internal class FileNameResolver(
    private val activity: TopicManageActivity,
    private val index: Int,
    private val url: String
) {
    suspend fun resolve(): String {
        var fileName = activity.mViewModel.fileList.value?.get(index)?.fileName ?: ""
        if (fileName.contains(".")) {
            return fileName
        }
        // The content type, or an empty string, serves as the suffix for failed results and for
        // exceptions.
        val fallbackSuffix = activity.mViewModel.fileList.value?.get(index)?.contentType.orEmpty()
        var suffix: String? = null
        val resultFlow = DownloadManager.fetchFileSuffix(url)
        try {
            resultFlow.collect { result ->
                if (result.isSuccess) {
                    val extension = result.getOrThrow()
                    // A literal "null" extension is treated as zip, so title "Topic" and name "a"
                    // give "Topic-a.zip".
                    suffix = if (extension == "null") {
                        "zip"
                    } else {
                        extension
                    }
                }
                // A failed result switches to the fallback suffix and replaces any earlier
                // success.
                if (result.isFailure) {
                    suffix = fallbackSuffix
                }
            }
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
