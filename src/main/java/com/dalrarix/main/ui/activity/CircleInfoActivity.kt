/*
 * The card arrives as JSON in the intent extra. A missing or unreadable card finishes the screen,
 * and initData then returns at once because card was never set. Afterwards pptCircleFlow replaces
 * card and redraws it, and pptInfoFlow opens the player for the card's PPT. Share and publish call
 * the API directly, and publish ends with a reload through pptCircle.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ActivityCircleInfoBinding
import com.dalrarix.main.viewmodel.LearnViewModel
import app.session.SessionManager
import com.dalrarix.network.model.ChangeCircleStateReq
import com.dalrarix.network.params.CircleCardData
import com.dalrarix.network.params.CirclePptInfoData
import com.dalrarix.network.params.PptData
import config.UrlConfig
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * One circle card (a poster or game made from a PPT): its page, sharing, publishing by its
 * publisher, and the PPT it was made from. Opened from the circle list and the PPT player.
 */
class CircleInfoActivity : BaseMvvmActivity<ActivityCircleInfoBinding, LearnViewModel>() {

    companion object {
        private const val EXTRA_CARD = "card"

        fun start(context: Context, card: CircleCardData) {
            context.startActivity(Intent(context, CircleInfoActivity::class.java).apply {
                // Written with selectGson(true) and read back in initView with the same Gson, so
                // both sides use one field format.
                putExtra(EXTRA_CARD, selectGson(true).toJson(card))
            })
        }
    }

    /**
     * Replaced by every card pptCircleFlow brings, so isMine, share and publish act on the latest
     * state.
     */
    private lateinit var card: CircleCardData

    override fun initView(savedInstanceState: Bundle?) {
        card = intent.getStringExtra(EXTRA_CARD)
            ?.let { runCatching { selectGson(true).fromJson(it, CircleCardData::class.java) }.getOrNull() }
            ?: run {
                finish()
                return
            }
        with(mBinding) {
            ivBack.click { finish() }
            webView.settings.javaScriptEnabled = true
            ivShare.click { shareCard() }
            // The answer arrives through pptInfoFlow, which initData collects into watchPpt.
            ivWatchPpt.click { mViewModel.circlePptInfo(card.pptId) }
            ivPublish.click { publish() }
        }
        showCard(card)
    }

    override fun initData() {
        if (!::card.isInitialized) return
        lifecycleScope.launch {
            // filterNotNull skips the empty starting value, so only loaded cards replace the one
            // from the intent.
            mViewModel.pptCircleFlow.filterNotNull().collect {
                card = it
                showCard(it)
            }
        }
        lifecycleScope.launch { mViewModel.pptInfoFlow.filterNotNull().collect { watchPpt(it) } }
        // Counts this view, then loads the card's current state.
        lifecycleScope.launch { runCatching { SessionManager.apiService.viewPptCircle(card.id) } }
        mViewModel.pptCircle(card.id)
    }

    private fun isMine(): Boolean = UserServiceProvider.getUserInfo()?.uid == card.uid

    private fun showCard(card: CircleCardData) {
        mBinding.tvTitle.text = card.cardName
        // Only the publisher sees the publish button, and only while the card is not published.
        mBinding.ivPublish.setVisible(isMine() && card.cardState == 0)
        val url = "${UrlConfig.host("web.example")}/ppt-circle-webview?id=${card.id}"
        // A reload with the same id keeps the page as it is; only a different card id loads anew.
        if (mBinding.webView.url != url) mBinding.webView.loadUrl(url)
    }

    private fun shareCard() = lifecycleScope.launch {
        val response = runCatching { SessionManager.apiService.sharePptCircle(card.id) }.getOrNull()
        // The freshly issued id is used when the call succeeds with a non-empty one. Otherwise the
        // card's stored shareId is used, and with neither a toast explains.
        val shareId = response?.data?.takeIf { response.isSuc() && it.isNotEmpty() } ?: card.shareId
        if (shareId.isNullOrEmpty()) {
            showToast(response?.errMsg.orEmpty().ifEmpty { "分享失败，请稍后再试" })
            return@launch
        }
        ShareUtils.showShareDialog(
            this@CircleInfoActivity,
            "${UrlConfig.host("web.example")}/ppt-circle-webview?shareId=$shareId",
            card.cardName,
            cover = card.coverUrl
        )
    }

    private fun publish() = lifecycleScope.launch {
        showLoading("")
        val response = runCatching { SessionManager.apiService.publishPptCircle(card.id, ChangeCircleStateReq(1)) }.getOrNull()
        // Loading is dismissed before the result is judged, so it closes on failure too.
        dismissLoading()
        if (response?.isSuc() == true) {
            // The reload comes back through pptCircleFlow, and once cardState is no longer 0,
            // showCard hides the publish button.
            mViewModel.pptCircle(card.id)
        } else {
            showToast(response?.errMsg.orEmpty().ifEmpty { "发布失败，请稍后再试" })
        }
    }

    /** Opens the PPT the card was made from, at its chapter. */
    private fun watchPpt(info: CirclePptInfoData) {
        val doc = info.documentInfoVO
        // Missing authors and cover URL become empty strings in PptData.
        MetaPptActivity.start(this, PptData(
            docId = doc.docId,
            title = doc.title,
            author = doc.authors.orEmpty(),
            thumbUrl = doc.coverUrl.orEmpty(),
            pageCount = doc.pageCount,
            chapter = info.chapterVO,
            chapterId = info.chapterId,
        ))
    }
}
