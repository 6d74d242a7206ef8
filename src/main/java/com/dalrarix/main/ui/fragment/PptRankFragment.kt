/*
 * Shows the exam ranking for the current PPT chapter above an ask card that opens the chapter's
 * examination web page. The view model comes from the app-wide store keyed by
 * PptUtils.selectedArea, so this fragment reads the chapter, messages and answers that other
 * screens put there. initView wires the card, header and list. initData collects userAnswerFlow to
 * fill the list or show the empty text. onResume asks the view model to query the rank again, and
 * the results come back through that same flow, while results from the web page go to the host
 * through onChapterAction.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.PptRankAdapter
import com.dalrarix.main.databinding.FragmentPptRankBinding
import com.dalrarix.main.databinding.LayoutPptRankHeaderBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.launch
class PptRankFragment : BaseBindingFragment<FragmentPptRankBinding>() {

    /**
     * Lazy, so the store is read only on first use and picks the view model kept under the area
     * selected at that moment.
     */
    private val viewModel: PptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    /**
     * Set only by newInstance; while it is null, actions returned by the web page are dropped. As
     * a plain field it is not restored when the system recreates the fragment.
     */
    private var onChapterAction: ((String) -> Unit)? = null
    private var subItems: List<SearchParams.SubItem> = listOf()

    /**
     * Created with the fragment, so the header added in initView and the rows set in initData
     * reach the same adapter.
     */
    private val adapter = PptRankAdapter()

    companion object {
        fun newInstance(onChapterAction: ((String) -> Unit)?): PptRankFragment {
            val fragment = PptRankFragment()
            fragment.subItems = fragment.subItems // 保留默认
            fragment.onChapterAction = onChapterAction
            return fragment
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            val chapterMetaData = viewModel.chapterMetaData
            // Without chapter metadata the card keeps its layout visibility. Otherwise it shows
            // only when the chapter allows answers and the last streamed message is the "[DONE]"
            // marker, so it stays hidden while an answer is still streaming or before any message
            // has arrived.
            if (chapterMetaData != null) {
                // 设置提问卡片的显隐（根据 canAnswer 和是否完成）
                it.clAsk.setVisible(chapterMetaData.canAnswer && viewModel.messagesSharedFlow.latestValue()?.lastOrNull()?.message == "[DONE]")
            }
            // Inflated without a parent and added as the adapter's head view, so it sits above the
            // rank rows.
            val headerBinding: LayoutPptRankHeaderBinding =
                LayoutPptRankHeaderBinding.inflate(layoutInflater)
            adapter.addHeadView(headerBinding.getRoot())

            // 点击事件
            it.clAsk.setThrottledClick { _ ->
                if (LoginServiceProvider.isLogin()) {
                    // The share parameters are appended only when ssi and shareType are both
                    // non-empty; for example, ssi "a" with an empty shareType gives the bare
                    // examination URL for the current chapter id.
                    val web =
                        if (AddQueryParamUtil.ssi.length > 0 && AddQueryParamUtil.shareType.length > 0) {
                            "${UrlConfig.host("site.example")}/ppt-examination/${viewModel.chapterStateFlow.latestValue()?.id}?ssi=${AddQueryParamUtil.ssi}&shareKey=${AddQueryParamUtil.ssi}&shareType=${AddQueryParamUtil.shareType}"
                        } else {
                            "${UrlConfig.host("site.example")}/ppt-examination/${viewModel.chapterStateFlow.latestValue()?.id}"
                        }
                    // The trailing lambda receives strings sent back by the web page. Only the
                    // three listed actions are forwarded, unchanged, to onChapterAction, and any
                    // other value is ignored.
                    CommonWebViewActivity.start(
                        requireActivity(),
                        web,
                        "",
                        ppt = false,
                        type = viewModel.pptData.docId
                    ) { data ->
                        when (data) {
                            "finishToAnswer" -> {
                                onChapterAction?.invoke("finishToAnswer")
                            }

                            "gotoRecommendChapter" -> {
                                onChapterAction?.invoke("gotoRecommendChapter")

                            }

                            "playNextChapter" -> {
                                onChapterAction?.invoke("playNextChapter")

                            }
                        }
                    }
                } else {
                    // After a successful login the click is replayed, so the URL is built again in
                    // the logged-in branch; a cancelled login does nothing.
                    LoginUtil.ensureLogin(requireActivity()) { isLogin, _ ->
                        if (isLogin) {
                            it.clAsk.performClick()
                        }
                    }
                }
            }
            // Inside apply, adapter names the RecyclerView's own property, so the fragment's
            // adapter has to be reached through the qualified this.
            it.recyclerView.apply {
                layoutManager = LinearLayoutManager(it.root.context, RecyclerView.VERTICAL, false)
                adapter = this@PptRankFragment.adapter
            }
        }
    }


    /**
     * Collects in the fragment's lifecycleScope rather than the view's, so every emission touches
     * whatever binding exists at that moment. Null data or a null or empty detail list shows the
     * empty text; otherwise currentUser is assigned before setData hands over the rows.
     */
    override fun initData() {
        lifecycleScope.launch {
            viewModel.userAnswerFlow.collect {
                if (it.data?.userAnswerDetails.isNullOrEmpty()) {
                    binding?.recyclerView.hide()
                    binding?.tvEmpty.show()
                } else {
                    binding?.tvEmpty.hide()
                    adapter.currentUser = it.data?.curUser
                    adapter.setData(it.data?.userAnswerDetails)
                    binding?.recyclerView.show()
                }
            }
        }
    }

    /**
     * Queries the rank again each time the page resumes, for example after the exam web page
     * closes; nothing is queried while no chapter id is known.
     */
    override fun onResume() {
        super.onResume()
        viewModel.chapterStateFlow.latestValue()?.id?.let { viewModel.queryChapterExamRank(it) }
    }
}
