/*
 * Shows one presentation's questions as a paged list and hosts the hold-to-ask control under it.
 * initData finds the presentation id from chapterStateFlow or from the first pageFlow emission. It
 * then asks the shared PptViewModel for page 1, and each result comes back through questionsFlow
 * into bindResponse, which fills the adapter or shows the empty text. Loading more raises
 * pageNumber before the query, and bindResponse lowers it again when that page comes back failed
 * or empty. Deletes go from the adapter's listener through deleteQuestion to the API, and the row
 * is removed only on success.
 */
package com.dalrarix.main.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.adapter.PptQuestionAdapter
import com.dalrarix.main.databinding.FragmentPptQuestionBinding
import com.dalrarix.main.xunfei.PptTouchHandler
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PageQuestions
import com.dalrarix.network.response.BaseResponse
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import shape.ShapeUtils
import coroutine.launchSafely
class PptQuestionFragment : BaseBindingFragment<FragmentPptQuestionBinding>() {

    companion object {
        /**
         * The callback receives true once the ask control finishes with a non-canceled, non-empty
         * text.
         */
        fun create(onStateChange: ((Boolean) -> Unit)?): PptQuestionFragment {
            val frag = PptQuestionFragment()
            frag.onStateChange = onStateChange
            return frag
        }
    }

    var onStateChange: ((Boolean) -> Unit)? = null

    /**
     * Empty means the id is not known yet, and loadQuestions sends no query while it is empty.
     */
    private var pptId = ""
    /**
     * Page numbers start at 1: page 1 replaces the list, and later pages are added in front of it.
     */
    private var pageNumber = 1
    private val questionAdapter = PptQuestionAdapter().also {
        // The loading indicator shown here is dismissed by deleteQuestion in both the success and
        // the failure branch.
        it.deleteListener = { pageQuestions, index ->
            showLoading()
            deleteQuestion(pageQuestions, index)
        }
    }

    /**
     * Fetched from an app-wide store under the PptUtils.selectedArea key, so screens that use the
     * same key share this instance and its flows.
     */
    private val pptViewModel: PptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    /**
     * Created on first touch. After each ask it resets the mic icon to match pptAskModeIsVoice,
     * the same way onResume does.
     */
    private val askController: PptTouchHandler by lazy {
        PptTouchHandler(
            dialogMode = true,
            fragmentManager = childFragmentManager,
            onTap = { EventTracker.track("PptQuestionPage-LongClickMicIcon") },
            onPptChanged = { canceled, _, text ->
                binding?.apply {
                    if (AppPreferences.pptAskModeIsVoice) {
                        val dw = AndroidUtils.getDrawable2(R.drawable.ic_ppt_ask_voice_mode)
                        tvAsk.drawables(dw, null, null, null)
                    } else {
                        val dw = AndroidUtils.getDrawable2(R.drawable.ic_ppt_ask_text_mode)
                        tvAsk.drawables(dw, null, null, null)
                    }
                }
                if (!canceled && text.isNotEmpty()) {
                    onStateChange?.invoke(true)
                }
            }
        )
    }

    /**
     * It first ends whichever refresh or load-more animation is running. Example: on page 2, ten
     * items are prepended and load-more stays on, while four items are prepended and load-more
     * turns off. A failed or empty page 2 sets pageNumber back to 1 and leaves the list as it was.
     * A failed or empty page 1 hides the list and shows tvEmpty.
     */
    fun bindResponse(response: BaseResponse<List<PageQuestions>>): FragmentPptQuestionBinding? {
        return binding?.apply {
            if (srlContainer.isRefreshing) {
                srlContainer.finishRefresh()
            } else if (srlContainer.isLoading) {
                srlContainer.finishLoadMore()
            }
            val data = response.data
            if (response.isSuc() && !data.isNullOrEmpty()) {
                if (pageNumber == 1) {
                    questionAdapter.clearData()
                    questionAdapter.appendData(data)
                } else {
                    questionAdapter.prependData(data)
                }
                srlContainer.show()
                tvEmpty.setInvisible()
                // A page with fewer than 10 items is treated as the last one.
                srlContainer.setEnableLoadMore(data.size >= 10)
            } else {
                if (pageNumber == 1) {
                    srlContainer.setInvisible()
                    tvEmpty.show()
                } else {
                    // This undoes the increment made by the load-more listener, so the next
                    // load-more asks for the same page again.
                    pageNumber--
                }
            }
        }
    }

    private fun loadQuestions() {
        if (pptId.isNotEmpty()) {
            pptViewModel.queryPageQuestions(pptId, pageNumber)
        }
    }

    /**
     * index is the adapter position passed by the delete listener. If the request fails, the toast
     * shows the server's errMsg, or a fixed fallback text when errMsg is empty.
     */
    fun deleteQuestion(question: PageQuestions, index: Int) {
        lifecycleScope.launchSafely {
            // The loading view closes whether the request answers or throws.
            val response = try {
                SessionManager.apiService.deletePptQuestion(pptId, question.id)
            } finally {
                dismissLoading()
            }
            if (response.isSuc()) {
                questionAdapter.removeItemAt(index)
            } else {
                val tip = response.errMsg.ifEmpty { "删除失败，请稍后再试" }
                toast(tip)
            }
        }
    }

    override fun initData() {

        // The collector is started before any query is issued below.
        lifecycleScope.launchSafely {
            pptViewModel.questionsFlow.collect {
                bindResponse(it)
            }
        }

        //从内存直接获取数据
        pptViewModel.chapterStateFlow.latestValue()?.apply {
            this@PptQuestionFragment.pptId = pptId
            loadQuestions()
        }

        // This runs when the in-memory chapter state gave no id, so the id is taken from the first
        // page emission instead.
        if (pptId.isEmpty()) {
            lifecycleScope.launchSafely {
                pptViewModel.pageFlow.collect { page ->
                    if (pptId.isEmpty()) {
                        pptId = page.id
                        loadQuestions()
                    } else {
                        // This ends this collector once the id is set, so later page emissions do
                        // not reload the list.
                        cancel()//取消协程
                    }
                }
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            srlContainer.setEnableRefresh(false)
            srlContainer.setEnableLoadMore(false)
            srlContainer.setRefreshHeader(ClassicsHeader(context).apply {
                this.setAccentColorId(R.color.refresh_header_accent)
                this.setLastUpdateText("加载更多")
            })
            // Moves to the next page and sends its query, and bindResponse handles the result.
            srlContainer.setOnLoadMoreListener {
                pageNumber++
                loadQuestions()
            }
            srlContainer.setOnRefreshListener {
            }
            vShadow.background = ShapeUtils.createGradient(
                intArrayOf(
                    Color.parseColor("#00000000"),
                    Color.parseColor("#000000"),
                ), GradientDrawable.Orientation.TOP_BOTTOM
            )
            rvQuestion.adapter = questionAdapter
            val linearLayoutManager = LinearLayoutManager(rvQuestion.context)
            // Adapter position 0 is drawn at the bottom, so the last index appears at the top.
            linearLayoutManager.reverseLayout = true
            rvQuestion.layoutManager = linearLayoutManager
            // After any insertion it waits 1.5 s, then scrolls so the last adapter index sits
            // flush at the edge.
            val dataObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (itemCount > 0) {
                        rvQuestion.postDelayed({
                            val lastIndex = questionAdapter.itemCount - 1
                            if (lastIndex >= 0) {
                                (rvQuestion.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                    lastIndex, 0
                                )
                            }
                        }, 1500L)
                    }
                }
            }
            questionAdapter.registerAdapterDataObserver(dataObserver)
            // The adapter is a fragment field and outlives the view, so the observer is removed
            // when the view is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, lifecycleEvent ->
                if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    questionAdapter.unregisterAdapterDataObserver(dataObserver)
                }
            })
            // When logged out, a touch opens the login flow and returns false, and that touch
            // event reaches askController only if login succeeds. When logged in, askController
            // decides whether the touch is consumed.
            flAsk.setOnTouchListener { v, event ->
                if (!UserServiceProvider.isLogin()) {
                    LoginUtil.ensureLogin(requireActivity()) { isLoggedIn, _ ->
                        if (isLoggedIn) {
                            askController.onTouch(v, event)
                        }
                    }
                    false
                } else {
                    askController.onTouch(v, event)
                }
            }
        }
    }

    /**
     * Keeps the ask icon in line with the stored ask mode every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding?.apply {
            if (AppPreferences.pptAskModeIsVoice) {
                val dw = AndroidUtils.getDrawable2(R.drawable.ic_ppt_ask_voice_mode)
                tvAsk.drawables(dw, null, null, null)
            } else {
                val dw = AndroidUtils.getDrawable2(R.drawable.ic_ppt_ask_text_mode)
                tvAsk.drawables(dw, null, null, null)
            }
        }
    }

}
