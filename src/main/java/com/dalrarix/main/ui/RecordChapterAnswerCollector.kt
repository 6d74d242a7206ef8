/*
 * Opens the document of a recorded chapter so that chapter can be answered. It fetches chapter
 * metadata, builds a PptData for the document and chapter, and launches MetaPptActivity. A loading
 * indicator covers the network call and is dismissed on both success and error. On failure a toast
 * shows the server message, or a fixed message when a successful response has no payload.
 */
package com.dalrarix.main.ui

import config.UrlConfig
import app.session.SessionManager
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.RecordChapterData
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

class RecordChapterAnswerCollector(
    private val activity: LearnMainActivity
) : FlowCollector<RecordChapterData?> {

    override suspend fun emit(value: RecordChapterData?) {
        handleRecordChapterAnswer(value)
    }

    private suspend fun handleRecordChapterAnswer(data: RecordChapterData?) {
        // A null event returns before any loading indicator is shown.
        data ?: return
        activity.showLoading()
        val chapterHash = SessionManager.apiService.getChapterMeta(data.chapterId)
        if (chapterHash.isSuc()) {
            activity.dismissLoading()
            chapterHash.data?.let {
                val documentData =
                    LearnParams.DocumentData(it.chapterVO.docId, it.documentTitle.orEmpty(), "", "", "", "", "", "", 0, 0, "", "")
                val pptData = PptData()
                pptData.docId = it.chapterVO.docId
                pptData.title = it.documentTitle.orEmpty()
                pptData.author = it.authors.orEmpty()
                pptData.thumbUrl = "${UrlConfig.host("docs.example")}/api/document/${it.chapterVO.docId}/cover/thumbnail"
                pptData.chapter = it.chapterVO
                pptData.isQuestion = (it.chapterVO.sourceType == 2)//提问类型
                pptData.sourceType = it.chapterVO.sourceType
                // Marks the launched screen as opened for answering rather than only viewing.
                pptData.toAnswer = true
                pptData.pdfProtocol = PdfProtocol.wrap(documentData)
                MetaPptActivity.start(activity, pptData, "share")
            } ?: kotlin.run {
                ToastUtils.show("获取数据失败")
            }
        } else {
            activity.dismissLoading()
            ToastUtils.show(chapterHash.errMsg)
        }
    }
}
