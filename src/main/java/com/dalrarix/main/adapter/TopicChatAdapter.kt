/*
 * RecyclerView adapter that shows a topic chat, choosing one of five layouts per message from its
 * role. Assistant and system rows host a MarkdownView whose page talks back through a
 * ChatInterface registered as "markdownHandler". Markdown is rendered only after the page reports
 * "onPageLoaded", which sets the view's plain tag to true. Until then, binding skips rendering and
 * the load event renders instead. Taps, page events and height changes flow out through the
 * listener properties or are saved to the message and the database. submitMessages diffs new lists
 * by message id, and permission changes reach rows as "permissionChanged" payloads.
 */
package com.dalrarix.main.adapter

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import br.tiagohm.markdownview.MarkdownView
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.BaseH5Param
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.adapter.SimpleViewHolder
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setLongClick
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.truncate
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.LayoutChatSystemMessageBinding
import com.dalrarix.main.databinding.LayoutFileFinishBinding
import com.dalrarix.main.databinding.LayoutFileTitleBinding
import com.dalrarix.main.databinding.LayoutTopicChatBinding
import com.dalrarix.main.databinding.LayoutTopicChatUserBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.bean.MessageStatus
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject
import app.res.IdRes
import app.lifecycle.ScreenUtils
import toast.ToastUtils

/**
 * scope is used only to save a message's page height to the database on the main dispatcher when
 * the page reports a size change.
 */
class TopicChatAdapter(private val scope: CoroutineScope) :
    HeaderFooterAdapter<TopicMessage, ViewBinding>() {

    companion object

    /**
     * Height applied to the spacer below an unfinished answer and to the empty file-title spacer,
     * but only while that spacer's measured height is still 0.
     */
    var emptyViewHeight: Int = 0
    /**
     * Called with the holder's current adapter position, the answer's WebView, the message and the
     * URL whenever the answer page tries to load a URL.
     */
    var linkClickListener: ((Int, WebView, TopicMessage, String) -> Unit)? = null
    /**
     * Both explain and line events hand over the event value parsed as a JSONObject; a value that
     * is not JSON throws inside postMessage and is only logged.
     */
    var explainClickListener: ((JSONObject, WebView, TopicMessage) -> Unit)? = null
    var lineClickListener: ((JSONObject, WebView, TopicMessage) -> Unit)? = null
    var searchClickListener: ((searchTerm: String) -> Unit)? = null
    /**
     * The action strings are "copy", "refresh", "collect", "delete", "share", "more" and
     * "cancelFile" from answer rows, and "questionChange" and "delete" from the question popup.
     */
    var actionListener: ((String, Int, TopicMessage) -> Unit)? = null
    /**
     * Answer rows show the cancel-file button only while this is non-null.
     */
    var fileContent: FileContent? = null
    /**
     * Shared by every row. Once a cancel tap sets it, all cancel buttons stay hidden, and nothing
     * here sets it back to false.
     */
    var fileCancelled = false

    /**
     * Used here only for normalizeMathDelimiters before reference markers are replaced.
     */
    private val searchViewModel = SearchViewModel()
    /**
     * Read at inflation into the page options, at each render, and for the collect button's
     * visibility. Change it through setHasTopicPermission so existing answer rows get refreshed.
     */
    private var hasTopicPermission = true
    private var referenceClickListener: ((SearchParams.ReferenceIndexInfo, Int) -> Unit)? = null
    private var backToBottomListener: ((Boolean) -> Unit)? = null
    private var needLoginListener: (() -> Unit)? = null

    /** A reference marker tapped in an answer: its position info and the item's adapter position. */
    fun setOnReferenceClick(listener: (SearchParams.ReferenceIndexInfo, Int) -> Unit) {
        referenceClickListener = listener
    }

    /** true once the last row has left the screen, false when it is back. */
    fun setOnBackToBottomChange(listener: (Boolean) -> Unit) {
        backToBottomListener = listener
    }

    /** The answer page asks for a login ("needLogin"). */
    fun setOnNeedLogin(listener: () -> Unit) {
        needLoginListener = listener
    }

    /** Links tapped in an answer, as (url, webView, message). */
    fun setOnWebEvent(listener: (String, WebView, TopicMessage) -> Unit) {
        // Replaces any listener set directly on linkClickListener, dropping the position argument
        // and moving the URL first.
        linkClickListener = { _, webView, msg, url -> listener(url, webView, msg) }
    }

    /**
     * A row at the last adapter position coming back into view means the list is at the bottom
     * again, so listeners get false.
     */
    override fun onViewAttachedToWindow(holder: SimpleViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition == itemCount - 1) backToBottomListener?.invoke(false)
    }

    override fun onViewDetachedFromWindow(holder: SimpleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // When that last row leaves the window, listeners get true.
        if (holder.bindingAdapterPosition == itemCount - 1) backToBottomListener?.invoke(true)
    }

    /**
     * Type 2 (system) and every other unknown type (assistant) get identical WebView setup. Code
     * languages come from the app's upgrade config as JSON, or "[]" when there is none. The bridge
     * is kept in a keyed tag so binders can point it at whichever holder the view is recycled
     * into. The plain tag stays free for the page-loaded flag.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding = when (viewType) {
        0 -> LayoutTopicChatUserBinding.inflate(layoutInflater, parent, false)

        2 -> {
            val binding = LayoutChatSystemMessageBinding.inflate(layoutInflater, parent, false)
            val upgradeConfig = AppGlobals.viewModelStore.get(AppViewModel::class.java)
                .upgradeConfig?.extraParam?.runCode
            val languages = upgradeConfig?.let { selectGson(true).toJson(it.languages) }
            val initMap = mapOf(
                "isAppendEnd" to "true",
                "isNeedListenBtn" to "false",
                "shouldAddExtraOptions" to "true",
                "isTopic" to "true",
                "hasTopicPermission" to hasTopicPermission.toString(),
                "CODE_LANGUAGES" to (languages ?: "[]")
            )

            binding.markdownView.setCss(MarkdownCss())
            binding.markdownView.setOptions(initMap)
            val webViewInterface = ChatInterface(binding.markdownView)
            binding.markdownView.addJavascriptInterface(webViewInterface, "markdownHandler")
            binding.markdownView.setTag(IdRes.chatInterfaceTag, webViewInterface)

            binding
        }

        3 -> LayoutFileTitleBinding.inflate(layoutInflater, parent, false)

        4 -> LayoutFileFinishBinding.inflate(layoutInflater, parent, false)

        else -> {
            val binding = LayoutTopicChatBinding.inflate(layoutInflater, parent, false)
            val upgradeConfig = AppGlobals.viewModelStore.get(AppViewModel::class.java)
                .upgradeConfig?.extraParam?.runCode
            val languages = upgradeConfig?.let { selectGson(true).toJson(it.languages) }
            val initMap = mapOf(
                "isAppendEnd" to "true",
                "isNeedListenBtn" to "false",
                "shouldAddExtraOptions" to "true",
                "isTopic" to "true",
                "hasTopicPermission" to hasTopicPermission.toString(),
                "CODE_LANGUAGES" to (languages ?: "[]")
            )

            binding.markdownView.setCss(MarkdownCss())
            binding.markdownView.setOptions(initMap)
            val webViewInterface = ChatInterface(binding.markdownView)
            binding.markdownView.addJavascriptInterface(webViewInterface, "markdownHandler")
            binding.markdownView.setTag(IdRes.chatInterfaceTag, webViewInterface)

            binding
        }
    }

    /**
     * A null item or any role not listed, "ASSISTANT" included, maps to type 1 and so to the
     * assistant layout.
     */
    override fun getDataItemViewType(position: Int): Int =
        when (getItem(position)?.role) {
            "USER" -> 0
            "SYSTEM" -> 2
            "FILE_TITLE" -> 3
            "FILE_FINISH" -> 4
            else -> 1
        }

    override fun bindItem(
        holder: BindingViewHolder<ViewBinding>,
        item: TopicMessage?,
        position: Int
    ) {
        // Null placeholders leave the recycled view as it was.
        item ?: return
        when (val binding = holder.binding) {
            is LayoutTopicChatUserBinding -> bindUserMessage(binding, item, position)
            is LayoutChatSystemMessageBinding -> bindSystemMessage(
                holder as BindingViewHolder<LayoutChatSystemMessageBinding>,
                item,
                position
            )

            is LayoutTopicChatBinding -> bindTopicChat(
                holder as BindingViewHolder<LayoutTopicChatBinding>,
                item,
                position
            )

            is LayoutFileTitleBinding -> bindFileTitle(
                holder as BindingViewHolder<LayoutFileTitleBinding>,
                item,
                position
            )

            is LayoutFileFinishBinding -> bindFileFinish(binding, item, position)
        }
    }

    /**
     * Only the first payload is read, and only answer and file-title rows react to it; other
     * bindings and unknown payload strings change nothing.
     */
    override fun bindItemPayloads(
        holder: BindingViewHolder<ViewBinding>,
        item: TopicMessage?,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        when (val binding = holder.binding) {
            is LayoutTopicChatBinding -> {
                when (val payload = payloads.getOrNull(0)) {
                    "favorite", "unfavorite" -> {
                        // Ends the collect loading state started by "favoriteLoading", then picks
                        // the icon: "favorite" shows the collected icon, "unfavorite" the plain
                        // one.
                        binding.pbCollect.hide()
                        binding.ivChatCollect.show()
                        binding.ivChatCollect.setImageResource(if (payload == "favorite") DrawableIds.icChatCollected else DrawableIds.icChatCollect)
                    }

                    "hide_more" -> {
                        binding.tvCancelFile.hide()
                        binding.llChatMore.hide()
                    }

                    "hide_cancel" -> binding.tvCancelFile.hide()
                    "favoriteLoading" -> {
                        binding.pbCollect.show()
                        binding.ivChatCollect.hide()
                    }

                    "permissionChanged" -> binding.flChatCollect.setVisible(hasTopicPermission)
                }
            }

            is LayoutFileTitleBinding -> {
                when (val payload = payloads.getOrNull(0)) {
                    "hide_title" -> {
                        // Clearing the flag on the message keeps the spacer hidden when the row is
                        // later fully rebound.
                        item?.showEmptyFileTitle = false
                        binding.viewEmptyTitle.hide()
                    }
                }
            }
        }
    }

    private fun bindUserMessage(
        binding: LayoutTopicChatUserBinding,
        item: TopicMessage,
        position: Int
    ) {
        val question = item.content?.text.orEmpty()
        binding.tvQuestion.text = question
        // 长按弹出菜单
        binding.tvQuestion.setLongClick {
            showMorePopup(binding.tvQuestion, position, item)
            true
        }
    }

    private fun bindSystemMessage(
        holder: BindingViewHolder<LayoutChatSystemMessageBinding>,
        item: TopicMessage,
        position: Int
    ) {
        val binding = holder.binding
        val answer = item.content?.text.orEmpty()
        val hasAnswer = answer.isNotEmpty()
        binding.markdownView.setVisible(hasAnswer)

        // Repointing the bridge at this holder makes page events resolve to the message now bound,
        // not the one the recycled view showed before.
        val webViewInterface = binding.markdownView.getTag(IdRes.chatInterfaceTag) as? ChatInterface
        webViewInterface?.bindHolder(holder)

        if (hasAnswer) {
            // The tag becomes true only once the page has loaded. Before that, the "onPageLoaded"
            // event does the rendering itself.
            val renderFinished = binding.markdownView.tag as? Boolean == true
            if (renderFinished) {
                renderMarkdown(binding.markdownView, item)
            }
        }
    }

    private fun bindTopicChat(
        holder: BindingViewHolder<LayoutTopicChatBinding>,
        item: TopicMessage,
        position: Int
    ) {
        val binding = holder.binding

        // markdownView 设置高度
        val lp = binding.markdownView.layoutParams
        // finalHtmlHeight is the height the page last reported, in pixels. A value of 0 means none
        // is stored yet, so the view starts at full screen height until "onContentRender" switches
        // it to wrap content.
        lp.height = when (val height = item.finalHtmlHeight) {
            0 -> ScreenUtils.getScreenHeight()
            else -> height
        }

        val tag = binding.markdownView.getTag(IdRes.chatInterfaceTag)
        val webViewInterface = tag as? ChatInterface
        webViewInterface?.bindHolder(holder)

        // A non-empty articleId marks the answer as already collected.
        binding.ivChatCollect.setImageResource(if (item.articleId.isNullOrEmpty()) DrawableIds.icChatCollect else DrawableIds.icChatCollected)

        // Each action uses the position from this bind but looks the message up again by the
        // holder's current adapter position. If that lookup gives null, the listener is not
        // called.
        binding.ivChatCopy.setThrottledClick {
            actionListener?.invoke("copy", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }
        binding.ivChatRefresh.setThrottledClick {
            actionListener?.invoke("refresh", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }
        binding.flChatCollect.setVisible(hasTopicPermission)
        binding.ivChatCollect.setThrottledClick {
            actionListener?.invoke("collect", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }
        binding.ivChatDelete.setThrottledClick {
            actionListener?.invoke("delete", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }
        binding.ivChatShare.setThrottledClick {
            actionListener?.invoke("share", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }
        binding.ivChatMore.setThrottledClick {
            actionListener?.invoke("more", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }
        // The flag is set and the button hidden before the lookup, so a failed lookup still hides
        // the button without notifying the listener.
        binding.tvCancelFile.setThrottledClick {
            fileCancelled = true
            binding.tvCancelFile.hide()
            actionListener?.invoke("cancelFile", position, findMessage(holder.adapterPosition) ?: return@setThrottledClick)
        }

        // Only the first bind of a fresh view sets the height; after layout the measured height is
        // no longer 0.
        if (binding.emptyView.height == 0) {
            binding.emptyView.layoutParams = binding.emptyView.layoutParams.apply { height = emptyViewHeight }
        }
        // The spacer stays until the answer ends.
        binding.emptyView.setVisible(!item.isAnswerEnd)
        // The notice shows for a user stop or an ERROR status. The text depends only on isStoped,
        // so a stop takes priority over an error.
        binding.tvStoped.setVisible(item.isStoped || item.status == MessageStatus.ERROR.status)
        if (item.isStoped) binding.tvStoped.text = "您已主动终止" else binding.tvStoped.text =
            "抱歉，出了一点问题。"

        val answer = item.answer
        val hasAnswer = answer.isNotEmpty()

        // 控制视图显示隐藏
        binding.markdownView.setVisible(item.status == MessageStatus.FINISHED.status || hasAnswer)
        binding.tvResponse.text = item.responseText
        binding.tvResponse.setVisible(item.responseText.isNotEmpty() && binding.markdownView.isGone() && binding.tvStoped.isGone())
        binding.dotLoadingView.setVisible(binding.markdownView.isGone() && binding.tvStoped.isGone() && binding.tvResponse.isGone())

        // A new client is built on every bind so its lookup uses this holder. Returning true for
        // every request keeps the WebView from navigating by itself; each URL is only passed on to
        // linkClickListener.
        val viewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let { req ->
                    val msg = findMessage(holder.adapterPosition) ?: return@let
                    // 重定向链接
                    this@TopicChatAdapter.linkClickListener?.invoke(
                        holder.adapterPosition,
                        binding.markdownView,
                        msg,
                        req.url.toString()
                    )
                }
                return true
            }
        }
        binding.markdownView.webViewClient = viewClient
        // A stopped or finished message is rendered even when its answer is empty, so
        // renderMarkdown can show the empty or no-results text.
        if (hasAnswer || item.isStoped || item.status == MessageStatus.FINISHED.status) {
            // 页面加载完成后才渲染
            val renderFinished = binding.markdownView.tag as? Boolean == true
            if (renderFinished) {
                renderMarkdown(binding.markdownView, item)
            }
        }
        // The more panel and cancel button appear only after the answer ends and the message
        // allows the panel. Cancel also needs fileContent and no earlier cancel tap.
        binding.llChatMore.setVisible(item.isAnswerEnd && item.showMorePanel)
        binding.tvCancelFile.setVisible(item.isAnswerEnd && item.showMorePanel && fileContent != null && !fileCancelled)
    }

    fun extractFileId(url: String): String? {
        return Regex("/file/(\\d+)").find(url)?.groupValues?.get(1)
    }

    private fun replaceReferences(
        answer: String,
        referenceList: List<SearchParams.ReferenceItem>
    ): String {
        var referenceIndex = 0
        val replacedString = answer.let { searchViewModel.normalizeMathDelimiters(it) }
            .replace(Regex("""\[\[(.*?)]]""")) { matchResult ->
                if (referenceIndex in referenceList.indices) {
                    val isEmptyId = referenceList[referenceIndex].id.isEmpty()
                    val replacement = if (isEmptyId) {
                        referenceIndex++
                        ""
                    } else if (referenceList[referenceIndex].isVideoSource) {
                        "<a href='reference://${referenceIndex++}' class='reference chat-reference offset-ignore' style='user-select: none;'>" +
                                "<img src='file:///android_asset/icon/icon_video_topic.svg' " +
                                "style='vertical-align: middle; margin-right: 3px;'/>" +
                                "${matchResult.groupValues[1]}</a>"
                    } else {
                        "<a href='reference://${referenceIndex++}' class='reference chat-reference offset-ignore' style='user-select: none;'>" +
                                "${matchResult.groupValues[1]}</a>"
                    }
                    replacement
                } else {
                    matchResult.groupValues[0]
                }
            }
        return replacedString
    }

    /**
     * When markdownContent contains zero-width non-joiners, TextHelper.highlightTopics builds the
     * transformed text; otherwise the text is copied unchanged. A null markdownContent leaves
     * markdownContentTrans as it was.
     */
    fun renderMarkdown(webView: MarkdownView, item: TopicMessage) {
        val markdownContent = item.markdownContent
        if (markdownContent != null) {
            if (markdownContent.contains("\u200C")) {
                // 使用正则表达式查找所有被零宽非连接符（ZWNJ）包裹的内容
                Log.d("WebViewText bind", "包含零宽非连接符 (ZWNJ)")
                // These matches are only logged; the transformation is done by highlightTopics
                // below.
                Regex("\u200C(.*?)\u200C").findAll(markdownContent).forEachIndexed { index, match ->
                    Log.d("WebViewText bind", "第${index + 1}段ZWNJ包裹内容: ${match.groupValues[1]}")
                }
                item.markdownContentTrans = TextHelper.highlightTopics(markdownContent)
            } else {
                item.markdownContentTrans = item.markdownContent
                Log.d("WebViewText bind", "不包含 ZWNJ")
            }
        }
        LogUtil.debug("markdownContentTrans : ${item.markdownContentTrans}")

        // WebView 脚本参数
        val initMap = mapOf("hasTopicPermission" to hasTopicPermission.toString())
        // System messages show their raw content text with no reference replacement. Others use
        // the transformed markdown when non-empty, otherwise answer, with citation markers
        // replaced.
        val answer: String = when {
            item.role == "SYSTEM" -> item.content?.text.orEmpty()

            else -> replaceReferences(
                item.markdownContentTrans.takeIf { !it.isNullOrEmpty() } ?: item.answer,
                item.citation ?: emptyList(),
            )
        }
        // An empty result for a FINISHED message becomes the no-results notice; for any other
        // status it stays empty.
        val finalAnswer = answer.ifEmpty { if (item.status == MessageStatus.FINISHED.status) "未搜索到相关内容" else "" }
        webView.setMarkdown(finalAnswer, item.isAnswerEnd, false, initMap)
    }

    /**
     * Rows match by id. The old list is captured before setData so the diff compares old against
     * new, and setData runs before dispatching so rebinds read the new list.
     */
    fun submitMessages(messages: List<TopicMessage>) {
        val oldList = getData()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = messages.size

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return oldList[oldItemPosition].id == messages[newItemPosition].id
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = messages[newItemPosition]
                // DiffUtil calls this only for pairs whose ids match, so each kept message takes
                // over state from its old instance before the four fields are compared. Any
                // difference triggers a full rebind with no payload.
                newItem.copySomethingFrom(oldItem)
                return oldItem.answer == newItem.answer &&
                        oldItem.articleId == newItem.articleId &&
                        oldItem.status == newItem.status &&
                        oldItem.markdownContent == newItem.markdownContent
            }
        })
        setData(messages, true)
        result.dispatchUpdatesTo(getDataObserver())
    }

    /**
     * Repeating the current value does nothing. Only rows whose role is exactly "ASSISTANT" get
     * the payload, and it touches only the collect button's visibility.
     */
    fun setHasTopicPermission(value: Boolean) {
        if (hasTopicPermission != value) {
            hasTopicPermission = value
            // 通知所有 assistant item 更新权限状态
            getData().forEachIndexed { index, msg ->
                if (msg.role == "ASSISTANT") {
                    updateItemView(index, "permissionChanged")
                }
            }
        }
    }

    /**
     * The popup is 58dp tall with a transparent background, and it is focusable with outside
     * touches enabled, so a tap outside closes it. Each option closes it after acting.
     */
    private fun showMorePopup(view: View, position: Int, item: TopicMessage) {
        val popupView =
            LayoutInflater.from(view.context).inflate(LayoutIds.layoutMorePopup, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            AndroidUtils.dpToPx(58f),
            true,
        ).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(0))
        }

        popupView.findViewById<TextView>(ViewIds.viewCopy).setOnClickListener {
            // Footnote markers are stripped from the question before copying.
            AndroidUtils.copyToClipboard(AppGlobals.appContext, TextHelper.removeFootnoteMarkers(item.content?.text.orEmpty()))
            ToastUtils.show("已成功复制到剪贴板")
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(ViewIds.viewQuestionChange)
            .setOnClickListener {
                actionListener?.invoke("questionChange", position, item)
                popupWindow.dismiss()
            }
        popupView.findViewById<TextView>(ViewIds.viewDelete).setOnClickListener {
            actionListener?.invoke("delete", position, item)
            popupWindow.dismiss()
        }

        // Drops 10dp below the long-pressed question text with no horizontal offset.
        popupWindow.showAsDropDown(view, 0.dp(), 10.dp())
    }

    // 文件标题
    private fun bindFileTitle(
        holder: BindingViewHolder<LayoutFileTitleBinding>,
        item: TopicMessage,
        position: Int,
    ) {
        // Same first-bind sizing rule as the answer spacer, using emptyViewHeight.
        if (holder.binding.viewEmptyTitle.height == 0) {
            holder.binding.viewEmptyTitle.layoutParams = holder.binding.viewEmptyTitle.layoutParams.apply { height = emptyViewHeight }
        }
        // The spacer shows only when this row is the last data item and the message still asks for
        // it; a "hide_title" payload clears that request.
        holder.binding.viewEmptyTitle.setVisible(position == getData().size - 1 && item.showEmptyFileTitle)
        // The title wraps responseText cut by truncate(12).
        holder.binding.tvFileTitle.text = "——与“${item.responseText.truncate(12)}”对话——"
    }

    // 文件结束
    private fun bindFileFinish(
        binding: LayoutFileFinishBinding,
        item: TopicMessage,
        position: Int,
    ) {}

    inner class ChatInterface(
        private val webView: MarkdownView
    ) {
        var holder: BindingViewHolder<out ViewBinding>? = null

        fun bindHolder(holder: BindingViewHolder<out ViewBinding>) {
            this.holder = holder
        }

        @JavascriptInterface
        fun jumpVideoPage(url: String) {
            WebViewActivity.start(webView.context, url, "")
        }

        @JavascriptInterface
        fun postMessage(message: String) {
            runCatching {
                LogUtil.debug("ChatInterface $message")
                // Messages are JSON with a type and a value; anything Gson cannot parse is dropped
                // silently.
                val webViewEvent = runCatching { selectGson(true).fromJson(message, BaseH5Param::class.java) }.getOrNull() ?: return
                if (webViewEvent.type == "onPageLoaded") {
                    // Set before the holder check, so a page that loads before any bind is still
                    // marked ready for the next bind.
                    webView.tag = true
                }
                // Events are dropped until a holder is bound, and also when the holder's position
                // no longer maps to a message.
                val currentHolder = holder ?: return
                val item = findMessage(currentHolder.adapterPosition)
                    ?: return
                when (webViewEvent.type) {
                    "onLineClick" -> {
                        val json = JSONObject(webViewEvent.value)
                        lineClickListener?.invoke(
                            json,
                            webView,
                            item,
                        )
                    }

                    "onExplainClick" -> {
                        val json = JSONObject(webViewEvent.value)
                        explainClickListener?.invoke(
                            json,
                            webView,
                            item,
                        )
                    }

                    "onSearchClick" ->
                        searchClickListener?.invoke(webViewEvent.value)

                    "onReferenceClick" -> {
                        // A missing index defaults to -1, and getOrNull ignores it and any index
                        // past referencePosList; that list is filled by
                        // "returnExplainAndReferenceList".
                        val index = JSONObject(webViewEvent.value).optInt("index", -1)
                        item.referencePosList.getOrNull(index)?.let { info ->
                            webView.post { referenceClickListener?.invoke(info, currentHolder.adapterPosition) }
                        }
                    }

                    "needLogin" -> webView.post { needLoginListener?.invoke() }

                    // 保存网页高度
                    "onWindowSizeChange" -> {
                        // The value is read as a float and converted with dp(); text that is not a
                        // number stores 0, which the next bind treats as full screen height. The
                        // stored height is what bindTopicChat applies before the page loads again.
                        val newHeight = webViewEvent.value.toFloatOrNull()?.dp() ?: 0
                        scope.launch(Dispatchers.Main) {
                            item.finalHtmlHeight = newHeight
                            AppDatabase.getInstance().topicMessageDao().update(item)
                            webView.evaluateJavascript("fillExplain([])", null)
                        }
                    }

                    "onContentRender" -> {
                        // After a 100 ms delay the explain list is reset and the view is set to
                        // wrap its content, ending the fixed height applied at bind.
                        webView.postDelayed({
                            webView.evaluateJavascript("fillExplain([])", null)
                            // 高度改为 WRAP_CONTENT，随内容自适应
                            if (webView.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                                webView.layoutParams = webView.layoutParams.apply {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                        }, 100)
                    }

                    "onPageLoaded" ->
                        webView.post {
                            webView.tag = true
                            renderMarkdown(webView, item)
                        }

                    "returnExplainAndReferenceList" -> {
                        // The page's list replaces the message's reference positions as a whole
                        // before assembleSlideData runs on them.
                        val listType =
                            object : TypeToken<List<SearchParams.ReferenceIndexInfo>>() {}.type
                        val explanations: List<SearchParams.ReferenceIndexInfo> =
                            selectGson(true).fromJson(webViewEvent.value, listType)
                        item.referencePosList.clear()
                        item.referencePosList.addAll(explanations)
                        item.assembleSlideData()
                    }

                    "onCopyClick" -> {
                        // Same footnote stripping as the question copy.
                        AndroidUtils.copyToClipboard(AppGlobals.appContext, TextHelper.removeFootnoteMarkers(webViewEvent.value))
                        ToastUtils.show("已成功复制到剪贴板")
                    }
                }
            }.onFailure { e ->
                LogUtil.error("ChatInterface error", e)
            }
        }

        @JavascriptInterface
        fun showImage(url: String, urlListJson: String) {
            LogUtil.debug("ChatInterface showImage url:$url")
            val fileId = extractFileId(url)
            val currentHolder = holder ?: return
            val item = findMessage(currentHolder.adapterPosition)
                ?: return

            val image = item.content?.stages?.getOrNull(0)?.extra?.images?.firstOrNull { it.file_meta?._id == fileId } ?: return
            PdfLauncher.openReferencePdf(webView.context, "", image)
        }
    }

    /**
     * Turns an adapter position into a data index by removing headers, e.g. with one header,
     * position 4 gives data[3] and position 0 gives index -1 and null. Positions past the list
     * also give null through getOrNull.
     */
    private fun findMessage(position: Int): TopicMessage? {
        val index = position - getHeaderCount()
        return if (index == -1) null else getData().getOrNull(index)
    }

}
