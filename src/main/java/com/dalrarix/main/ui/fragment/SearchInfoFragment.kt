/*
 * Shows one page of a search conversation: the question as its title and, in a body inflated from
 * a view stub, the streamed answer, its cited sources, related questions and the PPT and export
 * entries. The page observes the SearchViewModel held by the parent fragment, and only the page of
 * the last question applies the stream's updates, so earlier pages keep what they show. The nested
 * classes each hold the fragment or its body's views and act on them as flow collectors, click
 * handlers, suspend steps or web-view messages. The companion and the public members near the end
 * expose the body's views, Gson, loading state and the web views to those pieces and to other
 * callers.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.common.model.BaseH5Req
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.adapter.RecommendQuestionAdapter
import com.dalrarix.main.adapter.SourceAdapter
import com.dalrarix.main.databinding.FragmentSearchInfoBinding
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.ui.dialog.DeepThinkConsoleDialog
import com.dalrarix.main.ui.dialog.ThinkFoldingDialog
import com.dalrarix.main.ui.activity.SearchInputAction
import com.dalrarix.main.ui.activity.SearchPptActivity
import com.dalrarix.main.ui.activity.SearchResultActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.lifecycle.ScreenUtils

class SearchInfoFragment : BaseFragment<FragmentSearchInfoBinding>() {

    /**
     * Both view models use the same owner (the parent fragment) and the same class with no key, so
     * they resolve to the same SearchViewModel instance that every page of the parent shares.
     */
    val searchViewModel : SearchViewModel by viewModels<SearchViewModel>(
        ownerProducer = {requireParentFragment() }
    )

    val detailViewModel: SearchViewModel by viewModels<SearchViewModel> (
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Replaced in initView by the "index" argument, or 0 when there are no arguments; it is this
     * page's position among the parent's pages.
     */
    internal var currentPage = 1

    internal var searchInfoBinding: ViewSearchInfoBinding? = null

    /** The answer body's views, once its stub is inflated; null before. */
    fun getSearchInfoBinding(): ViewSearchInfoBinding? = searchInfoBinding

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchInfoBinding {
        return FragmentSearchInfoBinding.inflate(inflater, container, false)
    }

    /** The cited sources of the answer, under it; a tap opens the source. */
    private val sourceAdapter = SourceAdapter().apply {
        itemClickListener = { item, _ -> ReferenceItemAction(this@SearchInfoFragment, item)() }
    }

    /** The related questions under the finished answer; a tap asks one as the next question. */
    private val questionAdapter = RecommendQuestionAdapter().apply {
        onItemClick = { question -> (activity as? SearchResultActivity)?.let { SearchInputAction(it)(question, null) } }
    }

    /** Only the answer of the last question follows the stream; the earlier ones keep what they show. */
    private fun isLivePage(): Boolean = currentPage == searchViewModel.pageCount - 1

    /** The result id of this page's answer, once it is done (its PPT). */
    private var pageResultId = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        currentPage = arguments?.getInt("index") ?: 0
        // The body must be inflated and stored in searchInfoBinding before the observers below are
        // registered, because they and the nested pieces read it.
        val binding = binding ?: return
        binding.vsBottom.layoutResource = LayoutIds.view_search_info
        val info = ViewSearchInfoBinding.bind(binding.vsBottom.inflate())
        searchInfoBinding = info
        // The title is set from the current query at once, so it shows before any stream update
        // arrives.
        onTextChanged(searchViewModel.query)
        info.layoutRelatedSource.rvSource.layoutManager = LinearLayoutManager(requireContext())
        info.layoutRelatedSource.rvSource.adapter = sourceAdapter
        info.rvRecommendQuestion.layoutManager = LinearLayoutManager(requireContext())
        info.rvRecommendQuestion.adapter = questionAdapter
        info.layoutMoreShare.ivExport.setThrottledClick { ExportFileAction(this)() }
        info.tvCreatePpt.setThrottledClick {
            // pageResultId is only filled once the answer finishes, so the PPT started here gets
            // that page's result id and the title as it is shown.
            SearchPptActivity.start(requireActivity(), pageResultId, binding.tvSearchTitle.text.toString())
        }
        searchViewModel.loadingLive.observe(viewLifecycleOwner) { if (isLivePage()) setLoadingState(it) }
        searchViewModel.answerList.observe(viewLifecycleOwner) { chunks ->
            if (!isLivePage()) return@observe
            onTextChanged(searchViewModel.query)
            // The chunks received so far are joined into one string and converted each time, so
            // the view always renders the whole answer. The second argument is true only once
            // streaming has stopped.
            info.markdownView.setMarkdown(searchViewModel.toMarkdown(chunks.orEmpty().joinToString(""), null), !searchViewModel.isStreaming, false)
        }
        searchViewModel.references.observe(viewLifecycleOwner) { list ->
            if (!isLivePage()) return@observe
            sourceAdapter.setData(list.orEmpty())
            // The same count is shown in the sources header and in the answer status bar.
            info.layoutRelatedSource.tvSourceNum.text = list.orEmpty().size.toString()
            info.layoutAnswerStatus.tvLinkNum.text = list.orEmpty().size.toString()
        }
        // The PPT and export entries come with the finished answer.
        searchViewModel.visibleLiveData.observe(viewLifecycleOwner) { done ->
            if (!isLivePage()) return@observe
            pageResultId = detailViewModel.resultId()
            info.tvCreatePpt.setVisible(done)
            info.layoutMoreShare.root.setVisible(done)
            questionAdapter.setData(if (done) searchViewModel.relatedQuestions else emptyList())
            // Posting to the view defers the coroutine until after the work already queued on the
            // main thread, such as the visibility changes above.
            view.post { lifecycleScope.launch(block = CountSyncCoroutine(this)) }
        }
    }

    internal fun onTextChanged(title: String) {
        binding?.tvSearchTitle?.text = title
    }

    class HideWebViewPoster(private val fragment: SearchInfoFragment) {
        /**
         * Returns when the fragment is detached or has no view, since the web view then no longer
         * exists.
         */
        suspend fun run() {
            if (!fragment.isAdded || fragment.view == null) {
                return
            }
            // The result id is placed inside single quotes, while links() is spliced in as it is,
            // so it must already be a valid script value.
            var message =
                ("PostMessage(JSON.stringify({resultId: '" + fragment.detailViewModel.resultId()
                        + "', links: " + fragment.detailViewModel.links() + "}));")
            fragment.binding?.hideWebView?.evaluateJavascript(message, null)
            if (ScreenUtils.isDarkMode()) {
                message = "PostMessage(JSON.stringify({ action: 'change-theme', payload: { theme: " +
                        "'" + "dark" + "'" + " } }));"
            } else {
                message = "PostMessage(JSON.stringify({ action: 'change-theme', payload: { theme: " +
                        "'" + "light" + "'" + " } }));"
            }

            // The theme message is sent after the data message and follows the system dark mode:
            // "dark" when it is on, "light" otherwise.
            fragment.binding?.hideWebView?.evaluateJavascript(message, null)
        }
    }

    class HideWebViewLoader(
        private val mindImageBase64: String,
        private val fragment: SearchInfoFragment
    ) {
        suspend fun run() {
            // The text is handed to the view model before the hidden web view is hidden and
            // destroyed; after destroy() that web view must not be used again.
            fragment.searchViewModel.setPendingText(mindImageBase64)
            hide(fragment.binding?.hideWebView)
            fragment.binding?.hideWebView?.destroy()
        }
    }

    class StatusCollector(
        private val fragment: SearchInfoFragment
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // In "think-research" mode the status bar is left as it is.
            if (fragment.searchViewModel.mode == "think-research") {
                return
            }
            val binding = fragment.searchInfoBinding
            hide(binding?.clLoading?.root)

            binding?.layoutAnswerStatus?.run {
                show(root)
                // A value of 1 shows "思考中..."; any other value shows "研究中...".
                tvStatus.text = if (value == 1) "思考中..." else "研究中..."
            }
        }
    }

    class InsertResearch(
        private val binding: ViewSearchInfoBinding
    ) : (String) -> Unit {
        override fun invoke(content: String) {
            // Gson turns the content into a quoted, escaped script string. Example: a"b becomes
            // "a\"b", so quotes and line breaks cannot end the argument early.
            binding.markdownView.evaluateJavascript(
                """
                        javascript:insertFixedPointResearch(${Gson().toJson(content)})
                    """.trimIndent(), null
            )
        }
    }

    class ThinkingDepthCollector(private val fragment: SearchInfoFragment) : FlowCollector<Int> {
        override suspend fun emit(depth: Int) {
            // Updates that arrive while the answer is still streaming are ignored.
            if (fragment.searchViewModel.isStreaming) {
                return
            }

            fragment.searchInfoBinding?.emptyThinkView?.run {
                // The empty placeholder is given a full screen height before the console is
                // closed.
                layoutParams = layoutParams.apply {
                    height = ScreenUtils.getScreenHeight()
                }
            }

            // 收起控制台
            DeepThinkConsoleDialog.dismiss(fragment.parentFragmentManager)
            fragment.detailViewModel.setConsoleExpanded(false)

            // The page number is published so the observers know which page's depth changed.
            fragment.detailViewModel.thinkDepthChange().setValue(fragment.currentPage)
        }
    }

    class ExpandClick(
        private val binding: ViewSearchInfoBinding,
        private val fragment: SearchInfoFragment
    ) : (View) -> Unit {
        fun onExpandClick(it: View) {
            // The choice is saved before the compact view is swapped for the card.
            AppPreferences.setDeepThinkCard(true)
            hide(binding.clDeepThink)
            show(binding.clDeepThinkCard.root)
            fragment.lifecycleScope.launch {
                // The wait of 300 ms gives the card time to show before the expand event carries
                // this page's number. The coroutine runs in the fragment's lifecycle scope, so it
                // is cancelled if the fragment is destroyed first.
                delay(300)
                fragment.detailViewModel.deepThinkCardExpand().setValue(fragment.currentPage)
            }
        }

        override fun invoke(p1: View) {
            onExpandClick(p1)
        }
    }

    class ClearUserInfo {
        suspend fun run() {
            // The two arguments are passed as they stand to the user-info clear.
            UserServiceProvider.clearUserInfo(false, "searchV2")
        }
    }

    class PostMessageCount(
        private val fragment: SearchInfoFragment
    ) {
        suspend fun run() {
            // Emits 0 on the view model's markdown event flow; this suspends as that flow's emit
            // requires.
            fragment.detailViewModel.markdownEvent().emit(0)
        }
    }

    class ThinkFoldingDialogLauncher(
        private val fragment: SearchInfoFragment
    ) {
        suspend fun run() {
            // requireActivity throws if the fragment is not attached. The dialog hands its chosen
            // option to FinalAnswerDetailsToggle.
            val activity = fragment.requireActivity()
            ThinkFoldingDialog(activity, FinalAnswerDetailsToggle(fragment)).showDialog()
        }
    }

    /**
     * 按所选方式展开或收起最后一个 ponder-details 块，并通知页面
     */
    class FinalAnswerDetailsToggle(
        private val fragment: SearchInfoFragment
    ) : (Int) -> Unit {
        /**
         * Matches whitespace followed by the word "open", so " open" and " open>" match but
         * "opened" does not.
         */
        private val openAttr = Regex("\\sopen\\b")

        /**
         * Only the opening tag, the text before the first ">", is checked, so an "open" in the
         * block's body does not count.
         */
        private fun isOpen(block: String): Boolean = openAttr.containsMatchIn(block.substringBefore(">"))

        override fun invoke(option: Int) {
            val blocks = fragment.searchViewModel.contentBlocks()
            // The last block that starts with "<details" and mentions "ponder-details" is the one
            // acted on; -1 when there is none.
            val index = blocks.indexOfLast {
                it.startsWith("<details") && it.contains("ponder-details")
            }
            val open: Boolean? =
                if (index >= 0 && index < fragment.searchViewModel.contentBlocks().size) {
                    val block = fragment.searchViewModel.contentBlocks()[index]
                    // Option 2 always opens, option 0 always closes, and option 1 opens unless
                    // foldByDefault() is true, in which case it closes. Example: option 1, not
                    // folding by default, block closed: the block opens and the result is true.
                    if (!isOpen(block)
                        && (option == 2 || option == 1 && !fragment.searchViewModel.foldByDefault())
                    ) {
                        // contentBlocks() must return a mutable list, since the block is replaced
                        // in place.
                        fragment.searchViewModel.contentBlocks()[index] =
                            block.replace("<details", "<details open")
                        true
                    } else if (isOpen(block)
                        && (option == 0 || option == 1 && fragment.searchViewModel.foldByDefault())
                    ) {
                        val tag = block.substringBefore(">")
                        fragment.searchViewModel.contentBlocks()[index] =
                            tag.replaceFirst(openAttr, "") + block.substring(tag.length)
                        false
                    } else {
                        // null means the block already matches the choice, so no script is run.
                        null
                    }
                } else {
                    null
                }
            if (open != null) {
                fragment.searchInfoBinding?.markdownView?.evaluateJavascript(
                    "openFinalAnswerDetails($open)", null
                )
            }
        }
    }

    class TitleCollector(
        private val fragment: SearchInfoFragment
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            fragment.onTextChanged(value)
        }
    }

    /**
     * The subclass keeps the generic list type at runtime, so Gson can read a JSON array into
     * ReferenceIndexInfo items.
     */
    class ReferenceIndexListType : TypeToken<List<SearchParams.ReferenceIndexInfo>>()

    companion object {
        /** The answer body's views of [fragment]; null before its stub is inflated. */
        fun getSearchInfoBinding(fragment: SearchInfoFragment): ViewSearchInfoBinding? = fragment.searchInfoBinding

        /** Shows or hides the answer body's loading view of [fragment] (ImageGroupCollector). */
        fun setLoading(fragment: SearchInfoFragment, loading: Boolean) = fragment.setLoadingState(loading)

        /** The Gson the pieces of [fragment] serialize page messages with. */
        fun getGson(fragment: SearchInfoFragment): Gson = fragment.getGson()
    }

    // Members the answer body's pieces call (collectors, click handlers).
    private val pageGson = Gson()

    /** One Gson for the JSON this page hands to its web views. */
    fun getGson(): Gson = pageGson

    /** Closes the deep-think console, as the thinking-depth change does ("收起控制台"). */
    fun dismissDialog() {
        DeepThinkConsoleDialog.dismiss(parentFragmentManager)
    }

    /** Shows the answer body's loading view while [loading]; hides it otherwise. */
    fun setLoadingState(loading: Boolean) {
        searchInfoBinding?.clLoading?.root.setVisible(loading)
    }

    /** Posts [req] to the deep-think web view's page (window.postMessage), as the PPT screens do. */
    fun onThinkMessage(req: BaseH5Req) {
        // The request is serialized with the Gson from selectGson(true) and posted with the target
        // origin '*'.
        searchInfoBinding?.flThink?.thinkWebView?.evaluateJavascript("postMessage(" + selectGson(true).toJson(req) + ", '*')", null)
    }

    /** Opens a cited source: PDFs in the PDF viewer (this answer's result id), others in the web view. */
    fun openReference(item: SearchParams.ReferenceItem) {
        // Returns without opening anything when the fragment has no activity.
        val ctx = activity ?: return
        if (item.isPdf) {
            PdfLauncher.openReferencePdf(ctx, detailViewModel.resultId(), item, isFromSearch = true)
        } else {
            // A source without a link opens with an empty URL.
            WebViewActivity.start(ctx, item.link.orEmpty(), searchViewModel.sessionId)
        }
    }

    /**
     * Bound to the main looper, so posted actions run on the UI thread whatever thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [action] on the main thread after the work already queued there. */
    fun postToHandler(action: () -> Unit) {
        mainHandler.post(action)
    }

    /** The running deep-research progress job (replay); cancelled when the research finishes. */
    var searchJob: Job? = null

    fun setStreamJob(job: Job) {
        // Stores the job so it can be cancelled when the research finishes; it does not start or
        // cancel anything itself.
        searchJob = job
    }

    /** Shows [status] on the deep-think card; the stop button and progress run until [finished]. */
    fun bindDeepThinkCard(status: String, finished: Boolean) {
        val card = searchInfoBinding?.clDeepThinkCard ?: return
        card.tvResearch.text = status
        card.flStop.setVisible(!finished)
        // The progress only takes two values: 100 once finished, 0 while running.
        card.pbThink.progress = if (finished) 100 else 0
    }

    /** Whether the engine tab's arrow is turned (its filter popup open); flipped after each turn. */
    private var tabArrowTurned = false

    fun isTabArrowTurned(): Boolean = tabArrowTurned

    fun setTabArrowTurned(turned: Boolean) {
        tabArrowTurned = turned
    }

    /** The active PPT's view model (keyed by PptUtils.selectedArea, as MainNewActivity gets it); null when no PPT is active. */
    fun getPptViewModel(): PptViewModel? {
        val selectedArea = PptUtils.selectedArea
        // An empty area means no PPT is active, so no view model is looked up.
        if (selectedArea.isEmpty()) return null
        // The view model is looked up in the app-wide store under the selected area as its key.
        return AppGlobals.activityViewModelStore.get(selectedArea, PptViewModel::class.java)
    }

}
