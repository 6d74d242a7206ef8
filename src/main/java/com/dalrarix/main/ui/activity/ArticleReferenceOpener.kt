/*
 * Opens the source behind an article reference: knowledge-base or video-summary sources go to the
 * topic screens, and anything else falls back to a PDF viewer or a web page. The hit flag decides
 * the fallback; it is set as soon as a knowledge-base lookup is made, even if nothing is found.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 打开文章模式的引用 PDF
 * 如果为知识库出处，则跳转知识库文件进行查看
 */
suspend fun CoroutineScope.openArticleReference(reference: SearchParams.ReferenceItem, activity: CommonWebViewActivity) {
    val rootId = reference.root_id
    val fileId = reference.file_meta?._id // root_id 用来查询知识库id，file_meta._id 当视频/音频的概要来源模式下用来查询文件id
    var hit = false
    // Both ids are needed; without either, the reference goes straight to the fallback.
    if (!rootId.isNullOrEmpty() && !fileId.isNullOrEmpty()) {
        if (reference.isVideoSource || reference.engine == "knowledge_base") {
            // 检查是否为知识库内容
            val subjectData = TopicHelper.getKnowledgeById(rootId)  // 用来查询知识库
            // 协程取消
            if (!isActive) return
            // 知识库出处即使未查到知识库也不再回退到 PDF/网页
            hit = true
            if (subjectData != null) {
                if (reference.isVideoSource) {
                    // Without file view permission only a toast is shown and nothing opens.
                    if (!subjectData.checkFilePermission(CanViewFileFilter)) {
                        activity.showToast("岛主暂未开放查看文件")
                        return
                    } else {
                        val video = TopicHelper.getVideoInfoById(fileId)
                        // Stops if the coroutine was cancelled during the video lookup.
                        if (!isActive) return
                        if (video?.isVideo() == true) {
                            // 概要来源模式下转化时分秒为秒数用来跳转定位
                            val time: String = reference.snippet?.split(" ")?.getOrNull(0) ?: ""
                            val second: Int = DateUtils.parseTimeToSeconds(time)
                            TopicVideoActivity.start(activity, subjectData.id, PdfProtocol.wrap(reference),second)
                        }
                    }
                } else if (reference.engine == "knowledge_base") {
                    TopicChatActivity.launch(activity,subjectData.id,
                        fileContent = reference)
                }
            }
        }
    }
    if (!hit) {
        if (reference.isPdf) {
            // 跳转查看pdf
            val url = ""
            PdfLauncher.openReferencePdf(activity, url, reference)
        } else {
            // 跳转查看网页
            val url = reference.link
            // A reference without a link opens nothing.
            if (!url.isNullOrEmpty()) {
                WebViewActivity.start(activity, url, "")
            }
        }
    }
}
