/*
 * Shows one search reference from a SourceData passed in the arguments: its title, snippet,
 * thumbnail, markdown abstract and date. Taps on the cover and title open the reference. initView
 * reads the optional shared search state first and then the source data, and binds nothing when
 * the source data is missing. The cover's click handler is set right away to open the link or PDF.
 * A coroutine may later replace it with a toast, when the knowledge entry denies file viewing, or
 * with a video launch, when the file turns out to be a video. The title forwards its taps to the
 * cover, so it always follows the current handler.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import br.tiagohm.markdownview.MarkdownUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.dalrarix.framework.base.BaseMvvmFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.FragmentVideoSourceBinding
import com.dalrarix.main.ui.activity.TopicVideoActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.utils.formatReferenceDate
import com.dalrarix.main.viewmodel.ScholarViewModel
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.SearchParams
import app.image.RoundedCornersTransformation
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.session.CookieStore

class VideoSourceFragment :
    BaseMvvmFragment<FragmentVideoSourceBinding, ScholarViewModel>() {

    var sourceData: SourceData? = null
    lateinit var reference: SearchParams.ReferenceItem
    /**
     * Stays a fresh default instance when the "search_data" argument is absent or of another type.
     */
    var sharedData = SearchSharedData()

    override fun initView(view: View, savedInstanceState: Bundle?) {

        (arguments?.getSerializable("search_data") as? SearchSharedData)?.let {
            sharedData = it
        }

        sourceData = arguments?.getSerializable("data") as? SourceData
        if (sourceData == null) return
        // Assigned only after the null check. The early return also skips the video check below,
        // so reference is never read uninitialised.
        reference = sourceData!!.reference

        binding?.let { b ->

            b.tvTitle.text = reference.title
            b.tvInfo.text = reference.snippet
            // 缩略图
            val content = sourceData!!.content
            // Matches a markdown image nested inside a link, [![](image)](link). Group 1 is the
            // image path, so "[![](/img/a.png)](x)" yields "/img/a.png", which is appended to the
            // search host.
            val pattern = "\\[!\\[]\\(([^)]+)\\)]\\(([^)]+)?\\)".toRegex()
            val scheme = pattern.find(content)?.groups?.get(1)?.value
            if (!scheme.isNullOrEmpty()) {
                // The image request carries the uid and sid session cookies as a Cookie header.
                val glideUrl = GlideUrl(
                    UrlConfig.host("search.example") + scheme,
                    LazyHeaders.Builder()
                        .addHeader("Cookie", "uid=${CookieStore.getUid()}; sid=${CookieStore.getSid()}")
                        .build()
                )
                Glide.with(b.ivCover).load(glideUrl)
                    .transform(FitCenterTransform(), RoundedCornersTransformation(10.dp().toFloat(),10.dp().toFloat()))
                    .into(b.ivCover)
            }
            b.ivCover.setThrottledClick {
                // In topic chat without file permission a tap only shows a toast. Otherwise a
                // non-empty link opens in WebViewActivity, a PDF reference without a link opens as
                // a PDF, and anything else does nothing.
                if (sharedData.isTopicChat && !sharedData.hasFilePermission) {
                    toast("岛主暂未开放查看文件")
                } else {
                    if (!reference.link.isNullOrEmpty())
                        WebViewActivity.start(it.context, reference.link ?: "", "")
                    else if (reference.isPdf)
                        PdfLauncher.openReferencePdf(it.context, "", reference)
                }
            }
            b.tvTitle.setThrottledClick {
                // performClick runs whichever listener ivCover holds at tap time, including one
                // installed later by the coroutine below.
                b.ivCover.performClick()
            }

            // Removes the thumbnail markup and then doubles each lone newline so markdown renders
            // it as a paragraph break. "a\nb" becomes "a\n\nb", while "a\n\nb" is left as it is.
            val context = content.replace("\\[!\\[]\\([^)]+\\)]\\([^)]*\\)".toRegex(), "").replace("(?<!\\n)\\n(?!\\n)".toRegex(), "\n\n").trim()
            b.lmvAbstract.setCss(MarkdownCss(14))
            b.lmvAbstract.setHtml(MarkdownUtils.parseMarkdownAndRender(context))

            b.lmvAbstract.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true stops link taps inside the rendered abstract from navigating.
                    return true
                }
            }

            reference.formatReferenceDate().let { dateStr ->
                b.tvDate.setVisible(dateStr.isNotEmpty())
                b.tvDate.text = dateStr
            }

        }

        // 检查 video
        val rootId = reference.root_id
        val fileId = reference.file_meta?._id
        // The video lookup runs only when both the root id and the file id are non-empty.
        if (!rootId.isNullOrEmpty() && !fileId.isNullOrEmpty()) {
            lifecycleScope.launch {
                val knowledgeData = TopicHelper.getKnowledgeById(rootId)
                // Stops if the coroutine is no longer active after the lookup, or if no knowledge
                // entry came back.
                if (!isActive || knowledgeData == null) return@launch
                // Outside topic chat, an entry whose permission check fails on canViewFile swaps
                // the cover handler for the toast and skips the video lookup. The title follows
                // because it forwards to the cover.
                if (!sharedData.isTopicChat && !knowledgeData.checkFilePermission { it.canViewFile }) {
                    binding?.ivCover?.setThrottledClick {
                        toast("岛主暂未开放查看文件")
                    }
                    return@launch
                }
                val data = TopicHelper.getVideoInfoById(fileId)
                if (isActive && data != null && data.isVideo()) {
                    binding?.ivCover?.setThrottledClick {
                        if (sharedData.isTopicChat && !sharedData.hasFilePermission) {
                            toast("岛主暂未开放查看文件")
                        } else {
                            // The start time comes from the snippet's first space-separated word.
                            // "01:23 intro" passes "01:23" to parseTimeToSeconds, and a null
                            // snippet passes an empty string.
                            val startTime = DateUtils.parseTimeToSeconds(reference.snippet?.split(" ")?.getOrElse(0) { "" } ?: "")
                            TopicVideoActivity.start(it.context, knowledgeData.id, PdfProtocol.wrap(reference), startTime)
                        }

                    }
                }
            }
        }

    }
}
