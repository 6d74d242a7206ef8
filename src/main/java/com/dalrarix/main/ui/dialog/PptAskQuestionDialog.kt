/*
 * Shows a full-screen dialog where the learner asks questions about the current lesson, either by
 * typing or by holding a button to record voice, and hears the answer read aloud. When the view is
 * created, the lesson's own playback is paused. Each question goes through askQuestion, which
 * opens a fresh PptWebSocket and starts the search. Streamed answer text from searchViewModel
 * becomes PptSentence entries in the shared pptViewModel.sentenceList. Those sentences are sent
 * over the socket for speech, and the returned voice is played by this dialog's audioPlayer. The
 * whole markdown answer is rendered into the adapter row at questionCount - 1, and onDestroyView
 * tears all of this down and may resume the lesson.
 */
package com.dalrarix.main.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.tiagohm.markdownview.MarkdownView
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptListAudioPlayer
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.SimpleAudioPlayer
import com.dalrarix.common.view.ShimmerLayout
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.textChangeFlow
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.R
import com.dalrarix.main.adapter.PptQaAdapter
import com.dalrarix.main.databinding.DialogPptAskQuestionBinding
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.VibrationHelper
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.base.PptAction
import com.dalrarix.network.base.PptWebSocket
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.PptQa
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import log.LogUtil
import toast.ToastUtils
import unnamed.WindowUtils

class PptAskQuestionDialog : DialogFragment() {

    /**
     * Created with no capacity argument, so each send waits for the loop in onViewCreated to
     * receive it; that loop passes the events to clAsk, and onDestroyView closes the channel to
     * end it.
     */
    private val touchEventChannel = Channel<MotionEvent>()
    /**
     * Looked up from AppGlobals.activityViewModelStore with PptUtils.selectedArea, so the sentence
     * list, loading flow and playback calls here act on state held outside this fragment.
     */
    private val pptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }
    /**
     * Scoped to this fragment; its progressFlow, textLiveData, titleListLiveData and
     * visibleLiveData drive the answer UI wired up in onViewCreated.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }
    /**
     * Time of the last accepted ACTION_DOWN in onVoiceTouch; any press within 500 ms of it is
     * ignored.
     */
    var lastClickTime = 0L
    private var voiceAnimator: ValueAnimator? = null
    private var voiceRecorder: PptVoiceStreamInputDialog? = null

    // 声音是否可用
    private var pptVoiceAvailable = pptViewModel.isVoiceAvailable.let { isAlreadyAvailable ->
        if (isAlreadyAvailable) true else pptViewModel.audioPlayer?.isPlaying == true
    }

    private var voiceMode = AppPreferences.isPptQuestionQuiet

    /**
     * The dialog's own answer player, built in onViewCreated. It is stopped whenever a new
     * question or press starts and released in onDestroyView.
     */
    private var audioPlayer: PptListAudioPlayer? = null
    /**
     * One socket per question: askQuestion disconnects the previous one before replacing it, and
     * both the player listener and the progressFlow observer send speech requests through
     * whichever is current.
     */
    private var streamSession: PptWebSocket? = null
    /**
     * Number of question rows; questionCount - 1 is the adapter position every observer updates.
     * Example: after two questions it is 2, so answer updates go to row 1.
     */
    private var questionCount = 0

    //是否无录音权限
    private var noPermissionFlag = false
    private lateinit var pptQADialogAdapter: PptQaAdapter
    private lateinit var binding: DialogPptAskQuestionBinding
    /**
     * Set while the ask button is being touched and cleared by askQuestion; while set, the socket
     * callback does not start playback.
     */
    var touchHandled = false
    /**
     * Set when an answer finishes (visibleLiveData) and cleared when the next question is asked.
     */
    var voiceInputActive = false
    /**
     * Given by the companion show; called with (false, false, "finish") on switching to voice
     * mode, when an answer ends, and when the recorder falls back to text input.
     */
    private var resultCallback: ((Boolean, Boolean, String) -> Unit)? = null
    private lateinit var fm: FragmentManager

    /**
     * Touch listener of clAsk in voice mode: stops any answer being read before handing the
     * gesture to onVoiceTouch, so pressing to record cuts playback off at once.
     */
    private fun onAskTouch(view: View, event: MotionEvent): Boolean {
        touchHandled = true
        audioPlayer?.stopPlayback()
        return onVoiceTouch(view, event)
    }

    /**
     * Clears the shared sentence list and replaces the socket before calling searchByIdAndPpt.
     * This way the sentences of the new answer are numbered from 0 and their speech requests go
     * over the new session.
     */
    private fun askQuestion(question: String) {
        voiceInputActive = false
        touchHandled = false
        binding.clAsk.hide()
        binding.clIKnow.hide()
        binding.vVoiceBg.show()
        // Null when chapterStateFlow has no value yet; the null is passed on as pptId.
        val chapterId = pptViewModel.chapterStateFlow.latestValue?.pptId
        val params = SearchParams.SearchIDParams(
            question = question, engineType = null, groupId = "", mode = "web", searchType = "all",
            scholarSearchDomain = "", pptId = chapterId
        )
        searchViewModel.run {
            SearchQuotaManager.setSearchFrom("PptQuestion")
            pptViewModel.sentenceList.clear()
            audioPlayer?.stopPlayback()
            streamSession?.disconnect()
            // The callback gets a synthesized voice and attaches it to the sentence with the same
            // text. With duplicate texts, only the first match gets the voice.
            streamSession = PptWebSocket(
                pptViewModel.pptId, pptViewModel.pptId + "-qa"
            ) { pptVoice ->
                val voiceText = pptVoice.sentenceText
                // Voices with empty sentence text are dropped.
                if (voiceText.isNotEmpty()) {
                    pptViewModel.sentenceList.find { it.text == voiceText }?.let { sentence ->
                        sentence.voice = pptVoice
                        // Playback is only started from here when a player exists, is neither
                        // playing nor ready, and the ask button is not being touched; otherwise
                        // the voice is only stored on the sentence.
                        lifecycleScope.launch(Dispatchers.Main) {
                            val player = audioPlayer
                            if (player == null || player.isPlaying || player.isReady
                                || touchHandled
                            ) return@launch
                            player.playSentence(sentence)
                        }
                    }
                }
            }
            searchByIdAndPpt(params)
        }
    }

    /**
     * Lets another view route its touches into the ask button; once onDestroyView has closed the
     * channel, events are no longer sent.
     */
    fun forwardTouchEvent(e: MotionEvent) {
        lifecycleScope.launch { if (!touchEventChannel.isClosedForSend) touchEventChannel.send(e) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pptQADialogAdapter = PptQaAdapter()
        audioPlayer = PptListAudioPlayer(
            pptViewModel,
            object : SimpleAudioPlayer.PlayerListener() {
                // Reports Play for the sentence now starting, then requests speech for the next
                // two sentences if not yet sent. Example: index 4 starts, so indexes 5 and 6 are
                // checked, and any past the end of the list are skipped. hasSent keeps this and
                // the progressFlow observer from requesting a sentence twice.
                override fun onSentenceStart(sentence: PptSentence) {
                    super.onSentenceStart(sentence)
                    streamSession?.sendAction(
                        PptAction.Play,
                        sentence.pageId,
                        sentence.pageIndex,
                        sentenceIndex = sentence.id
                    )
                    val currentIndex = sentence.index
                    (currentIndex + 1 until currentIndex + 3).forEach {
                        val next = pptViewModel.sentenceList.getOrNull(it) ?: return@forEach
                        if (!next.hasSent) {
                            streamSession?.sendAction(
                                PptAction.Normal,
                                next.pageId,
                                next.pageIndex,
                                sentenceText = next.text,
                                sentenceIndex = next.index,
                                speechSpeedRatio = PptUtils.pendingChapterSetting
                            )
                            next.hasSent = true
                        }
                    }
                }
            }
        )

        // Recomputed before trackPlayToggle pauses the lesson, so it records whether lesson audio
        // was live on opening; onDestroyView uses it to decide on resuming.
        pptVoiceAvailable =
            pptViewModel.isVoiceAvailable || pptViewModel.audioPlayer?.isPlaying == true

        // The pending chapter speed sets the answer player's speed and is also sent as
        // speechSpeedRatio with every speech request.
        PptUtils.pendingChapterSetting?.let { setting ->
            audioPlayer?.setSpeed(setting.getVoiceSpeedFloat())
        }
        //执行自动暂停，和记录
        trackPlayToggle()

        // Runs after audioPlayer exists, so the stored mute choice reaches its volume.
        updateVoiceIcon()

        binding.run {

            // In text mode the input bar opens at once; fillQuestionText("") leaves questionCount
            // at 0 and only focuses the box.
            if (!AppPreferences.pptAskModeIsVoice) {
                fillQuestionText("")
            }
            updateAskLayout()

            // 结果流滑动视图
            binding.recyclerView.run {
                // scrollToLatest casts the layout manager back to LinearLayoutManager, so it must
                // stay this type.
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = pptQADialogAdapter
            }

            clIKnow.setThrottledClick {
                if (voiceInputActive) dismiss() else dismiss()
            }

            // 把转发来的触摸事件交给提问按钮
            lifecycleScope.launch {
                // Runs until onDestroyView closes the channel; in voice mode the forwarded events
                // reach onAskTouch through clAsk's touch listener.
                for (trans in touchEventChannel) {
                    clAsk.dispatchTouchEvent(trans)
                }
            }

            // 文本编辑框变化
            etText.observeEditTextChanges()

            // 语音入口
            iconPptAskVoice.setThrottledClick {
                // 打开语音输入模式
                AppPreferences.setPptAskModeIsVoice(true)
                // emit suspends, so it is launched in the fragment's scope.
                lifecycleScope.launch {
                    pptViewModel.loadingFlow.emit(true)
                }

                // updateAskLayout now installs the press-to-record listener on clAsk, and the ask
                // bar replaces the text bar.
                updateAskLayout()
                resultCallback?.invoke(false, false, "finish")
                clAsk.show()
                clSendAsk.hide()
                etText.clearFocusDelayed()
            }

            // 文字文本发送
            iconPptAskSend.setThrottledClick {
                val question = etText.text.toString()
                // Blank input shows a prompt and sends nothing.
                if (question.isNullOrBlank()) {
                    ToastUtils.show("请先输入想要问的问题")
                    return@setThrottledClick
                }
                // 添加一个空白项，用于在后续更新RecyclerView时使用
                val pptQa = PptQa(question, "", isQuestionEnd = true)
                // The row is added at questionCount - 1 before askQuestion, so the answer
                // observers find it. Example: the first question makes the count 1 and the row
                // position 0.
                questionCount++
                pptQADialogAdapter.addItemAt(questionCount - 1, pptQa)
                askQuestion(question)
                // No scroll happens for the first question, since scrollToLatest returns while
                // questionCount <= 1.
                scrollToLatest()
                // 发送数据之后一起清除并重置状态
                etText.setText("")
                etText.clearFocusDelayed()
                binding.clSendAsk.hide()
            }

            // 语音模式切换
            vVoiceBg.setThrottledClick {
                // Flips the stored mute flag; updateVoiceIcon reads it back and sets the icon and
                // player volume.
                AppPreferences.setPptQuestionQuiet(!AppPreferences.isPptQuestionQuiet)
                updateVoiceIcon()
            }

            // 取消语音输入
            vCancelBg.setThrottledClick {
                if (voiceInputActive) dismiss() else dismiss()
            }

            // 流式回答文本，逐句送去合成语音
            searchViewModel.progressFlow.observe(viewLifecycleOwner) { result ->
                // 检查是否以"(\\n)+\"开头，并从字符串中去除这部分
                val regex = Regex("^((\\\\n)+)")
                // The regex matches literal backslash-n character pairs at the start, after
                // trimming; for example a piece beginning with two such pairs loses both. Pieces
                // that end up empty are ignored.
                val cleanedResult = result.trim().replace(regex, "")
                if (cleanedResult.isNotEmpty()) {
                    // index and id are the current list size, so both equal the sentence's list
                    // position; pageId "system" is sent with its speech request.
                    val sentence = PptSentence().apply {
                        text = cleanedResult
                        index = pptViewModel.sentenceList.size
                        id = pptViewModel.sentenceList.size
                        pageId = "system"
                        hasSent = false
                    }
                    pptViewModel.sentenceList.add(sentence)

                    // Requests speech for up to three sentences, starting at the first one that
                    // already has a voice, or at 0 if none has. Once sentence 0 has a voice the
                    // window stays at 0 to 2, and later sentences are requested by the player
                    // listener's look-ahead as playback moves on.
                    val startIndex = pptViewModel.sentenceList.indexOfFirst { e ->
                        e.voice != null
                    }.takeIf { e -> e != -1 } ?: 0
                    ((startIndex until startIndex + 3)).forEach {
                        val next = pptViewModel.sentenceList.getOrNull(it) ?: return@forEach
                        if (!next.hasSent) {
                            streamSession?.sendAction(
                                PptAction.Normal,
                                next.pageId,
                                next.pageIndex,
                                sentenceText = next.text,
                                sentenceIndex = next.index,
                                speechSpeedRatio = PptUtils.pendingChapterSetting
                            )
                            next.hasSent = true
                        }
                    }
                }
            }

            // 收到提示信息时弹出并关闭对话框
            searchViewModel.textLiveData.observe(viewLifecycleOwner) { result ->
                if (result?.isNotEmpty() != true) return@observe
                // Any non-empty message is shown, and the dialog closes even if state was already
                // saved.
                ToastUtils.show(result)
                dismissAllowingStateLoss()
            }

            searchViewModel.titleListLiveData.observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                // Updates are skipped while the search reports its sidebar as shown.
                if (searchViewModel.isShowSidebar) return@observe
                LogUtil.debug("ppt-append-text observeValue")
                // 流式传输
                val sb = StringBuilder()
                // Each update holds all answer pieces so far, so the full markdown is rebuilt and
                // rendered every time.
                result.forEach { mdText ->
                    sb.append(mdText)
                }

                // 拿到最后一个问题，刷新里面的webview
                val item = pptQADialogAdapter.getItem(questionCount - 1)
                // The markdown and shimmer views are read through the row's stored references; if
                // those are null, the text is still kept in answerHtml.
                if (item is PptQa) {
                    val mdView = item.webView?.get() as? MarkdownView
                    val text = sb.toString()
                    mdView?.setMarkdown(text, false, false)

                    // 移除加载占位图
                    val loading = item.shimmerLayout?.get() as? ShimmerLayout
                    loading?.hide()
                    // answerHtml is kept up to date with every update, so the adapter keeps the
                    // full text. The item is set in the adapter on the first update only.
                    val firstUpdate = item.answerHtml.isEmpty()
                    item.answerHtml = text
                    if (firstUpdate) {
                        pptQADialogAdapter.setItem(questionCount - 1, item)
                    }
                }
            }

            // 回答结束后显示追问入口
            searchViewModel.visibleLiveData.observe(viewLifecycleOwner) { result ->
                if (result != true) return@observe
                // The answer has ended: the row's empty view is hidden, and the ask button
                // returns, relabelled for a follow-up question, next to the I-know button.
                voiceInputActive = true
                resultCallback?.invoke(false, false, "finish")
                searchViewModel.titleListLiveData.value?.forEach {
                }
                val item = pptQADialogAdapter.getItem(questionCount - 1)
                if (item is PptQa) {
                    val emptyView = item.emptyView?.get() as? View
                    emptyView?.visibility = View.GONE
                }
                clAsk.show()
                //切换文字
                tvAsk?.text = "追问"
                clIKnow.show()
            }
        }
    }

    // 语音模式切换
    private fun updateVoiceIcon() {
        // Muting only sets the answer player's volume to 0; the lesson's volume is reset in
        // onDestroyView.
        if (AppPreferences.isPptQuestionQuiet) {
            binding.vVoiceBg.setImageResource(R.drawable.ic_ppt_voice_off)
            audioPlayer?.setVolume(0f)//切换成静音状态
        } else {
            binding.vVoiceBg.setImageResource(R.drawable.ic_ppt_voice_on)
            audioPlayer?.setVolume(1f)
        }
    }

    /**
     * Waits 500 ms so the new row is laid out, then puts the latest question row at the top with
     * no offset. It does nothing until there are at least two questions.
     */
    fun scrollToLatest() {
        lifecycleScope.launch {
            if (questionCount <= 1) return@launch
            delay(500)
            val lm = (binding.recyclerView.layoutManager as? LinearLayoutManager)
            lm?.scrollToPositionWithOffset(questionCount - 1, 0)
            LogUtil.debug("smoothScrollToPosition: ${questionCount - 1}")
        }
    }

    // 输入变化时刷新发送按钮状态
    fun EditText.observeEditTextChanges() {
        // The flow runs in the view's scope, not the activity's. flowOn moves only the upstream to
        // IO, while onEach runs in that scope's dispatcher. The button updates 300 ms after typing
        // stops.
        val activity = activity ?: return
        activity.let { _activity ->
            textChangeFlow()
                .debounce(300)
                .flowOn(Dispatchers.IO)
                .onEach {
                    updateSendButtonState()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Whitespace-only input counts as empty, so the send button is disabled and shows the disabled
     * icon.
     */
    private fun updateSendButtonState() {
        val question = binding.etText.text.toString().trim()
        binding.iconPptAskSend.isEnabled = question.isNotEmpty()
        binding.iconPptAskSend.setImageResource(if (question.isNotEmpty()) R.drawable.ic_ppt_ask_send_enabled else R.drawable.ic_ppt_ask_send_disabled)
    }

    /**
     * Pauses the lesson while the question is asked (onDestroyView resumes it), tracking the
     * playback flag before and after.
     */
    fun trackPlayToggle() {
        EventTracker.track("ppt_question_play_before", mapOf("isNowPlaying" to pptVoiceAvailable))
        // The "after" event reads isVoiceAvailable after cancelPlayback, so the two events show
        // the flag before and after the pause.
        pptViewModel.cancelPlayback()
        EventTracker.track("ppt_question_play_after", mapOf("isNowPlaying" to pptViewModel.isVoiceAvailable))
    }

    /**
     * Switches to the text input bar. When the recorder falls back to text, the decrement undoes
     * the increment from the voice press. Example: a press makes the count 2; here it drops to 1
     * and, for non-empty text, row 1 is removed and the text goes into the box.
     */
    private fun fillQuestionText(question: String) {
        binding.run {
            clSendAsk.show()
            clAsk.hide()
            clIKnow.hide()
            if (questionCount > 0) questionCount--
            etText.post {
                if (question.isNotEmpty()) {
                    binding.etText.setText(question)
                    pptQADialogAdapter.removeItemAt(questionCount)
                }
                binding.etText.requestFocusDelayed()
            }
        }
    }

    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; move and up events reach
     * the recorder only while it is set.
     */
    var pressing = false
    /**
     * Drives press-to-record. On press it opens a PptVoiceStreamInputDialog and hands it a copy of
     * the down event. Later moves and the release are forwarded to that dialog. Its text and
     * result callbacks fill the row at questionCount - 1.
     */
    fun onVoiceTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //判断是否短时间多次点击，是则不进行后续操作
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return false
                }
                lastClickTime = System.currentTimeMillis()
                pressing = true
                // A row slot is reserved before recognition, so live text and the final result
                // write to questionCount - 1.
                questionCount++
                binding.vVoiceBg.hide()
                // 创建一个布局来显示录音视图
                val recorder = PptVoiceStreamInputDialog.newInstance(parentFragmentManager)
                VibrationHelper.vibratePattern()
                // 处理当前的TouchEvent
                val obtain = MotionEvent.obtain(event)
                // The recorder gets a copy of the down event, so it sees the start of the gesture.
                recorder.dispatchTouchEvent(obtain)
                // 设置回调监听器
                recorder.textCallback = { text ->
                    if (text.isNotEmpty()) {
                        scrollToLatest()
                        recorder.lifecycleScope.launch {
                            // 添加一个空白项，用于在后续更新RecyclerView时使用
                            if (pptQADialogAdapter.getItem(questionCount - 1) == null) {
                                // Live recognized text creates the row on first arrival and
                                // replaces it afterwards.
                                pptQADialogAdapter.addItemAt(questionCount - 1, PptQa(text, ""))
                            } else {
                                pptQADialogAdapter.setItem(questionCount - 1, PptQa(text, ""))
                            }
                        }
                    }

                }
                // 设置结果回调监听器
                recorder.resultCallback = { isPermission: Boolean, isStay: Boolean, result: String ->
                    // 处理识别结果
                    if (!isPermission) {
                        // With isStay, voice mode is turned off and the recognized text is moved
                        // into the text box for editing instead of being asked.
                        if (isStay) {
                            AppPreferences.setPptAskModeIsVoice(false)
                            recorder.lifecycleScope.launch {
                                pptViewModel.loadingFlow.emit(false)
                            }
                            recorder.lifecycleScope.launch {
                                pptViewModel.loadingFlow.emit(false)
                            }
                            // 切换底栏
                            updateAskLayout()

                            resultCallback?.invoke(false, false, "finish")


                            // 将问题填充到文本框
                            fillQuestionText(result)

                        } else {
                            // A non-empty result replaces the reserved row with the final question
                            // and asks it; an empty result cancels through vCancelBg.
                            if (result.trim().isNotEmpty()) {
                                recorder.lifecycleScope.launch {
                                    //添加问题
                                    val pptQa = PptQa(result, "", isQuestionEnd = true)
                                    pptQADialogAdapter.setItem(questionCount - 1, pptQa)
                                    // 执行语音结果的提问
                                    askQuestion(result)
                                }
                            } else {
                                // 识别结果为空时取消
                                recorder.lifecycleScope.launch {
                                    binding.vCancelBg.performClick()
                                }
                            }
                        }
                    } else {
                        // Remembered for onDestroyView, where it affects how lesson audio is
                        // resumed.
                        noPermissionFlag = result == "noPermission"
                        recorder.lifecycleScope.launch {
                            binding.vCancelBg.performClick()
                        }
                    }
                }
                // Kept so that later move and up events in this gesture reach the same recorder.
                voiceRecorder = recorder
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressing) {
                    voiceRecorder?.dispatchTouchEvent(event)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release without an accepted press is consumed and ignored.
                if (!pressing) return true
                // 处理当前的TouchEvent
                voiceRecorder?.dispatchTouchEvent(event)
                pressing = false
            }

            else -> {}
        }

        // Every event is consumed except a down ignored by the 500 ms guard.
        return true
    }

    companion object {
        /**
         * Callback and fm are set before show. The voice recorder dialog opens through
         * parentFragmentManager, which is fm here and is set again when the system recreates the
         * dialog.
         */
        fun show(fm: FragmentManager, callback: ((Boolean, Boolean, String) -> Unit)?)
            = PptAskQuestionDialog().apply {
                        resultCallback = callback
                        this.fm = fm
                        show(fm, "VoiceStreamInputDialog")
            }
    }

    private fun updateAskLayout() {
        // Voice mode makes clAsk a press-to-record target; text mode removes that listener and
        // makes a tap open the text input bar with focus.
        if (AppPreferences.pptAskModeIsVoice) {
            val drawable = AndroidUtils.getDrawable2(R.drawable.ic_ppt_ask_voice_mode)
            binding.tvAsk?.drawables(drawable, null, null, null)
            binding.clAsk.setOnTouchListener(::onAskTouch)
        } else {
            val drawable = AndroidUtils.getDrawable2(R.drawable.ic_ppt_ask_text_mode)
            binding.tvAsk?.drawables(drawable, null, null, null)
            binding.clAsk.setOnTouchListener(null)
            binding.clAsk.setThrottledClick {
                binding.clSendAsk.show()
                binding.clAsk.hide()
                binding.clIKnow.hide()
                binding.etText.post {
                    binding.etText.requestFocusDelayed()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this.setDimAmount(0.8f)
        }
        dialog.window?.navigationBarColor = 0xff000000.toInt()
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen Material theme without an action bar, so the dialog can fill the window set
        // in onStart.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPptAskQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Closes the channel first so the forwarding loop ends, then resets the shared play volume and
     * stops the socket and player. Only if lesson audio was live on opening is the lesson resumed:
     * queryPauseAudio when no text was streamed and noPermissionFlag is set, otherwise
     * playPauseAudio.
     */
    override fun onDestroyView() {
        touchEventChannel.close()
        voiceAnimator?.cancel()
        voiceAnimator = null
        pptViewModel.setPlayVolume(1f)
        streamSession?.disconnect()
        audioPlayer?.release()

        if (pptVoiceAvailable) {
            if (searchViewModel.streamingTexts.isEmpty()
                && noPermissionFlag
            ) {
                pptViewModel.queryPauseAudio()
            } else {
                pptViewModel.playPauseAudio()
            }
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The window fills the screen with a stable layout, before WindowUtils.setup applies
            // its own settings.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        dialog?.window?.apply {
            WindowUtils.setup(this, requireContext())
        }
    }
}
