package com.dalrarix.main.ui.activity

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.res.ColorRes
import app.res.StringRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ActivityTopicMarkDownBinding
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SearchParams
import app.lifecycle.ScreenUtils
import shape.ShapeUtils

class TopicMarkDownActivity : BaseDataBindActivity<ActivityTopicMarkDownBinding>() {
    val gson: Gson by lazy { Gson() }
    var type = 0
    var markdown = ""
    var itemJson = ""
    var topicName = ""
    /**
     * Starts empty and is replaced by the parsed itemJson; while it is empty, every reference link
     * resolves to nothing.
     */
    var list: ArrayList<SearchParams.ReferenceItem> = arrayListOf()

    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // Each string extra is cast with as String, so the launching intent has to supply
        // markdown, itemJson and topicName; type falls back to 0.
        markdown = intent.getStringExtra("markdown") as String
        type = intent.getIntExtra("type", 0)
        itemJson = intent.getStringExtra("itemJson") as String
        topicName = intent.getStringExtra("topicName") as String
        // Only types 0, 1 and 2 set the icon and title; any other value leaves the title view as
        // laid out.
        when (type) {
            0 -> {
                val icon = AndroidUtils.getDrawable2(DrawableIds.ic_markdown_type0)
                icon.setTint(AndroidUtils.getColor2(ColorRes.title_icon_tint))
                mBinding.tvTitle.text = AndroidUtils.getString(StringRes.markdown_title_type0)
                mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
            1 -> {
                val icon = AndroidUtils.getDrawable2(DrawableIds.ic_markdown_type1)
                icon.setTint(AndroidUtils.getColor2(ColorRes.title_icon_tint))
                mBinding.tvTitle.text = AndroidUtils.getString(StringRes.markdown_title_type1)
                mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
            2 -> {
                val icon = AndroidUtils.getDrawable2(DrawableIds.ic_markdown_type2)
                icon.setTint(AndroidUtils.getColor2(ColorRes.title_icon_tint))
                mBinding.tvTitle.text = AndroidUtils.getString(StringRes.markdown_title_type2)
                mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            }
        }
        mBinding.ivBack.click {
            finish()
        }
        // With an empty itemJson nothing is loaded into markdownView, so the markdown is only
        // shown when a reference list comes with it.
        if (itemJson.isNotEmpty()) {
            try {
                // Gson builds a java.util.ArrayList for a List target, which is what makes the
                // cast succeed; malformed JSON throws into the catch below and leaves the view
                // empty.
                list = gson.fromJson<List<SearchParams.ReferenceItem>>(
                    itemJson,
                    object : TypeToken<List<SearchParams.ReferenceItem>>() {}.type,
                ) as ArrayList<SearchParams.ReferenceItem>
                // Items without file_meta are skipped by the safe call.
                list.forEach {
                    it.file_meta?.internalFile = true
                }
                val markdownStr = viewModel.buildMarkdown(markdown, list)
                mBinding.markdownView.setCss(MarkdownCss(ScreenUtils.getScreenWidth(), true))
                // Serves resources from the WebView cache whenever a cached copy exists, using the
                // network only otherwise.
                mBinding.markdownView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                mBinding.markdownView.webViewClient = object : WebViewClient() {
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): WebResourceResponse? {
                        return null
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        request?.let {
                            // reference:// links carry the index of the citation in the list
                            val url = it.url.toString()

                            val index = url.replace("reference://", "").toIntOrNull()
                            val reference = index?.let { i -> list.getOrNull(i) }
                            reference?.let {
                                val fileInfo = FileContent()
                                fileInfo.apply {
                                    // Missing id, title or type become empty strings, so these
                                    // FileContent fields are never null.
                                    this.id = it.file_meta?._id ?: ""
                                    fileName = it.title ?: ""
                                    contentType = it.file_meta?.type ?: ""
                                    createTime = it.publish_date
                                    openFileContent(this)
                                }
                            }
                        }
                        // returning true causes the current WebView to abort loading the URL,
                        // while returning false causes the WebView to continue loading the URL as usual.
                        return true
                    }
                }
                mBinding.markdownView.setCss(MarkdownCss())
                mBinding.markdownView.loadMarkdown(markdownStr)
            } catch (e: Exception) {
                // Failures are only logged; the title and back button set above stay in place.
                e.printStackTrace()
            }
        }
    }

    fun openFileContent(fileInfo: FileContent) {
        // Without a host activity the tap is ignored.
        hostActivity?.let {
            PdfLauncher.openFilePdf(it, fileInfo, topicName)
        }
    }
}
