/*
 * Shows one saved paragraph explanation inside a slide dialog, with its answer rendered as
 * markdown and a reference list that can be swapped in. initView reads the ExplainData and index
 * from arguments and wires the clicks and the WebView. It then calls searchHistory, which loads
 * the session's first result and fills both the markdown and the reference adapter.
 * TopicHelper.fileContents is a shared session-to-topic cache: it is written by searchHistory and
 * moveArticleToTopic, and read by updatePlusIcon and the topic picker. A successful delete emits
 * (itemIndex, id) into a SearchViewModel taken from the grandparent fragment.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.session.SessionManager
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.SourceAdapter
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.FragmentExplainBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicFileDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.bean.ExplainData
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.CommonDataType
import com.dalrarix.network.params.DictData
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.network.params.SearchParams
import com.dalrarix.view.CustomTextView
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class ExplainFragment : BaseBindingFragment<FragmentExplainBinding>() {

    /**
     * Position passed under "index", defaulting to 0; it is only sent back, paired with the
     * explanation id, after a successful delete.
     */
    private var itemIndex = 0
    private var explainData: ExplainData? = null
    private var searchViewModel: SearchViewModel? = null
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    /**
     * Id of the first search result; it stays empty until searchHistory succeeds, so a PDF
     * reference opened earlier is handed an empty id.
     */
    private var resultId = ""

    private val referenceAdapter = SourceAdapter().apply {
        itemClickListener = { item, _ -> openReference(item) }
    }

    /**
     * PDF references go to PdfLauncher with resultId; any other reference opens its link (null
     * becomes "") in WebViewActivity, tagged with the session id.
     */
    private fun openReference(item: SearchParams.ReferenceItem) {
        val ctx = activity ?: return
        if (item.isPdf) {
            PdfLauncher.openReferencePdf(ctx, resultId, item)
        } else {
            WebViewActivity.start(ctx, item.link ?: "", explainData?.sessionId ?: "")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        itemIndex = arguments?.getInt("index") ?: 0
        explainData = arguments?.getSerializable("data") as? ExplainData
        // Without data the fragment returns here, leaving every click, the WebView options and the
        // loading step unset.
        val data = explainData ?: return
        EventTracker.track("SearchDetail-clickParagraphExplain", mapOf("explainId" to data.id))

        // 共享的 SearchViewModel 取自 parentFragment.parentFragment
        parentFragment?.parentFragment?.let {
            // If either ancestor is null, searchViewModel stays null: deletes then emit nothing
            // and the answer markdown falls back to "".
            searchViewModel = androidx.lifecycle.ViewModelProvider(it)[SearchViewModel::class.java]
        }

        binding?.apply {
            // Source and explanation groups are toggled as a pair; ivBack restores the explanation
            // view.
            ivSource.setThrottledClick {
                groupExplain.setInvisible()
                groupSource.show()
            }

            ivBack.setThrottledClick {
                groupExplain.show()
                groupSource.hide()
            }

            ivClose.setThrottledClick {
                (parentFragment as? SourceSlideDialog)?.dismiss()
            }

            // Sets the icon from whatever is already cached, before searchHistory may refresh it.
            updatePlusIcon()

            tvTitle.setThrottledClick {}
            // Does nothing when sessionId is null; the title shows a spinner while a move runs,
            // then the icon is redrawn from the cache.
            tvTitle.setOnIconClickListener {
                explainData?.sessionId?.let { sessionId ->
                    showTopicPicker(
                        sessionId,
                        onStart = { tvTitle.startSpinner() },
                        onEnd = { updatePlusIcon() }
                    )
                }
            }

            mvContent.setBackgroundColor(Color.TRANSPARENT)
            // Exposes JsBridge to page scripts under the name markdownHandler; only its
            // @JavascriptInterface methods are callable.
            mvContent.addJavascriptInterface(JsBridge(), "markdownHandler")
            mvContent.setWebViewClient(object : android.webkit.WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString() ?: return true
                    if (url.startsWith("reference://")) {
                        url.replace("reference://", "").toIntOrNull()?.let { index ->
                            referenceAdapter.data.getOrNull(index)?.let { item ->
                                openReference(item)
                            }
                        }
                    }
                    return true
                }
            })
            // Options for the markdown view; CODE_LANGUAGES is the JSON array of runCode languages
            // from the upgrade config, or "[]" when any part is missing.
            val markedOptions = LinkedHashMap<String, String>()
            markedOptions["CODE_LANGUAGES"] =
                appViewModel.upgradeConfig?.extraParam?.runCode?.let { selectGson(true).toJson(it.languages) } ?: "[]"
            markedOptions["isAppendEnd"] = "false"
            markedOptions["shouldAddExtraOptions"] = "false"
            mvContent.setOptions(markedOptions)

            ivDelete.setThrottledClick { deleteExplain() }

            // createTime is parsed and reformatted as yyyy-MM-dd for display.
            tvDate.text =
                DateUtils.formatDate(DateUtils.parseDate(data.createTime), "yyyy-MM-dd")

            rvSource.adapter = referenceAdapter
            rvSource.layoutManager = LinearLayoutManager(rvSource.context)
        }

        // Loading starts only after the view is wired; a null sessionId is sent as "".
        searchHistory(data.sessionId ?: "")
    }

    /**
     * Returns null when there is no id; the toast shows whether or not a view model is present to
     * receive the emitted pair.
     */
    private fun deleteExplain(): Job? {
        val id = explainData?.id ?: return null
        return lifecycleScope.launch {
            val resp = SessionManager.apiService.deleteSearchExtraBox(id)
            if (resp.isCodeSuc()) {
                toast("删除成功")
                searchViewModel?.errorPairFlow?.emit(itemIndex to id)
            } else {
                toast(resp.errMsg.ifEmpty { "操作失败，请稍后再试" })
            }
        }
    }

    /**
     * A null topicId removes the session from its topic, and any other value files it there. On
     * success the shared cache is updated to match, and onEnd runs after both success and an error
     * code.
     */
    private fun moveArticleToTopic(
        sessionId: String,
        topicId: String?,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ): Job {
        return lifecycleScope.launch {
            onStart()
            val resp = SessionManager.apiService.moveSessionToTopic(
                sessionId, MoveTopicArticleReq(topicId)
            )
            if (resp.isCodeSuc()) {
                if (topicId == null) {
                    TopicHelper.fileContents.remove(sessionId)
                } else {
                    TopicHelper.fileContents[sessionId] = FileContent().apply { this.topicId = topicId }
                }
            } else {
                toast(resp.errMsg.ifEmpty { "操作失败，请稍后再试" })
            }
            onEnd()
        }
    }

    /**
     * Both branches show the same dialog: immediately when logged in, or from the login callback
     * only after a successful login. The cache is read at show time, so the current topic is
     * preselected, and a flag marks that one exists. The first callback removes the session from
     * its topic and the second moves it into the chosen folder.
     */
    private fun showTopicPicker(sessionId: String, onStart: () -> Unit, onEnd: () -> Unit) {
        if (LoginServiceProvider.isLogin()) {
            val fileContent = TopicHelper.fileContents[sessionId]
            TopicFileDialog.show(
                parentFragmentManager,
                2,
                listOf(TopicFolder("专题", "", true)),
                fileContent?.let { listOf(it.topicId) } ?: emptyList(),
                false,
                fileContent != null,
                { moveArticleToTopic(sessionId, null, onStart, onEnd) },
                { folder -> moveArticleToTopic(sessionId, folder.topicId, onStart, onEnd) }
            )
        } else {
            LoginUtil.ensureLogin(requireActivity()) { isLogin, _ ->
                if (isLogin) {
                    val fileContent = TopicHelper.fileContents[sessionId]
                    TopicFileDialog.show(
                        parentFragmentManager,
                        2,
                        listOf(TopicFolder("专题", "", true)),
                        fileContent?.let { listOf(it.topicId) } ?: emptyList(),
                        false,
                        fileContent != null,
                        { moveArticleToTopic(sessionId, null, onStart, onEnd) },
                        { folder -> moveArticleToTopic(sessionId, folder.topicId, onStart, onEnd) }
                    )
                }
            }
        }
    }

    /**
     * No cache entry gives the default 24x24 icon; an entry gives the 14x17 topic-added drawable.
     * A null sessionId looks up "".
     */
    private fun updatePlusIcon(): CustomTextView? {
        return binding?.tvTitle?.apply {
            if (TopicHelper.fileContents[explainData?.sessionId ?: ""] == null) {
                updateIcon(true, 24.dp(), 24.dp())
            } else {
                updateIcon(
                    true, 14.dp(), 17.dp(), AndroidUtils.getDrawable2(DrawableIds.ic_topic_added)
                )
            }
        }
    }

    private fun searchHistory(sessionId: String): Job {
        return lifecycleScope.launch {
            val resp = SessionManager.apiService.searchByHistory(sessionId)
            if (resp.isSuc()) {
                // Only a non-empty topicId is cached; an empty one leaves any existing entry
                // untouched.
                resp.data?.topicId?.let {
                    if (it.isNotEmpty()) {
                        TopicHelper.fileContents[sessionId] = FileContent().apply { topicId = it }
                        updatePlusIcon()
                    }
                }
                // Only the first result is used; with no results, nothing is rendered and resultId
                // stays empty.
                val resultItem = resp.data?.results?.getOrNull(0) ?: return@launch
                resultId = resultItem.id
                val isDictResult = resultItem.realTimeData?.infoType == CommonDataType.Dict.type
                // 词典结果：在正文前插入拼音
                val pinyinPrefix = (if (isDictResult) {
                    val dictData = resultItem.realTimeData?.data as? DictData
                    val pinyinList = dictData?.pinyin
                    if (!pinyinList.isNullOrEmpty()) {
                        // For pinyin ["a", "b"] the prefix is a fixed label, then "a；b", then a
                        // blank line before the answer.
                        val prefix = "\u62fc\u97f3\uff1a${pinyinList.joinToString("；")}"
                        prefix + "\n\n"
                    } else ""
                } else "") ?: ""
                binding?.mvContent?.setMarkdown(
                    pinyinPrefix + (searchViewModel?.buildAnswerMarkdown(
                        if (resultItem.normalAnswer != null) {
                            resultItem.normalAnswer?.getAnswer(resultItem.references) ?: ""
                        } else resultItem.answer,
                        resultItem.references, 1
                    ) ?: ""), true, false
                )
                referenceAdapter.setData(resultItem.references)
            }
        }
    }

    /**
     * Called from page scripts rather than from the UI code; it ignores empty URLs and does
     * nothing once the fragment has no context.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun jumpVideoPage(url: String?) {
            val ctx = context ?: return
            if (!url.isNullOrEmpty()) {
                WebViewActivity.start(ctx, url, explainData?.sessionId ?: "")
            }
        }
    }
}
