/*
 * Extension on the main activity that handles a PPT share opened from H5. It records ssi and
 * shareType, fetches the chapter metadata, stores a share key under the chapter's docId and
 * launches MetaPptActivity with a PptData built from that metadata. Each failure path shows a
 * toast instead.
 */
package com.dalrarix.main.ui

import config.UrlConfig
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptShareKey
import log.LogUtil
import toast.ToastUtils
import app.session.SessionManager

internal suspend fun MainNewActivity.openPpt(
    pptChapterId: String,
    shareType: String,
    ssi: String
) {
    LogUtil.debug("get from h5 chapterId:$pptChapterId shareType:$shareType ssi:$ssi}")
    // These are set before the request, so they stay set even when the metadata call fails.
    AddQueryParamUtil.ssi = ssi
    AddQueryParamUtil.shareType = shareType
    ToastUtils.show("正在处理数据,准备跳转")
    val response = SessionManager.apiService.getChapterMeta(pptChapterId)
    if (response.isSuc()) {
        dismissLoading()
        val pptChapterMetaData = response.data
        if (pptChapterMetaData != null) {
            // Keyed by docId, so later lookups for this document find its ssi and share type.
            PptUtils.shareKeys[pptChapterMetaData.chapterVO.docId] =
                PptShareKey(ssi, shareType, pptChapterMetaData.chapterVO)
            val item = PptData().apply {
                docId = pptChapterMetaData.chapterVO.docId
                title = pptChapterMetaData.documentTitle ?: ""
                author = pptChapterMetaData.authors ?: ""
                // Cover thumbnail URL; for example, docId 42 gives the host followed by
                // /api/document/42/cover/thumbnail.
                thumbUrl = "${UrlConfig.host("app.example")}/api/document/" + pptChapterMetaData.chapterVO.docId + "/cover/thumbnail"
                chapter = pptChapterMetaData.chapterVO
            }
            ToastUtils.cancel() // 清除跳转提示语
            MetaPptActivity.start(this, item, preMessage = "share")
        } else {
            ToastUtils.show("获取数据失败")
        }
    } else {
        dismissLoading()
        ToastUtils.show(response.errMsg)
    }
}
