/*
 * Runs the question-and-answer chat of a topic screen and the actions offered on its answers.
 * Small top-level classes wrap fragment calls as function objects, which are handed to the adapter
 * and to click and voice handlers, and each one calls back into a TopicChatFragment or its
 * binding. The fragment shares a TopicViewModel with its host: initData renders the view model's
 * messages and reacts to subjectData, while the send button, the voice handler and the stop button
 * feed it. Selections in an answer's WebView come back as JSON carrying selectText, start, end and
 * isDelete, and are turned into explain sheets, searches or underline requests.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.session.SessionManager
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.toJson
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.ui.dialog.PdfExplainDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.dialog.TopicChoosePayDialog
import com.dalrarix.main.ui.dialog.VoiceStreamInputDialog
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.bean.Content
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.UnderlineReq
import com.dalrarix.framework.ext.selectGson
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.FragmentTopicChatBinding
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * Logs the long press on the mic. It is used by calling the object itself, which runs invoke.
 */
object MicLongClickLogger : Function0<Unit> {
    override fun invoke() {
        EventTracker.track("PptQuestionPage-LongClickMicIcon")
    }
}

/**
 * Clears focus from the text field when the cover view is tapped; the view argument is not used.
 */
class KeyboardClickListener(private val binding: FragmentTopicChatBinding) : Function1<View, Unit> {
    override fun invoke(it: View) {
        binding.etText.clearFocusDelayed() // 使用扩展函数清除焦点
    }
}

/**
 * Makes the field visible before focusing it, because resetVoiceState hides it in voice mode.
 */
class FocusInputClickListener(private val binding: FragmentTopicChatBinding) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // 显示输入框并请求焦点
        binding.etText.show() // 使用扩展函数让输入框可见
        binding.etText.requestFocusDelayed()
    }
}

class SearchTextReference(private val fragment: TopicChatFragment) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // 使用 fragment 实例来调用原始的 onSearchText 方法
        fragment.onSearchText(query)
    }
}

/**
 * Passes the adapter's selection JSON, the answer's WebView and its message to the fragment
 * unchanged; LineTextReference does the same for underlining.
 */
class ExplainTextReference(private val fragment: TopicChatFragment) : Function3<JSONObject, WebView, TopicMessage, Unit> {
    override fun invoke(p1: JSONObject, p2: WebView, p3: TopicMessage) {
        fragment.explainText(p1, p2, p3)
    }
}

class LineTextReference(private val fragment: TopicChatFragment) : Function3<JSONObject, WebView, TopicMessage, Unit> {
    override fun invoke(p1: JSONObject, p2: WebView, p3: TopicMessage) {
        fragment.onLineText(p1, p2, p3)
    }
}

/**
 * Sends the raw field text, so surrounding spaces are kept; only blank input is refused, with a
 * toast.
 */
class SendClickListener(private val binding: FragmentTopicChatBinding, private val fragment: TopicChatFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val text = binding.etText.text.toString()
        if (text.trim().isEmpty()) {
            fragment.toast("请先输入想要问的问题")
            return
        }
        fragment.sendMessage(text)
    }
}


/**
 * Handles the voice dialog's result. A short recording switches the stored mode to typing, places
 * any recognized text in the field and then opens the text input. A longer one sends the
 * recognized text directly, and empty text is dropped in both cases.
 */
class VoiceResultHandler(private val fragment: TopicChatFragment) : Function3<Boolean, Boolean, String, Unit> {
    override fun invoke(isRecording: Boolean, isShortDuration: Boolean, text: String) {
        if (isRecording) {
            // 正在录音中，不处理
            return
        }

        // For example, isRecording false, isShortDuration true and text "hi" leave "hi" in the
        // field in keyboard mode, without sending it.
        if (isShortDuration) {
            AppPreferences.setChatAskModeIsVoice(false)
            fragment.resetVoiceState()

            if (text.length > 0) {
                fragment.binding?.etText?.setText(text)
            }

            // The 100 ms delay runs after resetVoiceState has switched the views, so tvInput is
            // visible when its click shows and focuses etText. The binding is read inside the
            // coroutine because the view may be gone by then.
            fragment.lifecycleScope.launch {
                delay(100)
                // 关键：这里从 Fragment 里访问 binding
                fragment.binding?.tvInput?.performClick()
            }
        } else {
            if (text.length > 0) {
                fragment.sendMessage(text)
            }
        }
    }
}

/**
 * The chat about a topic inside another topic screen (the video page's "对话" tab). It shares the
 * host activity's TopicViewModel: questions go out through sendMessage and the answers arrive on
 * messages; citations open the source sheet, selections can be explained or underlined.
 */
class TopicChatFragment : BaseBindingFragment<FragmentTopicChatBinding>() {

    /**
     * Scoped to the activity, so the fragment sees the same messages, topic and subject as the
     * host screen. Lazy so requireActivity runs only once the fragment is attached.
     */
    val chatViewModel: TopicViewModel by lazy {
        ViewModelProvider(requireActivity())[TopicViewModel::class.java]
    }

    /**
     * Lazy, so it is built on first use with the fragment's lifecycleScope.
     */
    private val adapter by lazy { TopicChatAdapter(lifecycleScope) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Each listener holds this fragment and forwards to one of its public methods.
        adapter.linkClickListener = SourceSlideDialogRef(this)
        adapter.explainClickListener = ExplainTextReference(this)
        adapter.lineClickListener = LineTextReference(this)
        adapter.searchClickListener = SearchTextReference(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        binding.ivSend.setThrottledClick(block = SendClickListener(binding, this))
        binding.tvInput.setThrottledClick(block = FocusInputClickListener(binding))
        binding.hideKeyboardView.setThrottledClick(block = KeyboardClickListener(binding))
        // Stops the most recent assistant message in the list; if there is none, nothing happens.
        binding.ivStop.setThrottledClick {
            adapter.data.lastOrNull { it.role == "ASSISTANT" }?.let { chatViewModel.stopMessage(it) }
        }
        // Flips the stored ask mode, then redraws the input area from it.
        binding.ivSendMode.setThrottledClick {
            AppPreferences.setChatAskModeIsVoice(!AppPreferences.isChatAskModeIsVoice)
            resetVoiceState()
        }
        binding.tvHoldSpeak.setThrottledClick {
            VoiceStreamInputDialog.show(childFragmentManager, VoiceResultHandler(this))
        }
        // A long press logs the event and opens the same dialog as a tap. Returning true consumes
        // the press, so no click follows it.
        binding.tvHoldSpeak.setOnLongClickListener {
            MicLongClickLogger()
            VoiceStreamInputDialog.show(childFragmentManager, VoiceResultHandler(this))
            true
        }
        binding.tvSubscribe.setThrottledClick { showPayDialog() }
        binding.tvPaidSubscribe.setThrottledClick { showPayDialog() }
        // Applies the stored ask mode once the views exist.
        resetVoiceState()
    }

    override fun initData() {
        // Two collectors run side by side. One resubmits the whole message list on every change,
        // and the other passes each subject update to SubjectDataCollector.
        lifecycleScope.launch {
            chatViewModel.messages.collect { adapter.submitMessages(it) }
        }
        lifecycleScope.launch {
            chatViewModel.subjectData.collect(SubjectDataCollector(this@TopicChatFragment))
        }
    }

    /** Asks the topic text; while an answer is still being written the question waits. */
    fun sendMessage(text: String) {
        // For example, sending "why?" while an answer is still streaming shows only the toast and
        // leaves the text in the field, because the field is cleared only after this check.
        if (chatViewModel.isGenerating) {
            toast("正在生成中,请稍后")
            return
        }
        binding?.etText?.setText("")
        // Runs StartChatRef with the text in a coroutine on lifecycleScope, so the suspending work
        // does not block the click.
        lifecycleScope.launch(block = { StartChatRef(this@TopicChatFragment).invoke(text) })
    }

    /** Adds the question and an empty answer to the list, then streams the answer into it. */
    suspend fun startChat(query: String) {
        // The question is added first, so the empty answer added next follows it in the list; both
        // objects then go to the view model's sendMessage.
        val userMessage = TopicMessage(role = "USER", content = Content(query, null))
        chatViewModel.addMessage(userMessage)
        val answer = TopicMessage(role = "ASSISTANT")
        chatViewModel.addMessage(answer)
        chatViewModel.sendMessage(query = query, aiMessage = answer, userMessage = userMessage)
        // Scrolls toward itemCount, one past the last index, after sendMessage returns.
        binding?.recyclerView?.smoothScrollToPosition(adapter.itemCount)
    }

    /** Shows the input the ask-mode preference asks for: hold-to-speak or the text field. */
    fun resetVoiceState() {
        // In voice mode, hold-to-speak shows, tvInput and etText are hidden, and the mode button
        // gets the sendModeVoice drawable. In keyboard mode etText is not shown here;
        // FocusInputClickListener shows it.
        val binding = binding ?: return
        val voice = AppPreferences.isChatAskModeIsVoice
        binding.tvHoldSpeak.setVisible(voice)
        binding.tvInput.setVisible(!voice)
        if (voice) binding.etText.hide()
        binding.ivSendMode.background = AndroidUtils.getDrawable2(
            if (voice) DrawableIds.sendModeVoice else DrawableIds.sendModeKeyboard
        )
    }

    /** Searches the selected text within this topic. */
    fun onSearchText(query: String) {
        val activity = activity ?: return
        // The topic id is passed twice: as the language of the knowledge_base query and as
        // Search.Topic.
        MainServiceProvider.toSearchInfo(
            activity,
            searchLauncher,
            Search.Base(query, engineType = "knowledge_base", language = chatViewModel.topicId),
            topic = Search.Topic(chatViewModel.topicId)
        )
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires; the result is ignored.
     */
    private val searchLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { }

    /** Explains the selected text of an answer in the explain sheet. */
    fun explainText(json: JSONObject, webView: WebView, message: TopicMessage) {
        val selectText = json.optString("selectText")
        if (selectText.isEmpty()) return
        // The sheet receives the whole selection JSON as text, together with the topic id.
        PdfExplainDialog.newInstance(selectText, json.toJson(), chatViewModel.topicId)
            .show(childFragmentManager, "PdfExplainDialog")
    }

    /**
     * Underlines (or, with isDelete, clears) the selected range of an answer: the page's body text
     * goes with the range to the server, whose markdown replaces the answer's.
     */
    fun onLineText(json: JSONObject, webView: WebView, message: TopicMessage) {
        val selectText = json.optString("selectText")
        if (selectText.isEmpty()) return
        // Missing offsets become -1 and a missing isDelete becomes false, and these values are
        // sent to the server as they are.
        val start = json.optInt("start", -1)
        val end = json.optInt("end", -1)
        val isDelete = json.optBoolean("isDelete", false)
        // The script's result arrives as a JSON-encoded string, so it is decoded with Gson; a
        // failed decode gives an empty body text instead of an exception.
        webView.evaluateJavascript("getBodyTextWithoutExcludedNodes();") { bodyText ->
            lifecycleScope.launch {
                val html = runCatching { selectGson(true).fromJson(bodyText, String::class.java) }
                    .getOrNull().orEmpty().trim()
                // Uses the stored markdown when it is non-empty, otherwise the plain answer, so a
                // later underline works from the last server result.
                val content = message.markdownContent?.takeIf { it.isNotEmpty() } ?: message.answer
                val response = SessionManager.apiService.underlineMessage(
                    message.conversationId.orEmpty(), message.id,
                    UnderlineReq(start, end, selectText, html, content, isDelete)
                )
                val markdown = response.data
                // On success the new markdown is stored on the message, written to the database,
                // and only that row is redrawn, found by id from the end of the list. A failed or
                // empty response shows only the error message and leaves the message as it was.
                if (response.isSuc() && !markdown.isNullOrEmpty()) {
                    message.markdownContent = markdown
                    AppDatabase.getInstance().topicMessageDao().update(message)
                    adapter.updateItemView(adapter.data.indexOfLast { it.id == message.id })
                } else {
                    toast(response.errMsg)
                }
            }
        }
    }

    /** Scrolls the list so the cited passage of the answer at clickFrom is in view. */
    fun selectReference(refInfo: SearchParams.ReferenceIndexInfo, clickFrom: Int) {
        // The offset is negated so the item moves up by offsetY; for example, offsetY 240 at
        // clickFrom 3 places item 3 with its top 240 px above the list's top edge. Nothing happens
        // if the list has no LinearLayoutManager.
        val layoutManager = binding?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(clickFrom, -refInfo.offsetY.toInt())
    }

    /** A citation link of an answer: web links open in the browser page, "reference://n" the source sheet. */
    fun showSourceSlideDialog(itemIndex: Int, webView: WebView, item: TopicMessage, refText: String) {
        // Any link starting with http, https included, opens in the web page, and handling stops
        // there.
        if (refText.startsWith("http")) {
            activity?.let { com.dalrarix.main.ui.activity.WebViewActivity.start(it, refText, "") }
            return
        }
        val index = refText.removePrefix("reference://").toIntOrNull() ?: return
        // The sheet receives the answer's slide data, shared data that records the clicked row as
        // clickFrom along with the file permission, and a ReferenceClickLambda holding this
        // answer, its row and its WebView.
        SourceSlideDialog.newInstance(
            childFragmentManager,
            index,
            SearchSharedData(
                clickFrom = itemIndex,
                topicName = chatViewModel.topicName,
                isTopicChat = true,
                hasFilePermission = chatViewModel.checkFilePermission { it.canViewFile }
            ),
            true,
            item.slideData,
            ReferenceClickLambda(item, this, itemIndex, webView)
        ) { }
    }

    /**
     * Exposes showLoading to callers outside the fragment.
     */
    fun showLoadingMessage(message: String) = showLoading(message)

    /** Shows the subscribe bar to readers of a paid topic they have not subscribed to. */
    fun updateSubject() {
        val binding = binding ?: return
        // With no subject data yet, permission is null and the normal input bar shows. For
        // example, an unsubscribed chargeable topic, for a reader who is neither owner nor
        // cooperator, shows only the subscribe bar; any one of subscribed, owner or cooperator
        // brings back the input.
        val permission = chatViewModel.subjectData.latestValue()?.data?.permission
        val mustSubscribe = permission != null && permission.chargeable && !permission.subscribed &&
            !permission.owner && !permission.cooperator
        binding.llPaidSubscribe.setVisible(mustSubscribe)
        binding.llSend.setVisible(!mustSubscribe)
    }

    private fun showPayDialog() {
        val activity = activity ?: return
        TopicChoosePayDialog(activity) { index ->
            val payType = if (index == 0) "alipay" else "wxpay"
            lifecycleScope.launch { createOrderCoroutine(payType, activity) }
        }.createAndShow()
    }
}

