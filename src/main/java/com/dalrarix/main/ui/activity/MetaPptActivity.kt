package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Dialog
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.IntentUtils
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.PptPage
import kotlinx.coroutines.flow.FlowCollector
import com.dalrarix.main.R

/**
 * @PackageName: com.dalrarix.main.ui.activity
 */
class MetaPptActivity {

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
                val currentPage = mViewModel.pageFlow.latestValue?: return
                if (currentPage.hasAnim) {
                    currentPage.webShowAnim = isH5AnimVisible
                }
                val holdAnimVisible = !isH5AnimVisible && currentPage.hasAnim
                mBinding.flAnim.tag = holdAnimVisible
                // A missing bar container counts as hidden, so visibility is updated while
                // explaining.
                if (mBinding.clBarContainer?.isVisible() != true) {
                    if (mViewModel.isExplainingNow()) {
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

        private val appViewModel: AppViewModel by lazy {
            AppGlobals.viewModelStore.get(AppViewModel::class.java)
        }
}
