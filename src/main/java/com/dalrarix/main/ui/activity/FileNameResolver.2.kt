package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.network.download.DownloadManager

internal suspend fun TopicInfoActivity.resolveFileName(index: Int, url: String): String {
    // 第一步：优先从已有 fileList 获取
    val fileName = mViewModel.fileList.latestValue?.get(index)?.fileName ?: ""
    // A name that already contains a dot counts as having an extension, so no request is made.
    if (fileName.contains(".")) return fileName

    // 第二步：若 fileList 无后缀，尝试网络请求
    var contentType = ""
    mViewModel.fileList.latestValue?.get(index)?.contentType?.let { contentType = it }
    val downloadFlow = DownloadManager.fetchFileSuffix(url)
    return try {
        var suffix: String? = null
        // Only the last emitted value is kept, and an empty emission falls back to contentType.
        downloadFlow.collect { value ->
            // 取流返回的后缀，为空时退回 contentType
            suffix = value.toString().takeIf { it.isNotEmpty() } ?: contentType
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
