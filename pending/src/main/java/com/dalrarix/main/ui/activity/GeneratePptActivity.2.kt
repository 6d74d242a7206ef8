/*
 * Runs the PPT generation screen. It collects the view model's flows and turns them into thumbnail
 * list changes, bottom-bar button states and loading WebView visibility. Two JavaScript bridge
 * classes take messages from the loading page and the PPT page and hand the work to coroutines on
 * lifecycleScope. isLoadingPageReady is the state the two paths share: PPT messages emitted before
 * the loading page first calls back are not sent by the collector, and LoadingInterface sends them
 * later from the flow's latest value.
 */
package com.dalrarix.main.ui.activity

import android.app.Dialog
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ActivityGeneratePptBinding
import com.dalrarix.main.viewmodel.GeneratePptViewModel
import com.dalrarix.network.params.PptPage
import com.dalrarix.network.params.PptRegenerateMessage
import com.dalrarix.network.params.PptThumbnail
import editor.MarkdownEditor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.res.StringRes

/**
 * Another version of GeneratePptActivity (its own thumbnails, message and state flows that
 * GeneratePptViewModel does not hold); the screen is built once, in GeneratePptActivity.kt.
 *
 * PPT文档生成页面
 */
class GeneratePptActivity : BaseMvvmActivity<ActivityGeneratePptBinding, GeneratePptViewModel>() {

    /**
     * Only LoadingInterface sets this to true, and nothing here resets it to false.
     */
    private var isLoadingPageReady = false // 加载页面是否已准备好
    private val thumbnailAdapter = ThumbnailAdapter()
    /**
     * Lazy, so the app-wide store is only looked up on first use.
     */
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) } // 应用级别的ViewModel

    /**
     * 关闭弹窗
     */
    val dismissDialog: (Dialog?) -> Unit = { dialog -> dialog?.dismiss() }

    /**
     * markdown 编辑完成后保存
     */
    val outlineMarkdownCallback: (String) -> Unit = { newMarkdown -> MarkdownEditor.saveMarkdown(newMarkdown) }

    /**
     * 确认回调
     */
    val confirmCallback: () -> Unit = { handleConfirm() }

    /**
     * 单页 markdown 编辑完成后更新该页
     */
    fun pageMarkdownCallback(page: PptPage): (String) -> Unit = { newMarkdown ->
        updatePageMarkdown(page, newMarkdown)
    }

    // ==================== ViewModel数据观察 ====================

    override fun initViewModelData() {
        // PPT消息：加载页就绪后发送尚未发送的消息
        lifecycleScope.launch {
            // Each emission is a whole list, so the loop walks every entry and sends only those
            // with hasSent false.
            mViewModel.pptMessages.collect { list ->
                if (isLoadingPageReady) {
                    for (message in list) {
                        if (!message.hasSent) {
                            sendPptMessage(message)
                        }
                    }
                }
            }
        }

        // 加载状态：显示加载页，并添加加载中的缩略图
        lifecycleScope.launch {
            // clBottom is shown on every emission, true or false, while wvLoading's visibility
            // follows the value.
            mViewModel.loadingState.collect { isLoading ->
                mBinding.clBottom.show()
                setVisible(mBinding.wvLoading, isLoading)
                if (isLoading) {
                    // Adds a placeholder thumbnail while loading; the pageGenerated collector
                    // below removes it when a page arrives.
                    thumbnailAdapter.addThumbnail(PptThumbnail(isLoading = true))
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.pageGenerated.collect {
                thumbnailAdapter.removeLoadingItem()
            }
        }

        // 重新生成完成：恢复大纲操作按钮，刷新当前页
        lifecycleScope.launch {
            // After a regeneration, the three outline buttons are re-enabled and a regenerate
            // message for currentPageId is sent with false.
            mViewModel.regenerateCompleted.collect {
                setEnabledAlpha(mBinding.llEditOutline, true)
                setEnabledAlpha(mBinding.llAddOutline, true)
                setEnabledAlpha(mBinding.llRandomOutline, true)
                sendRegenerateMessage(PptRegenerateMessage(mViewModel.currentPageId), false)
                if (mViewModel.isThumbnailMode) {
                    // If currentPageId matches no thumbnail, indexOfFirst gives -1 and the item
                    // update is skipped.
                    val index = thumbnailAdapter.getThumbnails().indexOfFirst { it.pageId == mViewModel.currentPageId }
                    if (index != -1) {
                        thumbnailAdapter.notifyItemChanged(index, "refresh")
                    }
                    // Runs in thumbnail mode even when no thumbnail matched.
                    refreshCurrentPage(true)
                }
            }
        }

        // 生成完成：启用分享、下载和大纲操作
        lifecycleScope.launch {
            mViewModel.generateCompleted.collect {
                // The flag is set before the buttons change, so it is already true when they
                // become enabled.
                mViewModel.isGenerateFinished = true
                setEnabledAlpha(mBinding.ivShare, true)
                setEnabledAlpha(mBinding.llDownload, true)
                setEnabledAlpha(mBinding.llEditOutline, true)
                // The safe calls mean these views may be absent from the binding, in which case
                // the isClickable update is skipped.
                mBinding.llEditOutline?.isClickable = true
                setEnabledAlpha(mBinding.llAddOutline, true)
                mBinding.llAddOutline?.isClickable = true
                setEnabledAlpha(mBinding.llRandomOutline, true)
                mBinding.llRandomOutline?.isClickable = true
                mBinding.ivDownloadIcon?.let {
                    // The download icon is shown only when imgStyle is null or empty.
                    setVisible(it, mViewModel.pptInfo.imgStyle.isNullOrEmpty())
                }
            }
        }

        // 生成失败：提示后退出
        lifecycleScope.launch {
            mViewModel.generateError.collect {
                // Every error shows the toast and then closes the screen.
                showToast(AndroidUtils.getString(StringRes.ppt_generate_failed))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 刷新用户信息
        lifecycleScope.launch {
            // Waits 300 ms after resume before fetching. The user is saved only when data is
            // non-null, and lifecycleScope cancels the call if the activity is destroyed.
            delay(300)
            val info = SessionManager.apiService.getUserInfo()
            if (info.data != null) {
                UserServiceProvider.saveUserInfo(info.data?.user)
            }
        }
    }

    /**
     * 加载页的JS接口
     */
    inner class LoadingInterface {
        /**
         * Bridge calls come in off the main thread, so the work is launched on lifecycleScope.
         */
        @JavascriptInterface
        fun postMessage(message: String) {
            // The message text is ignored; any call marks the loading page ready.
            lifecycleScope.launch {
                markWebViewReady()
                isLoadingPageReady = true
                mViewModel.pptMessages.latestValue()?.forEach { pptMessage ->
                    if (!pptMessage.hasSent) {
                        sendPptMessage(pptMessage)
                    }
                }
                // Sends the current progress after the pending messages have been sent.
                postToWebView(BaseH5Req("ppt-set-progress", mViewModel.progress), mBinding.wvLoading)
            }
        }
    }

    /**
     * PPT页的JS接口
     */
    inner class PptInterface {
        @JavascriptInterface
        fun postMessage(message: String) {
            // Input that is not JSON makes the constructor throw before any branch runs.
            val messageObj = JSONObject(message)
            // A missing type gives an empty string from optString, and it matches no branch, like
            // any unknown type.
            when (messageObj.optString("type")) {
                "ppt-ready" -> lifecycleScope.launch {
                    onPptReady()
                }

                "ppt-page-click" -> {
                    // optInt falls back to 0, so a missing value shows the first page, and
                    // getOrNull turns an out-of-range index into null.
                    val value = messageObj.optInt("value")
                    lifecycleScope.launch {
                        showPage(mViewModel.pptInfo.pages.getOrNull(value))
                    }
                }

                "ppt-regenerate" -> lifecycleScope.launch {
                    markWebViewReady()
                    // Shows the first page flagged isRegenerate, or null if no page is flagged.
                    showPage(mViewModel.pptInfo.pages.firstOrNull { it.isRegenerate })
                }

                /**
                 * 处理导航命令：上一页 / 下一页
                 */
                "navigate" -> lifecycleScope.launch {
                    // Any dir other than prev or next, or a missing value object, does nothing.
                    when (messageObj.optJSONObject("value")?.optString("dir")) {
                        "prev" -> switchPage(false)
                        "next" -> showNextPage()
                    }
                }
            }
        }
    }
}
