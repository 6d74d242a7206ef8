/*
 * Shows one deep-think question as a bottom sheet with two tabs: the answer rendered as Markdown
 * in a web view, and a list of source links. Callers push data through updateData. Until the web
 * view reports a finished page, rendering waits on refreshFlow, which the page-finished callback
 * fills; after that, data renders at once. renderQuestion runs a seconds counter while the answer
 * is empty, sets the Markdown, fills the source list and picks the tab. Dragging the content area
 * resizes it, and releasing it snaps it or dismisses the dialog.
 */
package com.dalrarix.main.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MiscIds
import com.dalrarix.main.adapter.SourceAdapter
import com.dalrarix.main.databinding.DialogDeepThinkQuestionBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.ui.fragment.SearchInfoFragment
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.DeepThinkQuestion
import com.dalrarix.network.params.SearchParams
import coroutine.launchSafely
import app.res.ColorRes
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

/**
 * Both the source list and reference links inside the page call onReferenceClick, and both always
 * pass 0 as the second argument.
 */
class DeepThinkQuestionDialog(
    private val onReferenceClick: ((SearchParams.ReferenceItem, Int) -> Unit)? = null,
) : DialogFragment() {

    companion object {
        val TAG = "DeepThinkQuestionDialog"
    }

    private lateinit var binding: DialogDeepThinkQuestionBinding
    private var updateJob: Job? = null
    private var collectJob: Job? = null
    /**
     * The single replay slot keeps the last page-finished signal, so a collector that starts after
     * the page has loaded still receives it straight away.
     */
    private val refreshFlow = MutableSharedFlow<Boolean>(1)
    /**
     * Comes from the "index" argument and selects which SearchInfoFragment resolves reference
     * links; the tabIndex passed to updateData is a separate value that chooses the visible tab.
     */
    private var tabIndex = 0

    private val adapter = SourceAdapter().apply {
        itemClickListener = { item, _ ->
            onReferenceClick?.invoke(item, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window fills the screen, so taps on the dimmed area land on the root view, and its
        // click listener dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f) // 50% 灰色背景
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no frame, the transparent window background and the layout's own views draw the
        // whole sheet.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDeepThinkQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Releases the web view; the replay cache is then cleared so no stale page-finished signal
        // stays in the flow.
        binding.mvContent.destroy()
        refreshFlow.resetReplayCache()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // A full-screen window makes the root span the screen; its height is the drag limit and
        // the fully expanded size.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // getInt yields 0 when the key is missing, so the first tab's fragment is matched by
            // default.
            tabIndex = getInt("index")
        }

        binding.run {
            // 点击遮罩关闭
            root.setThrottledClick { dismiss() }
            // 状态 TAB
            llStatus.setThrottledClick { switchTab(0) }
            // 来源 TAB
            llSource.setThrottledClick { switchTab(1) }
            // 关闭按钮
            ivClose.setThrottledClick { dismiss() }
            // 设置初始高度
            flContent.layoutParams = flContent.layoutParams.apply {
                // The sheet opens at half the screen height, the same height a release snaps back
                // to in the middle range.
                height = getScreenHeight() / 2
            }
            // 处理拖动事件
            flContent.setOnTouchListener(DragTouchListener(this, this@DeepThinkQuestionDialog))

            mvContent.setCss(MarkdownCss())
            // CODE_LANGUAGES is the JSON of the upgrade config's run-code languages, or "[]" when
            // any part of that chain is null.
            mvContent.setOptions(
                mapOf(
                    "CODE_LANGUAGES" to (AppGlobals.viewModelStore.get(AppViewModel::class.java)
                        .upgradeConfig?.extraParam?.runCode
                        ?.let { selectGson(true).toJson(it.languages) }
                        ?: "[]"),
                    "isAppendEnd" to "false",
                    "shouldAddExtraOptions" to "false",
                )
            )
            mvContent.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Each page finish emits true again, so every active UpdateDataCollector
                    // renders its data once more.
                    lifecycleScope.launchSafely {
                        refreshFlow.emit(true)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Every branch returns true, so the web view never navigates by itself; a null
                    // request is simply ignored.
                    val uri = (request ?: return true).url.toString()
                    if (uri.startsWith("reference://")) {
                        val idx = uri.replace("reference://", "").toIntOrNull() ?: return true
                        val searchInfoFragmentList =
                            parentFragmentManager.fragments.filterIsInstance<SearchInfoFragment>()
                        var fragment: Fragment? = null
                        // Uses the first SearchInfoFragment whose "index" argument equals tabIndex
                        // and reads the current reference list from that fragment's
                        // SearchViewModel.
                        for (item in searchInfoFragmentList) {
                            if (item.arguments?.getInt("index") == tabIndex) {
                                fragment = item
                                break
                            }
                        }
                        if (fragment == null) return true
                        val links = ViewModelProvider(fragment)
                            .get(SearchViewModel::class.java)
                            .referenceListState
                            .value

                        return if (links == null) {
                            true
                        } else {
                            // An index outside the list returns early, so the callback does not
                            // fire.
                            onReferenceClick?.invoke(
                                links.getOrNull(idx) ?: return true,
                                0
                            )
                            true
                        }
                    } else {
                        // Any other link opens in WebViewActivity with an empty title.
                        val context = view?.context ?: return true
                        WebViewActivity.start(context, uri, "")
                        return true
                    }
                }
            })

            rvSources.layoutManager = LinearLayoutManager(rvSources.context)
            rvSources.adapter = adapter

        }

    }

    /**
     * 切换 TAB
     */
    private fun switchTab(
        idx: Int
    ) = binding.apply {
        // Index 0 is the status tab and 1 is the source tab; the text view whose position matches
        // idx gets the selected color.
        val isFirstTab = idx == 0
        listOf(tvStatus, tvSource).forEachIndexed { index, textView ->
            textView.setTextColor(
                AndroidUtils.getColor2(if (index == idx) ColorRes.tabTextSelected else MiscIds.tabTextNormal)
            )
        }
        // The indicators become invisible instead of hidden, so the tab row keeps its layout; the
        // content views swap with setVisible.
        vStatusIndicator.setVisibleOrInvisible(isFirstTab)
        vSourceIndicator.setVisibleOrInvisible(!isFirstTab)
        nsvContent.setVisible(isFirstTab)
        rvSources.setVisible(!isFirstTab)

    }

    /**
     * 手势处理类
     */
    private class DragTouchListener(
        val binding: DialogDeepThinkQuestionBinding,
        val dialog: DeepThinkQuestionDialog
    ) : View.OnTouchListener {
        /**
         * Captured on ACTION_DOWN, so each gesture measures from where the finger first touched.
         */
        private var dragStartY = 0f
        private var dragStartHeight = 0

        override fun onTouch(
            v: View,
            event: MotionEvent
        ): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartY = event.rawY
                    dragStartHeight = binding.flContent.height
                }

                MotionEvent.ACTION_MOVE -> binding.flContent.layoutParams =
                    binding.flContent.layoutParams.apply {
                        // Dragging up adds height. Starting at 1000 with rawY 1500, a move to 1300
                        // gives 1200, capped at the root height.
                        height = (dragStartHeight + dragStartY - event.rawY).toInt()
                            .coerceAtMost(binding.root.height)
                    }
            }

            if (event.action == MotionEvent.ACTION_UP) {
                val currentHeight = binding.flContent.height

                // On a 2000 px screen, heights above 1500 expand to the root height, heights below
                // 900 (2h/2000 < 0.9) dismiss, and 900 to 1500 snap to 1000.
                val targetHeight = if (currentHeight > dialog.getScreenHeight() / 4 * 3) {
                    // 如果高度大于屏幕高度的 3/4，则设置为最大高度
                    binding.root.height
                } else {
                    // 如果高度小于屏幕高度的 0.45，则关闭 Bottom Sheet
                    if ((currentHeight.toFloat() * 2f) / dialog.getScreenHeight() < 0.9) {
                        0
                    } else {
                        dialog.getScreenHeight() / 2
                    }
                }

                if (targetHeight == 0) {
                    dialog.dismiss()
                } else {
                    // 弹到目标高度的动画
                    ValueAnimator.ofInt(currentHeight, targetHeight).apply {
                        // Over 300 ms, each animated integer is written into the layout params, so
                        // the height slides from the release height to the target.
                        duration = 300
                        addUpdateListener { animator ->
                            binding.flContent.layoutParams =
                                binding.flContent.layoutParams.apply {
                                    height = animator.animatedValue as Int
                                }
                        }
                    }.start()
                }
            }

            // Consuming every event stops touches on the content area from reaching the root,
            // whose click dismisses.
            return true
        }

    }

    /**
     * Ignores the emitted value and re-renders the data it captured each time refreshFlow emits.
     */
    private inner class UpdateDataCollector(
        private val question: DeepThinkQuestion,
        private val binding: DialogDeepThinkQuestionBinding,
        private val model: SearchViewModel,
        private val list: List<SearchParams.ReferenceItem>?,
        private val tabIndex: Int
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            renderQuestion(question, binding, model, list, tabIndex)
        }
    }

    private fun renderQuestion(
        question: DeepThinkQuestion,
        binding: DialogDeepThinkQuestionBinding,
        model: SearchViewModel,
        list: List<SearchParams.ReferenceItem>?,
        tabIndex: Int
    ) {
        if (question.answer.isEmpty()) {
            // The null check starts only one timer, however many updates arrive while the answer
            // is still empty; the first of them also clears the page and shows the thinking row.
            if (updateJob == null) {
                updateJob = lifecycleScope.launchSafely {
                    var count = 1
                    while (isActive) {
                        // Shows 1, 2, 3 and so on, advancing about once a second until the job is
                        // cancelled.
                        binding.tvThinking.text = "思考%d秒".format(count)
                        delay(1000)
                        count++
                    }
                }
                // 清空已渲染的内容
                binding.mvContent.evaluateJavascript("render('')", null)

                binding.llThinking.show()
            }

        } else {
            // The first non-empty answer stops the timer and hides the thinking row; later calls
            // find no job and skip this step.
            updateJob?.run {
                cancel()
                updateJob = null
                binding.llThinking.hide()
            }
        }

        // Answer text is combined with the full reference list (empty when null); isFinished is
        // passed through to the view.
        binding.mvContent.setMarkdown(
            model.buildMarkdownWithRefs(
                question.answer,
                list.orEmpty(),
            ),
            question.isFinished,
            false,
        )

        // 过滤掉没有 title 的 item，过滤掉重复的
        val items = question.links
            .filter { !it.title.isNullOrBlank() }
            .distinctBy { it.display?.refer_id }
            .sortedBy { it.display?.refer_id }
        // Links with blank titles are dropped, and the first link for each refer_id is kept,
        // sorted ascending. For example, ids 3, 1, 3 become 1, 3. sortedBy puts a null refer_id
        // first.
        adapter.setData(items)

        // 未指定 tab 时，只有切换到另一个问题才回到状态页
        when (tabIndex) {
            -1 -> if ((binding.nsvContent.tag as? String) != question.id) {
                // With -1, nsvContent.tag holds the id of the last rendered question, so the
                // status tab is forced only when a different question arrives.
                binding.llStatus.performClick()
            }
            1 -> binding.llSource.performClick()
            else -> binding.llStatus.performClick()
        }

        // Records the rendered question for the -1 check on the next call.
        binding.nsvContent.tag = question.id
    }

    private fun getScreenHeight(): Int {
        // Also read by DragTouchListener for its snap thresholds.
        return ScreenUtils.getScreenHeight()
    }

    /**
     * 更新数据
     */
    fun updateData(
        viewModel: SearchViewModel,
        data: DeepThinkQuestion,
        totalLinks: List<SearchParams.ReferenceItem>?,
        tabIndex: Int,
    ) = binding.also {
        // Only the newest call's data may be rendered, so an older collector is dropped.
        collectJob?.cancel()
        collectJob = null
        // 如果页面已经渲染完毕, 则直接更新数据
        if (refreshFlow.latestValue == true) {
            renderQuestion(data, it, viewModel, totalLinks, tabIndex)
        } else {
            // Until the page has finished, each call replaces the previous collector. It stays
            // active for the fragment's lifecycle and re-renders that call's data on every later
            // page-finished signal.
            collectJob = lifecycleScope.launchSafely {
                // A shared flow never completes, so this collect ends only when the next
                // updateData cancels it or the lifecycle scope ends.
                refreshFlow.collect(
                    UpdateDataCollector(
                        question = data,
                        binding = it,
                        model = viewModel,
                        list = totalLinks,
                        tabIndex = tabIndex
                    )
                )
            }
        }
    }

}
