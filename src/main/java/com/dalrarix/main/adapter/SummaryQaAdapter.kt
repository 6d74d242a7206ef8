/*
 * Shows questions either as plain list rows or as cards whose answers render in a MarkdownView,
 * and AppPreferences.autoQa picks the mode for all rows. A card renders its answer only after its
 * page reports onPageLoaded through the JavaScript bridge, which sets the view's plain tag to
 * true. Both the full bind and the "updateWebview" payload bind check that flag before rendering.
 * Each card view owns one MarkdownHandler, and each bind points it at the current holder so bridge
 * events map back to the question at that holder's adapter position. Expand state lives on the
 * Question as canExpand and isExpand; clickContent toggles it, and bind and attach re-apply it to
 * the view height and the mask.
 */
package com.dalrarix.main.adapter

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.res.ColorRes
import app.res.IdRes
import shape.ShapeUtils
import toast.ToastUtils
import br.tiagohm.markdownview.MarkdownView
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.adapter.SimpleViewHolder
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.databinding.ItemSearchChatBinding
import com.dalrarix.main.databinding.ItemSummaryCardBinding
import com.dalrarix.main.databinding.ItemSummaryListBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.params.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject

/**
 * 智能问答适配器
 * 支持两种模式：
 * 1. 卡片模式 - ItemSummaryCardBinding，包含 MarkdownView 渲染
 * 2. 列表模式 - ItemSummaryListBinding，纯文本 + 渐变色
 */
class SummaryQaAdapter(private val scope: CoroutineScope) :
    HeaderFooterAdapter<Question, ViewBinding>() {


    /**
     * Used only by renderMarkdownView, to turn answer text and citations into the markdown passed
     * to the card.
     */
    private val searchViewModel = SearchViewModel()

    /**
     * The two nullable listeners are called only when set; the two non-null ones default to
     * no-ops.
     */
    var referenceClickListener: ((index: Int, question: Question) -> Unit)? = null
    var explainClickListener: ((JSONObject, WebView, Question) -> Unit)? = null
    var listItemClickListener: (Question) -> Unit = {}
    var arrowClickListener: (Question) -> Unit = {}

    /**
     * The type depends only on the preference at call time, not on the position.
     */
    override fun getItemViewType(position: Int): Int = resolveViewType()

    /**
     * Turns an adapter position into a data index by subtracting the header count; with one
     * header, position 3 maps to data[2]. A result of -1 and any out-of-range index both give
     * null.
     */
    private fun getQuestionAt(position: Int): Question? {
        val dataIndex = position - getHeaderCount()
        if (dataIndex == -1) {
            return null
        }
        return data.getOrNull(dataIndex)
    }

    /**
     * Type 2 inflates a card. Type 0 and every other type inflate a list row.
     */
    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> {
                ItemSummaryListBinding.inflate(layoutInflater, parent, false)
            }
            2 -> {
                ItemSummaryCardBinding.inflate(layoutInflater, parent, false).apply {
                    // 设置背景
                    cardContent.background = ShapeUtils.createShape(AndroidUtils.getColor2(ColorRes.cardBackground), 8.dp())
                    vDeleteBg.background = ShapeUtils.createShape(AndroidUtils.getColor2(ColorRes.deleteBackground), 8.dp())
                    // 初始化 MarkdownView 
                    markdownView.setCss(MarkdownCss(16, true))
                    // Serializes the configured run-code languages to JSON. If any link in the
                    // chain is null, the option falls back to "[]" below.
                    val codeLanguages = AppGlobals.viewModelStore.get(AppViewModel::class.java).upgradeConfig?.extraParam?.runCode
                        ?.let { selectGson(true).toJson(it.languages) }

                    // Options handed to the markdown page before it loads.
                    markdownView.setOptions(
                        mapOf(
                            "CODE_LANGUAGES" to (codeLanguages ?: "[]"),
                            "isAppendEnd" to "true",
                            "isNewSearch" to "true",
                            "isNeedListenBtn" to "false"
                        )
                    )

                    // One handler per card view, exposed to page scripts as "markdownHandler". It
                    // is kept under a keyed tag so that bindCardItem can find it on rebind; the
                    // unkeyed tag stays free for the loaded flag.
                    val handler = MarkdownHandler(markdownView)
                    markdownView.addJavascriptInterface(handler, "markdownHandler")
                    markdownView.setTag(IdRes.markdownHandler, handler)

                    markdownView.webViewClient = LinkOpenWebViewClient()
                }
            }
            else -> {
                ItemSummaryListBinding.inflate(layoutInflater, parent, false)
            }
        }
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, item: Question?, position: Int) {
        if (item == null) return
        when (val binding = holder.binding) {
            is ItemSummaryCardBinding -> {
                // The cast is sound because the binding was just checked to be a card binding.
                bindCardItem(holder as BindingViewHolder<ItemSummaryCardBinding>, item)
            }
            is ItemSummaryListBinding -> {
                bindListItem(binding, item)
            }
        }
    }

    /**
     * Refreshes only the answer-related parts of a card, leaving the title and click listeners
     * alone. Only the first payload is read, and list rows and other payload values are ignored.
     */
    override fun bindItemPayloads(holder: BindingViewHolder<ViewBinding>, item: Question?, position: Int, payloads: MutableList<Any?>) {
        if (item == null) return
        val cardBinding = holder.binding as? ItemSummaryCardBinding ?: return
        if (payloads[0] == "updateWebview") {
            val answerText = item.answer
            // 显示加载动画
            cardBinding.dotLoadingView.setVisible(answerText.isEmpty())

            // The arrow shows once both parentId and conversationId are set, and keeps its space otherwise.
            cardBinding.ivCardArrow.setVisibleOrInvisible(
                !item.parentId.isNullOrEmpty() && !item.conversationId.isNullOrEmpty()
            )
            // 答案结束或已有答案内容时显示 MarkdownView
            cardBinding.markdownView.setVisibleOrInvisible(item.isAnswerEnd || answerText.isNotEmpty())

            // If the page has not loaded yet, nothing renders here; the onPageLoaded event renders
            // the latest answer later.
            if (item.isAnswerEnd || answerText.isNotEmpty()) {
                // 页面加载完成后才渲染答案
                if (cardBinding.markdownView.tag == true) {
                    renderMarkdownView(cardBinding.markdownView, item)
                }
            }
        }
    }

    /**
     * 解析视图类型
     */
    private fun resolveViewType(): Int {
        // A preference of 2 selects cards; any other value selects list rows.
        return if (AppPreferences.autoQa == 2) {
            2
        } else {
            0
        }
    }

    /**
     * Restore the default alpha, scale and delete-mask state so a reused card starts fully
     * visible, at full size and at the height matching its expand state.
     */
    override fun onViewAttachedToWindow(holder: SimpleViewHolder) {
        super.onViewAttachedToWindow(holder)
        val cardBinding = (holder as? BindingViewHolder<*>)?.binding
        if (cardBinding is ItemSummaryCardBinding) {
            cardBinding.root.apply {
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
            }
            cardBinding.flDeleteMask.hide()
            cardBinding.vDeleteBg.alpha = 0f
            // 恢复 MarkdownView 高度
            val question = getQuestionAt(holder.bindingAdapterPosition)
            cardBinding.markdownView.layoutParams = cardBinding.markdownView.layoutParams.apply {
                height = if (question != null && question.canExpand && question.isExpand) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    179.dp() // 默认折叠高度
                }
            }
        }
    }

    /**
     * 绑定卡片项
     */
    private fun bindCardItem(holder: BindingViewHolder<ItemSummaryCardBinding>, item: Question) {
        // Repoints this view's handler at the current holder, so bridge events from a recycled
        // WebView act on the item now bound to it.
        val binding = holder.binding
        val handler = binding.markdownView.getTag(IdRes.markdownHandler) as? MarkdownHandler
        handler?.switchHolder(holder)
        // The listener captures this item, so it is replaced on every bind.
        binding.ivCardArrow.setThrottledClick {
            arrowClickListener(item)
        }
        binding.ivCardArrow.setVisibleOrInvisible(
            !item.parentId.isNullOrEmpty() && !item.conversationId.isNullOrEmpty()
        )

        binding.tvCardTitle.text = item.question
        val answerText = item.answer

        // 显示加载动画
        binding.dotLoadingView.setVisible(answerText.isEmpty())

        // 设置 MarkdownView 可见性
        binding.markdownView.setVisibleOrInvisible(item.isAnswerEnd || answerText.isNotEmpty())
        // 根据答案状态更新 MarkdownView 和遮罩层
        if (item.canExpand) {
            // The "more" mask shows only while an expandable answer is collapsed. For
            // non-expandable answers the height is left as it was.
            binding.vMoreMask.setVisible(!item.isExpand)
            binding.markdownView.layoutParams = binding.markdownView.layoutParams.apply {
                height = if (item.isExpand) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    179.dp()
                }
            }
        } else {
            binding.vMoreMask.hide()
        }
        // 如果答案结束或有答案内容，渲染 WebView
        if (item.isAnswerEnd || answerText.isNotEmpty()) {
            // 页面加载完成后才渲染答案
            if (binding.markdownView.tag == true) {
                renderMarkdownView(binding.markdownView, item)
            }
        }
    }

    /**
     * 绑定列表项
     */
    private fun bindListItem(binding: ItemSummaryListBinding, item: Question) {
        // The listener captures the item and is replaced on every bind.
        binding.root.setThrottledClick {
            listItemClickListener(item)
        }
        binding.tvText.text = item.question
        // Posted so the view has its measured width, which the gradient spans. An "llm" row clears
        // the shader because recycled views may still carry a previous row's gradient.
        binding.tvText.post {
            // 设置渐变色（如果需要）
            if (item.type == "llm") {
                binding.tvText.paint.shader = null
                binding.tvText.invalidate()
            } else {
                applyTextGradient(binding.tvText)
            }
        }
    }

    /**
     * 渲染 MarkdownView
     */
    private fun renderMarkdownView(webView: MarkdownView, item: Question) {
        // An empty, finished answer shows the fallback text. An empty, unfinished one renders as
        // an empty string.
        val answerText = item.answer
        val formattedAnswer = if (answerText.isEmpty()) {
            if (item.isAnswerEnd) {
                "暂未搜索到相关内容"
            } else {
                ""
            }
        } else {
            answerText
        }
        val content = searchViewModel.toMarkdown(formattedAnswer, item.citation, isSummary = true)
        // The end flag lets the page tell whether the answer is still streaming.
        webView.setMarkdown(content, item.isAnswerEnd, false)
    }
    /**
     * 应用文本渐变色
     */
    private fun applyTextGradient(textView: TextView) {
        // Five colors, each paired with the stop at the same index below. CLAMP repeats the end
        // colors beyond the first and last stops.
        val colors = intArrayOf(
            0xff9358f7.toInt(), 0xff7b78f2.toInt(), 0xff6197ee.toInt(), 0xff45b5e9.toInt(), 0xff10d7e2.toInt()
        )
        val positions = floatArrayOf(0.0f, 0.26f, 0.49f, 0.75f, 0.97f)
        val gradient = LinearGradient(
            0f, 0f,
            textView.width.toFloat(), 0f,
            colors, positions,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = gradient
        textView.invalidate()
    }

    /**
     * MarkdownView JavaScript 接口处理类
     */
    inner class MarkdownHandler constructor(private val webView: MarkdownView) {
        /**
         * Replaced on each bind. It is null until the first bind, and bridge events that arrive
         * earlier are dropped after the loaded flag is set.
         */
        private var holder: BindingViewHolder<out ItemSummaryCardBinding>? = null

        fun switchHolder(holder: BindingViewHolder<out  ItemSummaryCardBinding>) {
            this.holder = holder
        }

        /**
         * Bridge methods are not called on the main thread, so the UI work below is posted to the
         * view or launched on Dispatchers.Main.
         */
        @JavascriptInterface
        fun jumpVideoPage(url: String) {
            WebViewActivity.start(webView.context, url, "")
        }

        @JavascriptInterface
        fun postMessage(message: String) {
            LogUtil.debug("MarkdownHandler $message")
            // A message that fails to parse gives null and is ignored.
            val param: BaseH5Param? = runCatching {
                selectGson(true).fromJson(message, BaseH5Param::class.java)
            }.getOrNull()

            if (param == null) return

            // Set at once on the bridge thread, before the holder check, so the page counts as
            // loaded even when no holder is bound yet.
            if (param.type == "onPageLoaded") {
                webView.tag = true
            }

            val holder = holder ?: return
            // Events from a holder with no valid position are dropped.
            val question = getQuestionAt(holder.bindingAdapterPosition) ?: return

            when (param.type) {
                "onReferenceClick" -> {
                    val json = JSONObject(param.value)
                    // A missing index reaches the listener as -1.
                    val index = json.optInt("index", -1)
                    // 在主线程触发引用点击回调
                    webView.post {
                        referenceClickListener?.invoke(index, question)
                    }
                }

                "onIFrameRender" -> {
                    webView.postDelayed(
                        {
                            // 隐藏空视图
                            val binding = holder.binding
                            (binding as? ItemSearchChatBinding)?.emptyView?.hide()
                        }, 1000
                    )
                }

                "onPageLoaded" -> {
                    // 页面加载完成，渲染答案内容
                    webView.post {
                        // Set again on the main thread and followed straight away by a render, so
                        // an answer that arrived before loading shows up now.
                        webView.tag = true
                        renderMarkdownView(webView, question)
                    }
                }

                "onExplainClick" -> {
                    val json = JSONObject(param.value)
                    explainClickListener?.invoke(json, webView, question)
                }

                "onWindowSizeChange" -> {
                    // The page reports a height as text, converted through dp(); a value that does
                    // not parse stores 0.
                    val height = param.value.toFloatOrNull()?.dp() ?: 0
                    question.height = height
                    // Only the mask is updated, from the question's current expand state.
                    scope.launch(Dispatchers.Main) {
                        holder.binding.vMoreMask.setVisible(question.canExpand && !question.isExpand)
                    }
                }

                "onContentRender" -> {
                    // Waits 100 ms after rendering, then asks the page to bind its own
                    // reference-click handlers.
                    webView.postDelayed({
                        // 调用JS函数绑定引用点击处理
                        webView.evaluateJavascript("bindReferenceClickHandler()", null)
                    }, 100)
                }

                "onCopyClick" -> {
                    // Footnote markers are stripped before copying, so the clipboard holds only
                    // the plain answer text.
                    val text = TextHelper.removeFootnoteMarkers(param.value)
                    AndroidUtils.copyToClipboard(AppGlobals.appContext, text)
                    ToastUtils.show("已成功复制到剪贴板")
                }

                "clickContent" -> {
                    // For example, an expandable, collapsed question becomes expanded, the mask
                    // hides and the height becomes WRAP_CONTENT; a second click returns it to 179
                    // dp with the mask shown.
                    scope.launch(Dispatchers.Main) {
                        if (question.canExpand) {
                            question.isExpand = !question.isExpand
                            holder.binding.vMoreMask.setVisible(!question.isExpand)
                            holder.binding.markdownView.layoutParams =
                                holder.binding.markdownView.layoutParams.apply {
                                    height = if (question.isExpand) {
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    } else {
                                        179.dp()
                                    }
                                }
                        } else {
                            holder.binding.vMoreMask.hide()
                        }
                    }
                }
            }
        }
    }

    companion object
}
