package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseActivity
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.bean.TreeNodeData
import com.dalrarix.main.databinding.ActivityMetaPdfBinding
import com.dalrarix.main.ui.dialog.PdfCatalogDialog
import com.dalrarix.main.ui.dialog.PptPlaylistDialog
import com.dalrarix.main.viewmodel.PdfViewModel
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.PdfPageRecord
import com.dalrarix.network.model.User
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.StringRes

class MetaPdfActivity : BaseActivity<PdfViewModel, ActivityMetaPdfBinding>() {

    // Shows the page text once the view has had time to settle.
    private val pageTextCollector = FlowCollector<String> { text ->
        delay(500)
        mBinding.pdfView.highlightText(text, currentPage)
    }

    private val userCollector = FlowCollector<User?> { user ->
        dismissLoading()
        if (user == null) {
            return@FlowCollector
        }
        onLoginSuccess()
    }

    private fun shareCurrentPage() {
        val realUrl = if (isReadMode) {
            // The page parameter is one-based, so currentPage 0 becomes page=1; the readMode flag
            // is added only in read mode.
            pdfProtocol.circleShareUrl + "&readMode=true&page=" + (currentPage + 1)
        } else {
            pdfProtocol.circleShareUrl + "&page=" + (currentPage + 1)
        }
        lifecycleScope.launch {
            val response = SessionManager.apiService.shareLink(
                RequestEnvironment.encryptCaptchaPayload(),
                SearchParams.PPTShareParams(realUrl, fileId)
            )
            // The short-URL response data is appended to a fixed host, and share() runs after
            // setShareUrl so that it picks up the new link.
            mViewModel.setShareUrl(UrlConfig.host("app.example") + response.data)
            share()
        }
    }

    private fun showCatalogDialog() {
        AndroidUtils.showDialogFragment(
            this,
            PdfCatalogDialog::class.java,
            "PdfCatalogDialog",
            Bundle().apply {
                putInt("index", index)
                putInt("page", mBinding.pdfView.currentPage)
                putString("uri", uri.toString())
                // putSerializable needs a Serializable value; this cast throws ClassCastException
                // if tree is a List that is not an ArrayList.
                putSerializable("list", tree as ArrayList<TreeNodeData>)
            }
        ) { dialog ->
            dialog.setPageSelectListener { pageNum ->
                mBinding.pdfView.jumpTo(pageNum)
            }
            // The chosen tab is kept and passed back as "index" the next time the catalog opens.
            dialog.setTabSelectListener { tabIndex ->
                index = tabIndex
            }
        }
    }

    private fun toggleBookshelf(isInBookshelf: Boolean) {
        if (isLogin()) {
            if (isInBookshelf) {
                val confirmDialog = ConfirmDialog(this)
                confirmDialog.title(AndroidUtils.getString(StringRes.bookshelfRemoveTitle))
                    .message(AndroidUtils.getString(StringRes.bookshelfRemoveMessage))
                    .confirmTextColor(AndroidUtils.getColor2(ColorRes.colorConfirm))
                    .onConfirm { dialog ->
                        mViewModel.moveBookOut()
                        dialog?.dismiss()
                    }
                    .onCancel { dialog ->
                        mBinding.ivMore.performClick()
                        dialog?.dismiss()
                    }
                    .showDialog()
            } else {
                showLoading("")
                mViewModel.moveBookIn()
            }
        } else {
            // When not logged in, the same remove or add flow runs inside checkLogin's callback.
            checkLogin {
                if (isInBookshelf) {
                    val confirmDialog = ConfirmDialog(this)
                    confirmDialog.title(AndroidUtils.getString(StringRes.bookshelfRemoveTitle))
                        .message(AndroidUtils.getString(StringRes.bookshelfRemoveMessage))
                        .confirmTextColor(AndroidUtils.getColor2(ColorRes.colorConfirm))
                        .onConfirm { dialog ->
                            mViewModel.moveBookOut()
                            dialog?.dismiss()
                        }
                        .onCancel { dialog ->
                            mBinding.ivMore.performClick()
                            dialog?.dismiss()
                        }
                        .showDialog()
                } else {
                    showLoading("")
                    mViewModel.moveBookIn()
                }
            }
        }
    }

    private fun showPptPlaylist() {
        PptPlaylistDialog(::showPptPlayerBarIfNeeded).show(supportFragmentManager, "PptPlaylistDialog")
    }

    private fun onSummarySwitch(enabled: Boolean) {
        if (enabled) {
            // Only the first cached summary item is shown.
            val text = mViewModel.summaryCache.items.getOrNull(0)
            if (!text.isNullOrEmpty()) {
                mBinding.pdfView.highlightText(text, currentPage)
            } else {
                // No cached text yet: request it for the current page.
                if (question.isNullOrEmpty()) {
                    question = null
                }
                mViewModel.requestPageSummary(
                    fileId,
                    fileType,
                    mBinding.pdfView.getCurrentPageText(currentPage),
                    question
                )
            }
        } else {
            mBinding.pdfView.clearHighlights()
        }
    }

    private fun saveReadProgress(type: Int) {
        switchReadType(type)
        pageRecord = PdfPageRecord(
            mBinding.pdfView.currentPage,
            mBinding.pdfView.zoom,
            mBinding.pdfView.currentXOffset,
            mBinding.pdfView.currentYOffset
        )
        // Progress is saved and reported only once bookInfo exists.
        mViewModel.bookInfo?.let { info ->
            AppPreferences.savePdfPageRecord(info.fileMeta?._id ?: "", pageRecord)
            // The reported value is offset by one, like the page parameter in the share link.
            mViewModel.reportReadPage(mBinding.pdfView.currentPage + 1, pdfProtocol.topicId)
        }
    }

}
