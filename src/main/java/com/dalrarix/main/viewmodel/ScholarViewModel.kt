/*
 * Fetches the papers that cite or are referenced by a paper, and adds search-result papers to a
 * topic. The two paging queries run in viewModelScope and publish whatever response they get to
 * their matching shared flow. movePaperToTopic instead suspends and returns its response directly.
 * On success it also caches the file content in TopicHelper.fileContents, keyed by the paper id.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.PaperResp
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SystemImportDoc
import com.dalrarix.network.params.SystemImportReq
import com.dalrarix.network.params.TopicSimpleResp
import com.dalrarix.network.params.UploadByMdReq
import com.dalrarix.network.params.UploadUrlReq
import com.dalrarix.network.response.BaseResponse
import app.session.SessionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ScholarViewModel : BaseViewModel() {

    /**
     * A default MutableSharedFlow keeps no replay, so a response emitted while no collector is
     * subscribed is dropped.
     */
    private val mutableCitedFlow = MutableSharedFlow<BaseResponse<PaperResp>>()

    val citedFlow: SharedFlow<BaseResponse<PaperResp>> = mutableCitedFlow

    private val mutableReferenceFlow = MutableSharedFlow<BaseResponse<PaperResp>>()

    val referenceFlow: SharedFlow<BaseResponse<PaperResp>> = mutableReferenceFlow

    private val mutableImportFlow = MutableSharedFlow<BaseResponse<SearchParams.ReferenceItem>>()

    val importFlow: SharedFlow<BaseResponse<SearchParams.ReferenceItem>> = mutableImportFlow

    /**
     * Picks one of three upload routes and wraps each result as BaseResponse<FileContent>, so the
     * caller checks a single type.
     */
    suspend fun movePaperToTopic(
        topic: TopicSimpleResp,
        doc: SearchParams.ReferenceItem
    ): BaseResponse<FileContent> {
        // Papers without file metadata are uploaded from their abstract, or from their link if there is none
        val resp = if (doc.file_meta == null) {
            val mdText = doc.abstract
            if (!mdText.isNullOrEmpty()) {
                SessionManager.apiService.uploadByMd(
                    UploadByMdReq(doc.title ?: "", mdText),
                    topic.dirRootId
                )
            } else {
                // With neither an abstract nor file metadata, the paper's link is uploaded, or an
                // empty string if the link is null.
                SessionManager.apiService.uploadKnowledgeUrl(
                    RequestEnvironment.encryptCaptchaPayload(),
                    UploadUrlReq(doc.link ?: ""),
                    topic.topicId
                )
            }
        } else {
            // An empty filename falls back to the title, then to an empty string.
            val filename = doc.filename.ifEmpty { doc.title ?: "" }
            val result = SessionManager.apiService.systemImport(
                id = topic.dirRootId,
                req = SystemImportReq(
                    listOf(SystemImportDoc(doc.id, filename))
                )
            )
            // The import returns a list; only its first entry is kept, and an empty list yields a
            // default FileContent while keeping the error code and message.
            BaseResponse(result.data?.firstOrNull() ?: FileContent(), result.errCode, result.errMsg)
        }

        if (resp.isSuc()) {
            // Only successful responses are cached, and null data is stored as a default
            // FileContent.
            TopicHelper.fileContents[doc.id] = resp.data ?: FileContent()
        }
        return resp
    }

    /**
     * Returns the launched Job. Every response, failed or not, is emitted to citedFlow, sorted by
     * "quote" descending unless overridden.
     */
    fun queryPagerCited(
        id: String,
        pageIndex: Int,
        pageSize: Int,
        sortBy: String = "quote",
        order: String = "desc",
    ) = viewModelScope.launch {
        val resp = SessionManager.apiService.getCitedPapers(
            id,
            pageIndex,
            pageSize,
            sortBy,
            order
        )
        mutableCitedFlow.emit(resp)
    }

    /**
     * Mirrors queryPagerCited but calls getPaperReferences and emits to referenceFlow.
     */
    fun queryPagerReference(
        id: String,
        pageIndex: Int,
        pageSize: Int,
        sortBy: String = "quote",
        order: String = "desc",
    ) = viewModelScope.launch {
        val resp = SessionManager.apiService.getPaperReferences(
            id,
            pageIndex,
            pageSize,
            sortBy,
            order
        )
        mutableReferenceFlow.emit(resp)
    }
}
