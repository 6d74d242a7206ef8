package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.databinding.ActivityMetaPptBinding
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import com.dalrarix.main.R

/**
 * @PackageName: com.dalrarix.main.ui.activity
 *
 * Plays one PPT: loads its chapters, opens the chosen chapter in the PptViewModel of the PPT's
 * area (the one the player bar and the touch handler read), and shows the slides in the
 * ppt-webview page, which reports back through "nativeHandler".
 */
class MetaPptActivity : BaseMvvmActivity<ActivityMetaPptBinding, PptViewModel>() {

    companion object {
        private const val EXTRA_PPT_DATA = "pptData"
        private const val EXTRA_PRE_MESSAGE = "preMessage"

        fun start(context: Context, pptData: PptData, preMessage: String = "") {
            val intent = Intent(context, MetaPptActivity::class.java)
            intent.putExtra(EXTRA_PPT_DATA, pptData)
            intent.putExtra(EXTRA_PRE_MESSAGE, preMessage)
            context.startActivity(intent)
        }

        fun jumpTo(context: Context, pptData: PptData, preMessage: String = "") = start(context, pptData, preMessage)
    }

    var isLandscape = false
    var isWebLoaded = false
    var statisticsJob: Job? = null
    var preMessage = ""

    private suspend fun postMessageFlAnimHideCoroutine() {
            // Hides only when the tag is exactly true; a null or non-Boolean tag leaves the view
            // alone.
            if (mBinding.flAnim.tag as? Boolean == true) {
                mBinding.flAnim.hide()
            }
        }

    private val handlePage = FlowCollector<PptPage> { page ->
                    selectPage(page.index)
                    scrollToPage(page.index)
                }

    private val openHomePageAction = { dialog: Dialog? ->
        IntentUtils.copyText(UrlConfig.host("site.example"))
        dialog?.dismiss()
    }

        private fun postMessageRevertVisibilityCoroutine(newScale: Double?) {
            // Any scale other than 1.0, including null, shows the revert control.
            mBinding.tvRevert.setVisible(newScale != 1.0)
        }

    private suspend fun postMessageCaptionCoroutine(value: String) {
            mBinding.tvCaption.text = value
        }

        private fun postMessageAnimVisibilityCoroutine(isH5AnimVisible: Boolean) {
                // Nothing happens until a page has been emitted.
                val currentPage = mViewModel.pageFlow.latestValue()?: return
                if (currentPage.hasAnim) {
                    currentPage.isWebShowAnim = isH5AnimVisible
                }
                val holdAnimVisible = !isH5AnimVisible && currentPage.hasAnim
                mBinding.flAnim.tag = holdAnimVisible
                // A missing bar container counts as hidden, so visibility is updated while
                // explaining.
                if (mBinding.clBarContainer?.isVisible() != true) {
                    if (mViewModel.isExplainPlaying()) {
                        mBinding.flAnim.setVisible(holdAnimVisible)
                    }
                }
            }

    private suspend fun modifyChapterSettingCoroutine(chapterSetting: ChapterSetting) {
            // Compare against the previous pending setting before it is overwritten two lines
            // below, or the result would always compare the setting with itself.
            val voiceChangedOnly = chapterSetting.isVoiceChangedOnly(PptUtils.pendingChapterSetting)
            // Playback is cancelled before the new setting and reset take effect.
            mViewModel.cancelPlayback()
            PptUtils.pendingChapterSetting = chapterSetting
            PptUtils.enabled = true
            mViewModel.reset(voiceChangedOnly)
            mViewModel.saveChapterSetting(chapterSetting)
        }

    /**
     * Share ppt activity action.
     */
    private val sharePptActivityAction = { dialog: Dialog? ->
            CommonWebViewActivity.start(this, "${UrlConfig.host("site.example")}/ppt-share-activity-webview", String.format(
                AndroidUtils.getString(R.string.ppt_share_activity_title), appViewModel.upgradeConfig?.extraParam?.pointsActivity?.number ?: 500
            ))
            dialog?.dismiss()
        }

    private val cancelSetting = ::onSettingCancel

    private val closeDialogAction = {dialog: Dialog? ->
                dialog?.dismiss()
                Unit
            }

    /**
     * Dismiss dialog action.
     */
    val dismissDialogAction = { dialog: Dialog? ->
        dialog?.dismiss()
    }

        val appViewModel: AppViewModel by lazy {
            AppGlobals.viewModelStore.get(AppViewModel::class.java)
        }

    override fun initArguments() {
        val data = intent.getParcelableExtra<PptData>(EXTRA_PPT_DATA)
        if (data == null) {
            showToast(AndroidUtils.getString(R.string.error_ppt))
            finish()
            return
        }
        preMessage = intent.getStringExtra(EXTRA_PRE_MESSAGE) ?: ""
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The PPT's area keys its view model, so the player bar and the touch handler reach the
        // same one after this screen closes.
        PptUtils.selectedArea = data.docId
        mViewModel = AppGlobals.activityViewModelStore.get(data.docId, PptViewModel::class.java)
        mViewModel.setPptData(data)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            tvTitle?.text = mViewModel.pptData.title
            tvAuthor?.text = mViewModel.pptData.author
            ivDown?.click { finish() }
            ivPlay?.click { mViewModel.togglePlayback() }
            ivBackward?.click { stepPage(-1) }
            ivForward?.click { stepPage(1) }
            ivPptGoPrev?.click { stepPage(-1) }
            ivPptGoNext?.click { stepPage(1) }
            tvRevert?.click { postToWeb(BaseH5Req("ppt-view-zoom", 1.0)) }
            wvContent.settings.javaScriptEnabled = true
            wvContent.settings.domStorageEnabled = true
            wvContent.addJavascriptInterface(PptInterface(), "nativeHandler")
        }
    }

    override fun initData() {
        if (isFinishing) return
        lifecycleScope.launch {
            mViewModel.chapterStateFlow.collect(ChapterCollector(this@MetaPptActivity, mBinding))
        }
        lifecycleScope.launch { mViewModel.pageFlow.collect(handlePage) }
        lifecycleScope.launch {
            mViewModel.currentSentenceFlow.collect { postMessageCaptionCoroutine(it.text) }
        }
        lifecycleScope.launch {
            mViewModel.playingFlow.collect { updatePlayingState(it) }
        }
        lifecycleScope.launch { loadChapters() }
    }

    /** Opens the chapter the PPT names (by id, then by last read, then by index), else the first. */
    private suspend fun loadChapters() {
        val data = mViewModel.pptData
        showLoading("")
        val response = try {
            mViewModel.queryChapterSync(data.docId, data.sourceId, data.sourceType)
        } catch (e: Throwable) {
            dismissLoading()
            showToast(AndroidUtils.getString(R.string.web_error))
            return
        }
        dismissLoading()
        val chapters = response.data?.chapters.orEmpty()
        val wantedId = data.chapterId.ifEmpty { data.lastChapterId }
        val chapter = chapters.firstOrNull { wantedId.isNotEmpty() && it.id == wantedId }
            ?: chapters.getOrNull(data.chapterIndex)
            ?: chapters.firstOrNull()
        if (chapter == null) {
            showToast(response.errMsg.ifEmpty { AndroidUtils.getString(R.string.error_ppt) })
            return
        }
        mViewModel.preparePage(chapter)
    }

    /** Sends the current chapter to the slide page once it has loaded. */
    fun loadPpt() {
        if (!isWebLoaded) return
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        val webChapter = chapter.asPptWebChapter()
        mViewModel.pageFlow.latestValue()?.let { webChapter.pageIndex = it.index }
        postToWeb(BaseH5Req("ppt-update", webChapter))
    }

    fun reloadPpt() {
        isWebLoaded = false
        mBinding.wvContent.reload()
    }

    fun resetPages() {
        mBinding.tvPage?.text = ""
    }

    /** Enabled is alpha 1 and disabled 0.5; animate fades instead of jumping. */
    fun setActionEnabled(view: android.view.View?, enabled: Boolean, animate: Boolean) {
        view ?: return
        val alpha = if (enabled) 1f else 0.5f
        if (animate) view.animate().alpha(alpha) else view.alpha = alpha
        view.isEnabled = enabled
    }

    fun updatePlayingState(playing: Boolean) {
        mBinding.ivPlay?.isSelected = playing
    }

    /** Shows "n/total" for the page at index. */
    fun selectPage(index: Int) {
        val total = mViewModel.chapterStateFlow.latestValue()?.pageList?.size ?: 0
        if (total <= 0) return
        mBinding.tvPage?.text = String.format("%s/%s", index + 1, total)
        mBinding.tvPage?.show()
    }

    /** Moves the slide page to the page at index. */
    fun scrollToPage(index: Int) {
        postToWeb(BaseH5Req("ppt-goto", index))
    }

    private fun stepPage(delta: Int) {
        val chapter = mViewModel.chapterStateFlow.latestValue() ?: return
        val index = (mViewModel.pageFlow.latestValue()?.index ?: 0) + delta
        if (index in chapter.pageList.indices) {
            mViewModel.seekToPage(index, false)
        }
    }

    /** A changed chapter setting is dropped: the chapter's stored setting applies again. */
    fun onSettingCancel() {
        PptUtils.enabled = false
        PptUtils.pendingChapterSetting = null
    }

    fun applySetting(setting: ChapterSetting) {
        lifecycleScope.launch { modifyChapterSettingCoroutine(setting) }
    }

    /** Runs block once the user is logged in (at once when already logged in). */
    fun requireLogin(block: () -> Unit) {
        LoginUtil.ensureLogin(this) { success, _ ->
            if (success) block()
        }
    }

    fun openWebPage(url: String) {
        CommonWebViewActivity.start(this, url, "")
    }

    fun postToWeb(req: BaseH5Req) {
        if (!isWebLoaded) return
        mBinding.wvContent.evaluateJavascript("postMessage(" + selectGson(true).toJson(req) + ", '*')", null)
    }

    override fun onDestroy() {
        statisticsJob?.cancel()
        mBinding.wvContent.destroy()
        super.onDestroy()
    }

    /**
     * Called by the slide page on a WebView thread; view work is moved onto lifecycleScope.
     * Malformed messages are logged, not thrown back to the page.
     */
    inner class PptInterface {
        @JavascriptInterface
        fun postMessage(body: String): Any = try {
            val json = JSONObject(body)
            when (json.optString("type")) {
                "ppt-page-loaded" -> lifecycleScope.launch(Dispatchers.Main) {
                    isWebLoaded = true
                    loadPpt()
                }
                "ppt-goto" -> {
                    val index = json.optInt("value", -1)
                    if (index >= 0 && index != mViewModel.pageFlow.latestValue()?.index) {
                        lifecycleScope.launch(Dispatchers.Main) { mViewModel.seekToPage(index, false) }
                    }
                }
                "ppt-swipe" -> lifecycleScope.launch(Dispatchers.Main) {
                    stepPage(if (json.optBoolean("value", true)) 1 else -1)
                }
                "ppt-view-zoom" -> lifecycleScope.launch(Dispatchers.Main) {
                    postMessageRevertVisibilityCoroutine(json.optDouble("value", 1.0))
                }
                "ppt-animation-page-visible-changed" -> lifecycleScope.launch(Dispatchers.Main) {
                    postMessageAnimVisibilityCoroutine(json.optBoolean("value"))
                }
                "ppt-content-visible" -> lifecycleScope.launch(Dispatchers.Main) {
                    postMessageFlAnimHideCoroutine()
                }
            }
            Unit
        } catch (e: Throwable) {
            LogUtil.error("postMessage error", e)
        }
    }
}
