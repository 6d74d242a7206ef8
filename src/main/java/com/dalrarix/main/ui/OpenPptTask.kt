/*
 * Opens a shared PPT chapter. It stores the share parameters globally, fetches the chapter's
 * metadata, builds a PptData for that document and launches MetaPptActivity with the source
 * "share". A server error dismisses loading and toasts the error message. A success with no data
 * dismisses loading and toasts a generic failure.
 */
package com.dalrarix.main.ui

import config.UrlConfig
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptShareKey
import app.session.SessionManager
import log.LogUtil
import toast.ToastUtils

class OpenPptTask(
    private val pptChapterId: String,
    private val shareType: String,
    private val ssi: String,
    private val act: LearnMainActivity
) {
    suspend operator fun invoke() {
        LogUtil.debug("get from h5 chapterId:$pptChapterId shareType:$shareType ssi:$ssi}")
        // Both values are set on the shared AddQueryParamUtil before the request, so they stay set
        // whatever the outcome.
        AddQueryParamUtil.ssi = ssi
        AddQueryParamUtil.shareType = shareType
        ToastUtils.show("正在处理数据,准备跳转")
        val res = SessionManager.apiService.getChapterMeta(pptChapterId)
        if (res.isSuc()) {
            act.dismissLoading()
            val pptData = res.data
            if (pptData != null) {
                // Only docId and the title, which becomes empty when null, carry data; every other
                // field is an empty string or zero.
                val data = LearnParams.DocumentData(
                    pptData.chapterVO.docId,
                    pptData.documentTitle ?: "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    0,
                    "",
                    ""
                )
                // The map is keyed by docId, so a later share of the same document replaces this
                // entry.
                PptUtils.shareKeys[pptData.chapterVO.docId] =
                    PptShareKey(ssi, shareType, pptData.chapterVO)
                // isQuestion is true only when sourceType is 2; a null title or null authors
                // become empty strings.
                val sharedPpt = PptData(
                    sourceType = pptData.chapterVO.sourceType,
                    isQuestion = pptData.chapterVO.sourceType == 2,
                    thumbUrl = "${UrlConfig.host("app.example")}/api/document/${pptData.chapterVO.docId}/cover/thumbnail",
                    docId = pptData.chapterVO.docId,
                    title = pptData.documentTitle ?: "",
                    author = pptData.authors ?: "",
                    chapter = pptData.chapterVO,
                    pdfProtocol = PdfProtocol.wrap(data)
                )
                // Cancels the "processing" toast shown above before the new activity starts.
                ToastUtils.cancel()
                MetaPptActivity.start(act, sharedPpt, "share")
            } else {
                ToastUtils.show("获取数据失败")
            }
        } else {
            act.dismissLoading()
            ToastUtils.show(res.errMsg)
        }
    }
}
