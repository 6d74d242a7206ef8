package com.dalrarix.main.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.ui.service.AudioRecordingService
import com.dalrarix.main.utils.RecordingFileManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.base.VoiceWebSocketClient
import coroutine.launchSafely
import toast.ToastUtils
import kotlin.math.roundToInt
import kotlin.math.sqrt
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding
import com.dalrarix.main.ui.dialog.VoiceAnswerSettingDialog
import com.dalrarix.network.base.InterViewWSC
import com.dalrarix.network.params.InterviewCache
import com.dalrarix.network.params.SummaryTitleReq
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil

/**
 * Voice answer (录音问答): records the microphone through AudioRecordingService and streams it to
 * the transcription socket (VoiceWebSocketClient) or, in interview mode, to the interview socket
 * (InterViewWSC); the live text shows in the preview and collects in the view model. Opened with a
 * sessionId (launch) it shows that earlier recording's transcript instead.
 */
class VoiceAnswerActivity : BaseMvvmActivity<ActivityVoiceAnswerBinding, MainViewModel>() {

    enum class ViewState { IDLE, RECORDING, CAPTURED, SUCCESS }

    var interviewId = ""
    var recordingScene = "normal"
    var isInterviewMode = false
    var isErrorPaused = false
    var isMicActive = false
    var currentInputLevel = 0
    /** One lane for the audio to the sockets: the buffers go out in the order they were recorded. */
    val audioSendDispatcher = Dispatchers.IO.limitedParallelism(1)
    var lastTranscript: String? = null
    var interViewClient: InterViewWSC? = null
    var voiceClient: VoiceWebSocketClient? = null
    var audioService: AudioRecordingService? = null
    /** Screen-capture consent (result code and data) waiting for the service, for system audio. */
    var pendingServiceStart: Pair<Int, Intent>? = null
    private var viewState = ViewState.IDLE
    var isStateLocked = false
    /** Rotates the loading hints while a summary or interview report is being written. */
    var job: Job? = null
    var isRecordFinished = false
    var isInterviewFinished = false
    /** The interview report is locked until it is paid for. */
    var isInterviewLocked = true
    val defaultLoadingTexts = listOf("正在整理录音内容…", "正在生成总结…", "内容较多，请稍候…")
    val interviewLoadingTexts = listOf("正在回顾面试对话…", "正在分析面试表现…", "正在生成面试报告…")
    private var lastSpeakTime = 0L
    private var serviceBound = false
    private var recordingStarted = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = (binder as? AudioRecordingService.LocalBinder)?.getService() ?: return
            audioService = service
            service.setAudioDataCallback(AudioBufferCallback(this@VoiceAnswerActivity))
            lifecycleScope.launch { startServiceCoroutine() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            audioService = null
        }
    }

    private val micPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecordingSession() else {
            ToastUtils.show("需要麦克风权限才能录音")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setThrottledClick { finish() }
        // The record button pauses a running recording and resumes a paused one.
        mBinding.clRecording.setThrottledClick {
            if (isMicActive) pauseRecording() else {
                isErrorPaused = false
                startRecordingUi()
            }
        }
        mBinding.ivVoiceFinish.setThrottledClick {
            pauseRecording()
            voiceClient?.sendEndCommand()
            interViewClient?.sendEndCommand()
            // The socket sends the rest of the transcript, then its end, and the summary follows
            // (showSummary); with no socket the screen just closes.
            if (voiceClient == null && interViewClient == null) finish()
        }
        // Mode, style (the interview style interviews) and language; the screen starts again with them.
        mBinding.ivMore.setThrottledClick {
            VoiceAnswerSettingDialog(this) {
                resetVoiceState()
                lifecycleScope.launch { FinishAndDismissCoroutine(this@VoiceAnswerActivity, null).invoke() }
            }.createAndShow()
        }
        // The interview report is bought (or spent from the usage left) before it is written.
        mBinding.viewToPay.setThrottledClick {
            val report = mViewModel.productionFlow.replayCache.firstOrNull()?.items
                ?.firstOrNull { it.name == "meta_ai_search_deep_analysis_report_interview" } ?: return@setThrottledClick
            showLoading()
            lifecycleScope.launchSafely { InterviewRestCheckCoroutine(this@VoiceAnswerActivity, report).invoke() }
        }
        // The interview's "Sample answer" link shows the analysis in its place.
        mBinding.tvInterviewSample.setThrottledClick(block = SampleToggleHandler(mBinding))
    }

    override fun initData() {
        val sessionId = intent.getStringExtra("sessionId").orEmpty()
        if (sessionId.isNotEmpty()) {
            // An earlier recording: its transcript, no new recording.
            mViewModel.setSessionId(sessionId)
            mBinding.tvRecordingTitle.text = intent.getStringExtra("question").orEmpty()
            mBinding.clBottom.hide()
            mBinding.clRecording.hide()
            lifecycleScope.launchSafely {
                val resp = SessionManager.apiService.getVoice2TextInfo(sessionId)
                val info = resp.data
                if (resp.isSuc() && info != null) {
                    lastTranscript = info.text
                    mBinding.tvContent.text = info.text
                } else {
                    showToast(resp.errMsg)
                }
            }
            return
        }
        // The streamed summary and interview report are shown as they arrive.
        lifecycleScope.launch { mViewModel.summaryUpdateFlow.collect(RecordFinishCollector(this@VoiceAnswerActivity)) }
        lifecycleScope.launch { mViewModel.interviewUpdateFlow.collect(InterviewResultCollector(this@VoiceAnswerActivity)) }
        lifecycleScope.launch { mViewModel.productionFlow.collect(PriceCollector(this@VoiceAnswerActivity)) }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecordingSession()
        } else {
            micPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /** Opens the transcription socket and starts and binds the recording service. */
    private fun startRecordingSession() {
        voiceClient = VoiceWebSocketClient(
            VoiceResponseHandler(this, mBinding),
            ErrorCodeHandler(this),
            NetworkDisconnectHandler(this)
        )
        val service = Intent(this, AudioRecordingService::class.java)
        ContextCompat.startForegroundService(this, service)
        serviceBound = bindService(service, serviceConnection, Context.BIND_AUTO_CREATE)
        // The interview style starts an interview, whose connection then takes the audio.
        if (AppPreferences.voiceAnswerStyle == 2) lifecycleScope.launchSafely {
            val interview = SessionManager.apiService.createInterview(InterviewCache()).data
            InterviewStartCallback(this@VoiceAnswerActivity, mBinding).invoke(interview?.id.orEmpty())
            // The report's price, for its buy button (PriceCollector).
            mViewModel.getProductionList()
        }
    }

    /** After a payment: once the usage holds the report bought, the analysis is requested. */
    fun checkOrderStatus() = lifecycleScope.launchSafely {
        val rest = SessionManager.apiService.getInterviewReportUsage().data?.rest ?: 0
        dismissLoading()
        if (rest > 0) {
            mViewModel.requestInterviewAnalysis(mViewModel.getRecordId(), mViewModel.getVoiceText())
        } else {
            ToastUtils.show("订单尚未完成支付")
        }
    }

    fun startInterviewClient() {
        // The interview connection takes the audio from now on; the transcription one is closed.
        voiceClient?.release()
        voiceClient = null
        interViewClient?.connect()
    }

    /** Starts (or resumes) the microphone and shows the recording state. */
    fun startRecordingUi() {
        val service = audioService ?: return
        // The first start opens the recording file; later ones resume it.
        if (!recordingStarted) {
            recordingStarted = service.startRecording(RecordingFileManager.createTempRecordingFile(this))
            if (!recordingStarted) return
        } else {
            service.resumeRecording()
            // The paused connection takes the audio again: each starts anew on the recording it had.
            voiceClient?.reconnect()
            interViewClient?.connect()
        }
        isMicActive = true
        setViewState(ViewState.RECORDING)
        updateRecordingUi()
    }

    fun pauseRecording() {
        audioService?.pauseRecording()
        voiceClient?.sendPauseCommand()
        interViewClient?.sendPauseCommand()
        isMicActive = false
        resetVolumeUi()
        updateRecordingUi()
    }

    /**
     * The recording has ended: the transcript stands in the live-transcription text, and its summary
     * streams from {apiUrl}/summary (the recording's /api/vtt session) into the summary views
     * (RecordFinishCollector); an interview's report follows once bought (InterviewRestCheckCoroutine,
     * InterviewResultCollector); its title is taken from the transcript (extract-title). With nothing
     * recorded the screen closes.
     */
    fun showSummary() {
        val text = mViewModel.getVoiceText()
        if (text.isEmpty()) {
            finish()
            return
        }
        mBinding.tvContent.text = text
        // The transcript takes the live preview's place, so its last line shows once.
        mBinding.llVoiceContent.hide()
        mBinding.llVoiceContentCard.hide()
        mBinding.clBottom.hide()
        // The recording has ended: its record button has nothing left to resume, its wave nothing to show.
        mBinding.clRecording.hide()
        mBinding.wlvVolume.hide()
        mBinding.llFinishRecord.show()
        mBinding.llFinishRecordLoading.show()
        mBinding.markdownView.show()
        // An interview's report is locked until bought (viewToPay).
        mBinding.llInterviewAnalyze.setVisible(isInterviewMode && isInterviewLocked)
        startAutoSwitching(0)
        val recordId = if (isInterviewMode) interviewId else mViewModel.getSessionId()
        mViewModel.startSummary(text, "/api/vtt/$recordId")
        // The recording's title, taken from its text, heads the screen.
        lifecycleScope.launchSafely {
            val title = SessionManager.apiService.extractVttTitle(recordId, SummaryTitleReq(text, AppPreferences.voiceAnswerLang)).data
            if (!title.isNullOrEmpty()) mBinding.tvRecordingTitle.text = title
        }
    }

    /** Rotates the loading hints: type 0 the summary's, any other the interview report's. */
    fun startAutoSwitching(type: Int) {
        job?.cancel()
        job = lifecycleScope.launch {
            AutoSwitchLoadingCoroutine(type, this@VoiceAnswerActivity).run { this@launch.invoke() }
        }
    }

    /** Stops recording and closes both sockets, e.g. before the screen restarts with another source. */
    fun resetVoiceState() {
        pauseRecording()
        audioService?.releaseAudioResources()
        // The next screen takes the service over: this one's teardown leaves it (and its callback) alone.
        audioService = null
        recordingStarted = false
        voiceClient?.release()
        voiceClient = null
        interViewClient?.release()
        interViewClient = null
    }

    fun updateRecordingUi() {
        mBinding.clRecordingIng.setVisible(isMicActive)
        mBinding.tvVoiceIng.text = if (isMicActive) "录音中" else if (isErrorPaused) "已暂停" else "点击开始录音"
    }

    fun resetVolumeUi() {
        mBinding.ivMic.volumeLevel = 0f
        mBinding.ivInputIng.updateLevel(0)
        mBinding.wlvVolume.setVolume(0)
    }

    fun onUserSpeaking() {
        lastSpeakTime = System.currentTimeMillis()
    }

    /**
     * A captured question (CAPTURED) or an answered one (SUCCESS) stays on screen for a second,
     * locked against other states, before the unlock returns it to IDLE.
     */
    fun setViewState(state: ViewState) {
        if (isStateLocked) return
        setStatusState(state)
        when (state) {
            ViewState.SUCCESS -> {
                isStateLocked = true
                lifecycleScope.launch { PreviewUnlockCoroutine(mBinding, this@VoiceAnswerActivity).invoke() }
            }
            ViewState.CAPTURED -> {
                isStateLocked = true
                lifecycleScope.launch { CapturedUnlockCoroutine(mBinding, this@VoiceAnswerActivity).invoke() }
            }
            else -> {}
        }
    }

    fun setStatusState(state: ViewState) {
        viewState = state
        mBinding.ivStatusSuccess.setVisible(state == ViewState.SUCCESS)
        mBinding.ivStatusDot.setVisible(state != ViewState.SUCCESS)
    }

    /** The peak-to-peak amplitude (0..2) as one of the visualiser's 0..5 bars. */
    fun calculateInputLevel(amplitude: Float): Int = (amplitude / 2f * 5).roundToInt().coerceIn(0, 5)

    /** RMS of the 16-bit little-endian PCM as a 0..100 volume for the wave line. */
    fun calculateVolume(buffer: ByteArray, length: Int): Int {
        val samples = minOf(length, buffer.size) / 2
        if (samples == 0) return 0
        var sum = 0.0
        for (i in 0 until samples) {
            val v = (buffer[2 * i].toInt() and 0xFF) or (buffer[2 * i + 1].toInt() shl 8)
            sum += v.toDouble() * v
        }
        return (sqrt(sum / samples) / Short.MAX_VALUE * 100).roundToInt().coerceIn(0, 100)
    }

    override fun onDestroy() {
        audioService?.setAudioDataCallback(null)
        if (serviceBound) unbindService(serviceConnection)
        stopService(Intent(this, AudioRecordingService::class.java))
        voiceClient?.release()
        interViewClient?.release()
        super.onDestroy()
    }


    // 面试模式启动回调
    class InterviewStartCallback(
        private val activity: VoiceAnswerActivity,
        private val binding: ActivityVoiceAnswerBinding
    ) : (String) -> Unit {

        override fun invoke(interviewId: String) {

            // An empty id leaves every field and view unchanged, so interview mode is never
            // entered.
            if (interviewId.isNotEmpty()) {

                // Set before setInterviewId, the tracking event and the client constructor, since they all
                // read activity.interviewId; a non-empty id also sends audio to the interview
                // connection.
                activity.interviewId = interviewId
                // Must precede the tracking call, which reads recordingScene.
                activity.recordingScene = "interview"

                activity.isInterviewMode = true

                hide(binding.llOffer)
                show(binding.flInterview)

                hide(binding.tvRecordSetting)

                activity.mViewModel.setInterviewId(activity.interviewId)
                EventTracker.track(
                    "recording_action",
                    mapOf<String, Any?>(
                        "scene" to activity.recordingScene,
                        "recording_type" to "start",
                        "sessionId" to activity.mViewModel.getSessionId()
                    )
                )

                activity.interViewClient = InterViewWSC(
                    AppGlobals.appContext!!,
                    activity.interviewId,
                    ChatResponseHandler(activity),
                    ChatErrorHandler(activity),
                    ChatNetworkDisconnectHandler(activity),
                    UiThreadCallback(activity),
                    VolumeLevelCallback(activity)
                )
                activity.startInterviewClient()

                show(activity.mBinding.clBottom)
                // Exactly one of the card or the plain content view is shown: the card only when
                // autoQa is 2.
                setVisible(binding.llVoiceContentCard, AppPreferences.autoQa == 2)
                setVisible(
                    binding.llVoiceContent,
                    AppPreferences.autoQa != 2
                )
            }
        }
    }

    // UI线程回调处理
    class UiThreadCallback(private val activity: VoiceAnswerActivity) : () -> Unit {

        override fun invoke() {

            // 跳转到UI线程执行操作，等同于 activity.runOnUiThread
            activity.runOnUiThread {
                activity.resetVolumeUi()
            }
        }
    }

    /**
     * 音量等级实时回调
     */
    class VolumeLevelCallback(
        private val activity: VoiceAnswerActivity
    ) : (Float) -> Unit {

        override fun invoke(volumeLevel: Float) {

            activity.onUserSpeaking()

            activity.runOnUiThread {
                if (activity.isMicActive) {
                    // Scaled tenfold for the mic view, e.g. 0.3 becomes 3.0.
                    val realVolume = volumeLevel * 10
                    LogUtil.debug("realVolume:$realVolume")
                    activity.mBinding.ivMic.volumeLevel = realVolume
                } else {
                    activity.mBinding.ivMic.volumeLevel = 0f
                }
            }
        }
    }

    // 音频缓冲回调
    class AudioBufferCallback(private val activity: VoiceAnswerActivity) : (ByteArray, Int, Float) -> Unit {

        override fun invoke(buffer: ByteArray, length: Int, amplitude: Float) {

            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.currentInputLevel = activity.calculateInputLevel(amplitude)
                activity.mBinding.ivInputIng.updateLevel(activity.currentInputLevel)
                activity.mBinding.wlvVolume.setVolume(activity.calculateVolume(buffer, length))
                // 面试模式下发给面试连接，否则发给普通语音连接
                withContext(activity.audioSendDispatcher) {
                    if (activity.interviewId.isNotEmpty()) {
                        activity.interViewClient?.sendAudio(buffer)
                    } else {
                        activity.voiceClient?.sendAudio(buffer)
                    }
                }
            }
        }
    }

    suspend fun startServiceCoroutine(){

        // 若有待处理的服务启动参数，先交给录音服务并稍作延迟
        pendingServiceStart?.let { (resultCode, dataIntent) ->
            audioService?.initMediaProjection(resultCode, dataIntent)
            delay(200)
            // Cleared even when audioService is null, so the pending parameters are used at most
            // once.
            pendingServiceStart = null
        }
        updateRecordingUi()
        // Recording UI starts automatically only when autoQa is non-zero and no transcript exists
        // yet.
        if (AppPreferences.autoQa != 0 && lastTranscript.isNullOrEmpty()){
            startRecordingUi()
        }
        // The volume wave is shown only when autoQa is 1.
        setVisible(mBinding.wlvVolume,AppPreferences.autoQa == 1)
    }

    companion object {
        /** A new recording. */
        fun start(context: Context) {
            context.startActivity(Intent(context, VoiceAnswerActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        /** The earlier recording sessionId, titled with its question. */
        fun launch(context: Context, sessionId: String, question: String?) {
            context.startActivity(Intent(context, VoiceAnswerActivity::class.java).apply {
                putExtra("sessionId", sessionId)
                putExtra("question", question)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
