package com.dalrarix.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import br.tiagohm.markdownview.MarkdownView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.FragmentMarkdownBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.bean.SlideData
import com.dalrarix.network.bean.SourceData
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams
import config.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.LogUtil

class MarkDownFragment : BaseBindingFragment<FragmentMarkdownBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads the same search state (query text,
     * references, share data) that other screens of that activity write.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    override fun onViewReady() {
        try {
            val type = object : TypeToken<List<SearchParams.ReferenceItem>>() {}.type
            // Parses the JSON array kept in captchaResultFlow into reference items; malformed JSON
            // is only logged and the list stays empty.
            references = Gson().fromJson(viewModel.captchaResultFlow, type)
        } catch (e: Exception) {
            LogUtil.error(e)
        }
        // Clearing the tag before observing stops LiveData from redelivering a tag left by an
        // earlier view, which would reopen the detail page as soon as this view appears.
        viewModel.pageTag.value = null
        viewModel.pageTag.observe(viewLifecycleOwner) {
            it?.let {
                SearchQuotaManager.setDeviceModel("searchDetailMindMapping")
                // The knowledge-base topic is attached only when imgInfo is exactly
                // "knowledge_base" and customData1 is non-null; otherwise topic is null.
                MainServiceProvider.toSearchInfo(requireActivity(), loginLauncher, Search.Base(title = it, engineType = viewModel.imgInfo ?: viewModel.engineType, mode = "detail"), topic = if (viewModel.imgInfo == "knowledge_base") viewModel.customData1?.let { Search.Topic(it.id, it.name) } else null)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchMode.collect {
                // Any change of search mode closes an open source card so it does not outlive the
                // answer it belonged to.
                dismissSlideDialog()
            }
        }
        // Drops every line that is a level-one heading: "# Title" is removed, while "## Section"
        // is kept because the second character is another '#'.
        var content = viewModel.lastQuery.replace(Regex("^#[^#].*$", RegexOption.MULTILINE), "")
        if (viewModel.subItemsLive == "Clawer") {
            // For this source, inline citation markers such as "[[12]]" are removed from the text.
            content = content.replace(Regex("\\[\\[\\d+\\]\\]"), "")
        }

        binding?.run {
            if (content.isNotEmpty()) {
                // Registered before loadMarkdown so that window.Android exists when page scripts
                // run.
                markdownView.addJavascriptInterface(JsInterface(), "Android")
                markdownView.setWebViewClient(object : WebViewClient() {
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): WebResourceResponse? {
                        // Returning null lets the WebView fetch every resource itself.
                        return null
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        request?.run { handleLinkClick(url.toString()) }
                        // Returning true keeps the WebView from ever navigating; every link goes
                        // through handleLinkClick, and only reference links lead anywhere.
                        return true
                    }

                    // Runs after each page load; the injected script ignores taps on links,
                    // zero-size elements and reference icons or dividers, collects the nearest h2
                    // title plus enclosing li texts (stopping at three entries), and sends them as
                    // a JSON array to JsInterface.onItemClicked.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        view?.evaluateJavascript("document.documentElement.outerHTML") { html ->
                            LogUtil.debug("HTML:${html}")
                        }
                        // 注入点击监听脚本，把点击位置所在的标题和列表项路径回传给 JsInterface
                        view?.evaluateJavascript("document.addEventListener('click', function(event) {\n    var element = event.target;\n    const classList = element.classList\n     // 检查点击的元素是否是<a>标签或空白区域，如果是，则不响应itemClicked事件\n    if (element.tagName.toLowerCase() === 'a' || !isValidElement(element) || classList.contains('knowledge-reference-icon') || classList.contains('knowledge-reference-divider')) {\n        return;\n    }\n    var itemList = [];\n // 获取顶级标题\n    var topLevelTitleElement = element.closest('body').querySelector('h2 strong');\n    if(!topLevelTitleElement) {\n        topLevelTitleElement = element.closest('body').querySelector('h2');\n    }\n    topLevelTitle = topLevelTitleElement.innerText.trim();\n    \n    // 查找最近的标题\n    var nearestTitle = findNearestTitle(element);\n\n    // 添加最近的标题到 itemList\n    if(nearestTitle!=null){\n     itemList.push(nearestTitle);\n    }\n  \n    // 逐级向上查找父节点，直到找到包含所需信息的元素\n    while (element) {\n        // 检查当前元素是否是列表项（li）\n        if (element.tagName.toLowerCase() === 'li') {\n            // 获取列表项文本内容并添加到 itemList 中\n            var listItemText = getLiContentWithoutA(element);\n            if(listItemText !=null){\n              itemList.push(listItemText);\n            }\n        }\n\n        // 如果已经获取了顶级标题和父标题，则退出循环\n        if (itemList.length >= 3) {\n            break;\n        }\n\n        // 继续向上查找父节点\n        element = element.parentElement;\n    }\n\n    // 将获取的信息作为参数发送给 Android\n    window.Android.onItemClicked(JSON.stringify(itemList));\n});\n// 辅助函数：检查是否是有效的元素（不是空白区域）\nfunction isValidElement(element) {\n    return element.offsetWidth > 0 || element.offsetHeight > 0;\n}\n\n// 辅助函数：获取被点击的列表项的内容（排除<sup>标签）\nfunction getLiContentWithoutA(li) {\n    let liContent = \"\";\n    // 获取<li>元素的内容（排除<a>标签）\n    for (let i = 0; i < li.childNodes.length; i++) {\n        let childNode = li.childNodes[i];\n        if (childNode.nodeName !== 'A' && childNode.nodeName !== 'UL' && childNode.nodeName !== 'OL') {\n            liContent += childNode.textContent;\n        }\n    }\n    return liContent.trim();\n}\n\n// 辅助函数：查找最近的标题\nfunction findNearestTitle(element) {\n    // 逐级向上查找，直到找到包含标题的元素\n    while (element) {\n        // 检查当前元素是否是标题元素（h2 strong）\n        if (element.tagName.toLowerCase() === 'h2' || element.tagName.toLowerCase() === 'strong' && element.parentElement.tagName.toLowerCase() === 'h2') {\n            // 获取标题文本内容并返回\n            return element.innerText.trim();\n        }\n        // 如果不是标题元素，检查同级上一个元素\n        if (element.previousElementSibling) {\n            var prevSibling = element.previousElementSibling;\n            if (prevSibling.tagName.toLowerCase() === 'h2') {\n                if(prevSibling.querySelector('strong')) {\n                    return prevSibling.querySelector('strong').innerText.trim();\n                }\n                return prevSibling.innerText.trim();\n            }\n        }\n        // 继续向上查找父节点\n        element = element.parentElement;\n    }\n    // 如果未找到标题，则返回空字符串\n    return null;\n}\n\n\n") { }
                    }
                })
                // CSS and the highlight script are set before loadMarkdown so the first render
                // already uses them.
                markdownView.setCss(MarkdownCss())
                markdownView.addJavascript(MarkdownView.HIGHLIGHT_JS)
                // stripHtml is applied last, after the heading and marker removal above.
                markdownView.loadMarkdown(viewModel.stripHtml(content))
            } else {
                // An empty answer shows the placeholder view instead of a blank WebView.
                hide(markdownView)
                show(llEmpty)
            }
        }
    }

    private fun loginThen(onSuccess: (() -> Unit)?) {
        LoginUtil.ensureLogin(requireActivity()){ isLogin, user ->
            if(isLogin && user != null){
                // The action runs only when login succeeded and a user object came back; a
                // cancelled or failed login drops it silently.
                onSuccess?.invoke()
            }
        }
    }

    private var slideDialog: SourceSlideDialog? = null

    private fun dismissSlideDialog() {
        if (slideDialog?.isShown == true) {
            slideDialog?.dismiss()
        }
        // Always cleared, so a dialog that is no longer shown is never reused by
        // showSourceSlideDialog.
        slideDialog = null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    private var references = arrayListOf<SearchParams.ReferenceItem>()
    var pendingAction: () -> Unit = {}
    /**
     * Only a result carrying login_type "recharge" does anything: it offers an upgrade whose
     * action opens the member center on its points tab; all other results are ignored.
     */
    private fun onLoginResult(result: ActivityResult) {
        val data: Intent? = result.data
        val loginType = data?.getStringExtra("login_type") ?: ""
        if (loginType == "recharge") {
            activity?.run {
                UpgradeAccountDialog(
                    this,
                    true,
                    {
                        CommonWebViewActivity.start(this, UrlConfig.memberCenterUrl() + "&tab=points", "")
                    }).createAndShow()
            }
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLoginResult(result)
    }

    /**
     * Read only when a new dialog is created; updating a dialog that is already showing does not
     * pass it again.
     */
    var slideEnabled = false

    fun showSourceSlideDialog(index: Int, slideData: List<SlideData>, withSlide: Boolean = false): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            // A visible dialog is updated in place rather than stacked; a hidden or null one is
            // replaced by a new instance below.
            slideDialog?.let {
                if (it.isShown) {
                    it.updateData(index, withSlide, slideData)
                    return@launch
                }
            }
            // When the dialog closes, the markdown page's reference and explanation selection is
            // cleared.
            slideDialog = SourceSlideDialog.newInstance(
                childFragmentManager,
                index,
                SearchSharedData(
                    queryId = viewModel.messageId,
                    engineType = viewModel.imgInfo ?: viewModel.engineType,
                    shareUrl = viewModel.shareUrl,
                    shareTitle = viewModel.shareTitle,
                    shareContent = viewModel.shareText.value ?: "",
                    isSearchChat = viewModel.isInSearchChat(),
                    slideEnabled = slideEnabled,
                ),
                withSlide,
                slideData,
                onDismissCallback = {
                    binding?.markdownView?.evaluateJavascript("clearReferenceSelect();clearSelectExplain();", null)
                }
            )
        }
    }

    fun handleLinkClick(url: String) {
        openReferenceUrl(url)
    }

    /**
     * Any URL not containing "reference" is ignored, and since navigation is always blocked, such
     * links do nothing.
     */
    fun openReferenceUrl(url: String) {
        if (url.contains("reference")) {
            // markdown中，引用角标的scheme是reference://1, 解析出1
            val referenceIndex = url.replace("reference://", "").toIntOrNull()
            if (referenceIndex != null) {
                val references = viewModel.citedReferences.value
                if (references != null) {
                    // 显示单条引用卡片
                    val referenceItem = references.getOrNull(referenceIndex)
                    // getOrNull makes an out-of-range index a no-op instead of an exception.
                    if (referenceItem != null) {
                        // A single card is shown at position 0 with sliding off.
                        showSourceSlideDialog(
                            0,
                            referenceItem.let { listOf(SourceData(it, it.abstractWrapper)) },
                            withSlide = false
                        )
                    }
                }
            }
        }
    }

    /**
     * JSBridge 开始
     */
    inner class JsInterface {
        /**
         * Called from page JavaScript on a WebView background thread, not the main thread.
         */
        @JavascriptInterface
        fun onItemClicked(item: String) {
            // An empty string or empty JSON array means the script found no title or list item, so
            // no question is asked.
            if (item.isEmpty() || item == "[]") {
                return
            }
            // The list keeps the order the script built it: nearest title first, then list items
            // from innermost outwards.
            val list: List<String> = Gson().fromJson(item, object : TypeToken<List<String>>() {}.type)
            onMindMappingClicked(list)
            LogUtil.debug("Item Clicked item: $item  list: $list")
        }

        @JavascriptInterface
        fun onTitleClicked(title: String) {
            // Same empty checks as onItemClicked; the title becomes a one-element path.
            if (title.isEmpty() || title == "[]") {
                return
            }
            val list = listOf(title)
            onMindMappingClicked(list)
            LogUtil.debug("Title Clicked: $list")
        }
    }

    /**
     * Logs the tapped path, then asks a question with the current content and that path, first
     * checking the guest quota.
     */
    fun onMindMappingClicked(path: List<String>) {
        EventTracker.track(
            "SearchDetail-clickMindMappingContent", mapOf(
                "sessionId" to viewModel.bookshelfFlow,
                "contents" to path
            )
        )
        // searchCount is compared against the limit stored under searchCount_net; both default to
        // 0, so with nothing stored every guest tap needs a login (0 >= 0).
        var searchCount = (MmkvStore.get("searchCount", 0) as Int)
        val net = (MmkvStore.get("searchCount_net", 0) as Int)
        val now = System.currentTimeMillis()
        val lastRecordedTime = (MmkvStore.get("lastRecordedTime", 0L) as Long)
        val isSameDay = DateUtils.isSameDay(now, lastRecordedTime)
        // 未登录用户当天的次数达到上限时，需先登录再提问
        if (!LoginServiceProvider.isLogin()) {
            // On a new day the stored time and both counters are reset, so with net = 5 and
            // yesterday's count at 5 the guest can ask again at once.
            if (!isSameDay) {
                MmkvStore.put("lastRecordedTime", now)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                searchCount = 0
            }
            // Reaching the limit defers the question until login succeeds; this method reads the
            // counter but never increments it.
            if (searchCount >= net) {
                loginThen {
                    viewModel.question(
                        SearchParams.QuestionParams(
                            viewModel.getContent(), path
                        )
                    )
                }
            } else {
                viewModel.question(SearchParams.QuestionParams(viewModel.getContent(), path))
            }
        } else {
            // Logged-in users are not limited here.
            viewModel.question(SearchParams.QuestionParams(viewModel.getContent(), path))
        }
    }

    /**
     * JSBridge 结束
     */

}
