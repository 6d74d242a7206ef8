package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding
import com.dalrarix.network.base.InterViewWSC
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil

class VoiceAnswerActivity() {


    // 面试模式启动回调
    class InterviewStartCallback(
        private val activity: VoiceAnswerActivity,
        private val binding: ActivityVoiceAnswerBinding
    ) : (String) -> Unit {

        override fun invoke(interviewId: String) {

            // An empty id leaves every field and view unchanged, so interview mode is never
            // entered.
            if (interviewId.isNotEmpty()) {

                // Set before J3, the tracking event and the client constructor, since they all
                // read activity.interviewId; a non-empty id also sends audio to the interview
                // connection.
                activity.interviewId = interviewId
                // Must precede the tracking call, which reads recordingScene.
                activity.recordingScene = "interview"

                activity.isInterviewMode = true

                hide(binding.llOffer)
                show(binding.flInterview)

                hide(binding.tvRecordSetting)

                activity.mViewModel.J3(activity.interviewId)
                EventTracker.track(
                    "recording_action",
                    mapOf<String?, Any>(
                        "scene" to activity.recordingScene,
                        "recording_type" to "start",
                        "sessionId" to activity.mViewModel.b1()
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
                    activity.mBinding.ivMic.setVolumeLevel(realVolume)
                } else {
                    activity.mBinding.ivMic.setVolumeLevel(0f)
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
                withContext(Dispatchers.IO) {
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
            audioService?.startRecording(resultCode, dataIntent)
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
}
