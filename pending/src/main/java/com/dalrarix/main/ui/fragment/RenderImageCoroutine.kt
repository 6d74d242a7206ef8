/*
 * Builds a share-image URL for the current session and opens a share dialog right away. It then
 * asks the API to render the page, and either shows the decoded bitmap in that dialog or closes
 * the dialog with a failure toast. The searching flag is set to true before the dialog opens. It
 * is cleared when the dialog is dismissed, when rendering succeeds and when it fails.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.dialog.ShareImageDialog
import com.dalrarix.network.model.RenderImageReq
import app.session.SessionManager
import files.FileUtils
import toast.ToastUtils

/**
 * 渲染图片的协程函数
 */
internal suspend fun SearchInfoFragment.renderImageCoroutine(
    shareAll: Boolean,
    type: Int,
    activity: FragmentActivity,
) {
    // With shareAll the URL has no resultId, so the whole session is rendered; otherwise only the
    // current result is rendered. In both cases type is passed as showThinkingProcess.
    val url = if (shareAll) {
        "${UrlConfig.host("share.example")}/search-result-share-img?sessionId=${
            this@renderImageCoroutine.searchViewModel.sessionId
        }&showThinkingProcess=${type}&shareKey=${
            this@renderImageCoroutine.searchViewModel.shareKey
        }"
    } else {
        "${UrlConfig.host("share.example")}/search-result-share-img?sessionId=${
            this@renderImageCoroutine.searchViewModel.sessionId
        }&resultId=${
            this@renderImageCoroutine.searchViewModel.resultId()
        }&showThinkingProcess=$type&shareKey=${
            this@renderImageCoroutine.searchViewModel.shareKey
        }"
    }

    setIsSearching(true)
    // In the action callback, type hides the outer type parameter: 0 calls the fragment's
    // saveBitmapToGallery, 1 shares the bitmap and 2 saves through FileUtils; other values do
    // nothing.
    val shareImageDialog = ShareImageDialog(activity, {
        setIsSearching(false)
    }) { type, bitmap ->
        when (type) {
            0 -> {
                saveBitmapToGallery(activity, bitmap)
            }

            1 -> {
                SearchInfoFragment.onBitmapShare(this, activity, bitmap, true)
            }

            2 -> {
                // The success toast appears only when FileUtils returns a non-null result.
                FileUtils.saveBitmapToGallery(activity, bitmap)
                    ?.let {
                        ToastUtils.show("保存成功")
                    }
            }

            else -> {}
        }
    }

    shareImageDialog.createAndShow()

    val renderImageReq = RenderImageReq()
    renderImageReq.url = url
    val resp = SessionManager.apiService.renderImage(renderImageReq)
    if (resp.success) {
        setIsSearching(false)
        // The image string is split on commas and only the part after the first comma is decoded
        // as Base64, so any prefix before that comma is dropped.
        val img = resp.image.split(",")[1]
        val byteArray = Base64.decode(img, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        shareImageDialog.showBitmap(bitmap!!)
    } else {
        shareImageDialog.close()
        setIsSearching(false)
        ToastUtils.show("生成失败，请稍后再试")
    }

}
