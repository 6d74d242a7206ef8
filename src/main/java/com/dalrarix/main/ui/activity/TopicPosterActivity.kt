package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import app.res.StringRes
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ActivityTopicPosterBinding
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.TopicPoster
import coroutine.launchSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class TopicPosterActivity : BaseDataBindActivity<ActivityTopicPosterBinding>() {

    lateinit var viewModel: TopicViewModel
    private var index: Int = -1          // 海报在列表中的下标
    private var shareId = ""             // 已获取的分享 id，空代表尚未获取
    private var pageTitle = ""           // 页面 title，用于分享文案

    private fun shareToApp() {
        // The link is built from shareId, so this runs only after sharePoster has a non-empty id.
        val url = "${UrlConfig.host("share.example")}/s/$shareId"
        val title = AndroidUtils.getString(StringRes.poster_share_title)
        val content = pageTitle.ifEmpty { viewModel.topicName }
        ShareUtils.showShareDialog(this, url, "$title | $content")
    }

    override fun initData() {
        // In this class viewModel is only assigned in initListeners; without it, or with an index
        // outside postersFlow, nothing is bound.
        if (!::viewModel.isInitialized) return
        val poster = viewModel.postersFlow.value.getOrNull(index) ?: return
        bindPoster(poster)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        if (!::viewModel.isInitialized) return
        mBinding.run {
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                applyWindowInsets(v, insets)
            }
            ivClose.click { finish() }

            wvContent.setBackgroundColor(Color.TRANSPARENT)
            wvContent.settings.javaScriptEnabled = true
            wvContent.settings.domStorageEnabled = true
            // 把网页内 a.citation 的 /action… 链接改写为 reference:// 交给应用层处理
            wvContent.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    view?.evaluateJavascript(
                        """(function() {
    var links = document.querySelectorAll('a.citation');
    links.forEach(function(link) {
        var href = link.getAttribute('href');
        if (href && href.startsWith('/action')) {
            link.setAttribute('href', 'reference:/' + href);
        }
    });
})();""", null
                    )
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Every URL returns true, so the WebView never navigates away from the poster;
                    // only reference links trigger anything.
                    val uri = request?.url ?: return true
                    if (uri.getScheme() == "reference") {
                        val index = uri.getQueryParameter("index")?.toIntOrNull() ?: return true
                        // Citation numbers in the page start at 1 and the list at 0, so index=3
                        // opens citations[2]; a missing or non-numeric index is ignored.
                        openCitation(index - 1)
                    }
                    return true
                }
            }
            wvContent.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null title is stored as empty, so shareToApp falls back to the topic name.
                    pageTitle = title.orEmpty()
                }
            }
        }
    }

    override fun initListeners() {
        // Stays -1 when the extra is absent, which the check below treats as no poster.
        index = intent.getIntExtra("index", index)
        val topicId = TopicHelper.source
        if (index != -1 && topicId.isNotEmpty()) {
            // The view model comes from an app-wide store keyed by topic id, so this screen reads
            // the posters held for that topic instead of loading its own.
            viewModel = AppGlobals.fragmentViewModelStore.get(topicId, TopicViewModel::class.java)
        } else {
            showToast(StringRes.poster_not_found)
            finish()
        }
    }

    private fun openCitation(citationIndex: Int) {
        val poster = viewModel.postersFlow.value.getOrNull(index) ?: return
        // An out-of-range index or a poster without citations opens nothing.
        val citation = poster.citations?.getOrNull(citationIndex) ?: return
        if (citation.isPdf == true) {
            // PDF 引用：拉起应用内 PDF 预览页
            PdfLauncher.openReferencePdf(this, "", citation, topicName = viewModel.topicName)
        } else if (!citation.link.isNullOrEmpty()) {
            // A citation that is neither a PDF nor has a link is ignored.
            WebViewActivity.start(this, citation.link ?: "", "")
        }
    }

    fun sharePoster(poster: TopicPoster): Job = lifecycleScope.launchSafely {
        // An id already fetched is reused, so the server is asked at most once per successful
        // share in this activity.
        if (shareId.isNotEmpty())
            return@launchSafely shareToApp()
        showLoading("")
        val resp = try {
            SessionManager.apiService.sharePoster(poster.topicId, mapOf("posterId" to poster.id))
        } catch (e: Exception) {
            // The loading dialog is only dismissed while the coroutine is still active; the error
            // is then rethrown to launchSafely.
            if (isActive) dismissLoading()
            throw e
        }
        // If the coroutine was cancelled during the request, the UI is left untouched.
        if (!isActive) return@launchSafely
        dismissLoading()
        val id = resp.data
        // Both the success flag and a non-empty id are required; otherwise the server message is
        // shown, or a generic failure text when it is empty.
        if (resp.isSuc() && !id.isNullOrEmpty()) {
            shareId = id
            shareToApp()
        } else {
            showToast(resp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.share_failed) })
        }
    }

    fun bindPoster(poster: TopicPoster) = mBinding.apply {
        // The count is only written when there is at least one citation.
        poster.citations?.takeIf { it.isNotEmpty() }?.let { tvLinkNum.text = it.size.toString() }
        ivShare.click { sharePoster(poster) }
        wvContent.loadDataWithBaseURL(UrlConfig.host("share.example"), poster.html ?: "", "text/html", "UTF-8", null)
    }

    companion object {
        fun start(context: Context, requestIndex: Int?) {
            val intent = Intent(context, TopicPosterActivity::class.java)
            intent.putExtra("type", intent.type)
            // Without requestIndex no index extra is set, so the activity shows the not-found
            // toast and finishes.
            if (requestIndex != null) {
                intent.putExtra("index", requestIndex)
            }
            context.startActivity(intent)
        }

        private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 应用安全区内边距，避免内容被状态栏/导航栏遮挡
            v.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom)
            return insets
        }
    }

}
