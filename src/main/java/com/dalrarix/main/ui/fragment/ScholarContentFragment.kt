/*
 * Shows one paginated tab of papers, loading either the cited list or the reference list depending
 * on whether the tab title marks it as the cited tab. newInstance stores title, id and sessionId
 * as arguments, and initData reads them back. initData then builds the adapter, starts collecting
 * the matching view-model flow and requests page 0. Each later page comes from onLoadMore, and the
 * page and sortIndex fields are shared by the request, the collector and the sort dialog. Item
 * clicks log a tracking event and then open a PDF, a web page or the topic picker.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.google.gson.Gson
import com.dalrarix.common.dialog.OptionListDialog
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseMvvmFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.adapter.PaperAdapter
import com.dalrarix.main.databinding.FragmentScholarContentBinding
import com.dalrarix.main.databinding.LayoutScholarSortBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.ScholarViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.SearchParams.ReferenceItem
import com.dalrarix.network.params.TopicSimpleResp
import config.UrlConfig
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Implements OnLoadMoreListener so the refresh layout can be handed this fragment directly in
 * initView.
 */
class ScholarContentFragment : BaseMvvmFragment<FragmentScholarContentBinding, ScholarViewModel>(), OnLoadMoreListener {

    /**
     * 论文适配器
     */
    private lateinit var paperAdapter: PaperAdapter

    /**
     * 当前加载页码
     */
    private var page = 0

    /**
     * 当前排序类型下标
     */
    private var sortIndex = 0

    /**
     * 当前id
     */
    private var id = ""

    /**
     * 当前标签标题
     */
    private var title = ""

    /**
     * 当前sessionId
     */
    private var sessionId = ""



    /**
     * Scoped to this fragment through ViewModelProvider(this), and handed to the adapter together
     * with lifecycleScope.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Labels shown in the sort dialog, in the same order as sortOrders, so one sortIndex picks
     * both the label and the request fields.
     */
    private val sortTypes = listOf(
        "按引用次数排序",
        "时间由新至旧排序",
        "时间由旧至新排序"
    )
    /**
     * Each pair is a sort field and a direction. Both lists must keep the same length and order,
     * or sortIndex will select a mismatched or out-of-range entry.
     */
    private var sortOrders = listOf(
        "quote" to "desc",
        "publish_date" to "desc",
        "publish_date" to "asc"
    )

    /**
     * 是否被引用tab
     */
    private fun isCitedTab() = title.contains("被引")
    /**
     * 根据当前类型加载对应论文数据
     */
    private fun loadPapers() {
        // For example, sortIndex 2 gives ("publish_date", "asc"). Every request uses the same
        // fixed page size of 10.
        val order = sortOrders[sortIndex]
        // The same title check chooses the collected flow in initData, so the request sent and the
        // flow observed always belong to the same list.
        if (isCitedTab()) {
            viewModel.queryPagerCited(id, page, 10, order.first, order.second)
        } else {
            viewModel.queryPagerReference(id, page, 10, order.first, order.second)
        }
    }

    private fun jumpPdfViewPage(item: ReferenceItem) {
        EventTracker.track(
            "ScholarDetailTabPage", mapOf(
                "item" to "jumpPdfViewPage",
                "sessionId" to sessionId,
                "data" to Gson().toJson(item)
            )
        )
        // Runs only after the click event has been tracked, with the item serialized to JSON in
        // that event.
        PdfLauncher.openReferencePdf(requireActivity(), sessionId, item)
    }


    private fun jumpSourceWebPage(item: ReferenceItem) {
        EventTracker.track(
            "ScholarDetailTabPage", mapOf(
                "item" to "jumpSourceWebPage",
                "sessionId" to sessionId,
                "data" to Gson().toJson(item)
            )
        )
        // A null or empty link opens nothing, but the click has already been tracked.
        if (item.link?.isNotEmpty() == true) {
            WebViewActivity.start(requireActivity(), item.link ?: "", sessionId)
        }
    }

    /**
     * 移动或添加到专题
     * @param data ReferenceItem
     * @param start () -> Unit
     * @param end () -> Unit
     */
    private fun movePdfToTopic(
        topic: TopicSimpleResp,
        data: ReferenceItem,
        start: () -> Unit,
        end: () -> Unit,
    ) {
        // start is invoked before the request, and end is invoked after whichever branch runs, so
        // callers get one paired start and end per topic choice.
        lifecycleScope.launch {
            start.invoke()
            val response = viewModel.movePaperToTopic(topic, data)
            // A failed response shows its errMsg, or a fixed fallback message when errMsg is
            // empty.
            if (!response.isSuc()) {
                val msg = response.errMsg
                toast(if (msg.isEmpty()) "加入专题失败，请稍后再试" else msg)
            } else {
                val body = response.data
                // A successful response can still carry uploadFailMsg. In that case the item's id
                // is removed from TopicHelper.fileContents before the code decides how to report
                // the failure.
                if (!body?.uploadFailMsg.isNullOrEmpty()) {
                    TopicHelper.fileContents.remove(data.id)
                    // Error code 4002 opens the member center instead of showing a toast. VIP
                    // users go to the points tab, and everyone else goes to the membership tab.
                    if (body?.errCode == 4002) {
                        if (UserServiceProvider.isVip()) {
                            CommonWebViewActivity.start(
                                requireActivity(),
                                "${UrlConfig.memberCenterUrl()}&tab=points",
                                ""
                            )
                        } else {
                            CommonWebViewActivity.start(
                                requireActivity(),
                                "${UrlConfig.memberCenterUrl()}&tab=membership",
                                ""
                            )
                        }
                    } else {
                        toast(body?.uploadFailMsg ?: "")
                    }
                }
            }
            end.invoke()
        }
    }


    /**
     * 展示专题弹窗
     * @param data ReferenceItem
     * @param start () -> Unit
     * @param end () -> Unit
     */
    private fun showTopicFileDialog(
        data: ReferenceItem,
        start: () -> Unit,
        end: () -> Unit
    ) {
        EventTracker.track(
            "ScholarDetailTabPage", mapOf(
                "item" to "clickAddOrMoveTopic",
                "sessionId" to sessionId,
                "data" to Gson().toJson(data)
            )
        )
        // The topic chosen in the dialog is converted with asTopicSimple and then passed, together
        // with the original callbacks, into movePdfToTopic.
        KnowledgeListDialog.show(parentFragmentManager) { topic ->
            movePdfToTopic(topic.asTopicSimple(), data, start, end)
        }
    }
    override fun initData() {
        // If arguments is null, calling toString on the null result yields the text "null" rather
        // than an empty string.
        id = arguments?.getString("id", "").toString()
        title = arguments?.getString("title", "").toString()
        sessionId = arguments?.getString("sessionId", "").toString()
        binding?.apply {

            // The three listeners route PDF, title and icon clicks to the private handlers above,
            // and the adapter is kept in paperAdapter as well.
            val adapter = PaperAdapter( lifecycleScope,searchViewModel).apply {
                setPdfClickListener {
                    jumpPdfViewPage(it)
                }
                setTitleClickListener {
                    jumpSourceWebPage(it)
                }
                setIconClickListener { data, start, end ->
                    showTopicFileDialog(data, start, end)
                }
            }.also {
                paperAdapter = it
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            // Collection runs in lifecycleScope, and each emitted response is treated as the next
            // page of results.
            lifecycleScope.launch {
                if (isCitedTab()) {
                    viewModel.citedFlow
                } else {
                    viewModel.referenceFlow
                }.collect {
                    val body = it.data
                    if (it.isSuc() && body != null) {
                        // The sort header is added only once. When a sort change resets page to 0,
                        // hasHeader is already true, so no second header is inflated.
                        if (page == 0 && !adapter.hasHeader()) {
                            LayoutScholarSortBinding.inflate(layoutInflater).apply {
                                llSort.setThrottledClick {
                                    OptionListDialog(
                                        requireActivity(), sortTypes, sortIndex
                                    ) { pos ->
                                        if (sortIndex != pos) {
                                            tvSortType.text = sortTypes[pos]
                                            sortIndex = pos
                                            page = 0
                                            adapter.clearData()
                                            loadPapers()
                                        }
                                    }
                                        .createAndShow()
                                }
                            }.also { sortBinding ->
                                adapter.addHeadView(sortBinding.root)
                            }
                        }
                        // Results are appended rather than replaced, so page 0 plus each later
                        // page builds up one list.
                        adapter.appendData(body.content)
                    }
                    // Called after every emission, including failures and null bodies, so the
                    // load-more indicator always stops.
                    swipeRefreshLayout.finishLoadMore()
                }
            }
        }
        // Sends the first request with page 0 and the default sort, whose index is 0, meaning
        // citation count in descending order.
        loadPapers()
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            swipeRefreshLayout.apply {
                setEnableLoadMore(true)
                // Pull-to-refresh is disabled, so pages can only be added through load-more or
                // reset by a sort change.
                setEnableRefresh(false)
                setOnLoadMoreListener(this@ScholarContentFragment)

            }

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is incremented before the request is sent, so the first load-more asks for page 1.
        page++
        loadPapers()
    }

    companion object {
        /**
         * The bundle keys here must match the keys that initData reads back.
         */
        fun newInstance(tabTitle: String, id: String, sessionId:String): ScholarContentFragment {
            return ScholarContentFragment().apply {
                arguments = Bundle().apply {
                    putString("title", tabTitle)
                    putString("id", id)
                    putString("sessionId", sessionId)
                }
            }
        }
    }
}
