/*
 * Runs a press-to-talk dialog that streams microphone audio to a speech recognizer while the
 * finger is held on the speaking area. A touch-down on vSpeakingBg, or an event forwarded through
 * dispatchTouchEvent and the event channel, starts an AudioRecord loop on the IO dispatcher. That
 * loop feeds 40 ms PCM chunks to voiceWsc and a volume level to the waveform view. Moves hit-test
 * the cancel and edit targets into holdOnClose and holdOnEdit, and release stops the recorder and
 * then sends voiceWsc a null chunk. Recognizer callbacks report text through textCallback and hand
 * the final text with both hold flags to resultCallback before dismissing.
 */
package com.dalrarix.main.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.DialogVoiceStreamInputPptBinding
import com.dalrarix.main.xunfei.IatWebSocketListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import log.LogUtil
import toast.ToastUtils
import unnamed.WindowUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PptVoiceStreamInputDialog : DialogFragment() {

    private lateinit var binding: DialogVoiceStreamInputPptBinding

    private var recording = false
    private var audioRecord: AudioRecord? = null
    /**
     * Receives (holdOnClose, holdOnEdit, text) when the dialog ends: the final recognized text, an
     * empty string on the handled close codes or a cancel release, and (true, false,
     * "noPermission") when microphone permission is missing.
     */
    var resultCallback: ((Boolean, Boolean, String) -> Unit)? = null
    /**
     * Receives each text the recognizer reports, including the last one, before resultCallback
     * gets that last text.
     */
    var textCallback: ((String) -> Unit)? = null
    /**
     * Set on each touch-down; the 800 ms minimum waits in the close callback and in the cancel
     * release measure from it.
     */
    private var startTime = 0L

    /**
     * Built on first use, which is the first sendAudio call from the IO read loop. Both callbacks
     * relaunch on lifecycleScope so the view callbacks and dismiss run on the main dispatcher.
     */
    private val voiceWsc by lazy {
        IatWebSocketListener(
            onResultCallback = { isLast, text ->
                lifecycleScope.launch(Dispatchers.Main) {
                    textCallback?.invoke(text)
                    if (isLast) {
                        resultCallback?.invoke(holdOnClose, holdOnEdit, text)
                        dismiss()
                    }
                }
            },
            onCloseCallback = { errorCode ->
                lifecycleScope.launch {
                    // Waits until at least 800 ms have passed since the touch-down: a 300 ms press
                    // waits 500 ms, while a press longer than 800 ms gives a non-positive delay,
                    // which returns at once.
                    delay(800 - (System.currentTimeMillis() - startTime))
                    when (errorCode) {
                        // 1001 说话时间太短
                        1001 -> {
                            // 发送语音边编辑模式不提示
                            if (AppPreferences.pptAskModeIsVoice && !holdOnEdit && !holdOnClose) {
                                ToastUtils.show("说话时间太短")
                            }
                            dismiss()
                            resultCallback?.invoke(holdOnClose, holdOnEdit, "")
                        }
                        // 识别失败
                        -100 -> {
                            if (AppPreferences.pptAskModeIsVoice) {
                                ToastUtils.show("识别失败，请稍后再试")
                            }
                            dismiss()
                            resultCallback?.invoke(holdOnClose, holdOnEdit, "")
                        }
                    }
                }
            }
        )
    }

    // 事件通道
    private val eventChannel = Channel<MotionEvent>()

    /**
     * True while the finger is inside the enlarged cancel target; read on release and passed as
     * resultCallback's first argument.
     */
    private var holdOnClose: Boolean = false
    /**
     * True while the finger is inside the enlarged edit target; passed as resultCallback's second
     * argument.
     */
    private var holdOnEdit: Boolean = false

    companion object {
        /**
         * Shows the dialog at once and returns it, so callers assign the callbacks on the returned
         * instance after show.
         */
        fun newInstance(fragmentManager: FragmentManager) =
            PptVoiceStreamInputDialog().apply {
                show(fragmentManager, "VoiceStreamInputDialog")
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            // dimAmount->0 ： 意味着背景将没有遮罩效果，因为背景遮罩的透明度被设置为0，即完全透明。
            setDimAmount(0f)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVoiceStreamInputPptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.wlvVolume.release()
        // A dialog closed while the finger is still down (e.g. by a recognition error) releases
        // the recorder here.
        recording = false
        audioRecord?.release()
        audioRecord = null
        // Closing the channel ends the for loop in the consumer coroutine started in
        // onViewCreated.
        eventChannel.close()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT for both width and height, so the frameless window covers the whole
        // screen.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.let {
            WindowUtils.setup(
                it,
                requireContext()
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivDown.setThrottledClick {
            dismiss()
        }
        // All recording control goes through onTouch; events forwarded through the channel reach
        // it too because they are dispatched to this same view.
        binding.vSpeakingBg.setOnTouchListener { _, event ->
            onTouch(event)
        }
        // 事件通道消费
        lifecycleScope.launch {
            for (event in eventChannel) {
                binding.vSpeakingBg.dispatchTouchEvent(event)
            }
        }
    }

    /**
     * Returns true for every event so the view keeps receiving the MOVE and UP of the same gesture
     * after DOWN.
     */
    private fun onTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                binding.ivDown.hide()
                binding.vBottomBg?.expand()
                binding.wlvVolume.show()
                binding.wlvVolume.startAnim()
                binding.groupCancel.show()
                binding.groupEdit.show()
                binding.tvHint.text = AndroidUtils.getString(StyleIds.speakingHint)
                binding.groupMicNormal.setInvisible()
                binding.ivMicSpeak.show()
                binding.tvPreview.hide()

                startRecording()
            }

            MotionEvent.ACTION_MOVE -> {
                updateTouchRegions(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release inside the cancel target reports (true, false, "") after the same 800
                // ms minimum as the close callback, while stopRecording below still runs and sends
                // the null chunk.
                if (holdOnClose) {
                    lifecycleScope.launch {
                        delay(800 - (System.currentTimeMillis() - startTime))
                        resultCallback?.invoke(true, false, "")
                        dismiss()
                    }
                }
                stopRecording()
            }
        }
        return true
    }

    // 启动录音
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val context = context ?: return
        // Without RECORD_AUDIO the dialog asks for it, reports the "noPermission" result and
        // closes instead of recording.
        if (!PermissionUtil.hasPermissions(context, listOf(Manifest.permission.RECORD_AUDIO))) {
            PermissionUtil.requestPermissions(context, listOf(Manifest.permission.RECORD_AUDIO))
            resultCallback?.invoke(true, false, "noPermission")
            dismiss()
            return
        }
        val sampleRate = 16000
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // The recorder's internal buffer is the platform minimum for 16 kHz mono 16-bit; the loop
        // below reads in its own fixed 1280-byte chunks.
        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
        audioRecord = record
        recording = true
        record.startRecording()
        lifecycleScope.launch(Dispatchers.IO) {
            // 1280 bytes is 640 mono 16-bit samples, which is 40 ms at 16 kHz (32000 bytes per
            // second). The blocking read waits for them, which paces the loop.
            val buffer = ByteArray(1280)
            // Exits once stopRecording or onDestroyView clears recording, or the lifecycle scope
            // is cancelled.
            while (recording && isActive) {
                val bytesRead = record.read(buffer, 0, buffer.size)
                if (bytesRead > 0) {
                    // The loop waits for the main-thread volume update before sending the chunk,
                    // so each buffer is drawn and then sent in turn.
                    withContext(Dispatchers.Main) {
                        binding.wlvVolume.setVolume(calculateVolume(buffer, bytesRead))
                    }
                    voiceWsc.sendAudio(buffer)
                }
            }
        }
    }

    private fun stopRecording() {
        // Clearing the flag first lets the read loop stop after its current read.
        recording = false
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null

        lifecycleScope.launch(Dispatchers.IO) {
            // Passes null to voiceWsc on the IO dispatcher after the recorder is released.
            voiceWsc.sendAudio(null)
        }
    }

    // 将字节数据转换为 PCM 16 位样本
    private fun toPcmShorts(bytes: ByteArray, len: Int): ShortArray {
        val shorts = ShortArray(len / 2) // 每个 short 由两个字节组成
        // Reads the bytes as little-endian signed samples: the low byte is masked to 0..255 and
        // the high byte keeps its sign, so 0x34, 0x12 gives 4660 and 0x00, 0xFF gives -256.
        for (i in 0 until len step 2) {
            // 将两个字节组合成一个 short
            val sample = ((bytes[i].toInt() and 0xFF) or (bytes[i + 1].toInt() shl 8)).toShort()
            shorts[i / 2] = sample
        }
        return shorts
    }

    /**
     * Maps one chunk to a 0..100 level for the waveform view: the mean absolute sample, less a
     * floor of 300, scaled so a mean of 4000 or more reads 100. A mean of 2150 gives (2150 - 300)
     * * 100 / 3700 = 50, and any mean up to 300 gives 0.
     */
    private fun calculateVolume(buffer: ByteArray, length: Int): Int {
        // 转 short数组: 将每两个字节转换为一个16位整数
        val pcmData: ShortArray = toPcmShorts(buffer, length)

        // 计算 PCM 数据的平均振幅
        var volume = 0
        pcmData.forEach { sample ->
            volume += abs(sample.toInt())
        }
        volume /= pcmData.size

        // 将音量映射到 0 和 100 之间
        val maxAmplitude = 3700
        val db = max(volume - 300, 0)
        return min(db * 100 / maxAmplitude, 100)
    }

    /**
     * Lets a host forward touch events into the dialog; each event gets its own coroutine that
     * suspends on the rendezvous channel until the consumer loop in onViewCreated takes it and
     * replays it on vSpeakingBg.
     */
    fun dispatchTouchEvent(event: MotionEvent) {
        lifecycleScope.launch {
            eventChannel.send(event)
        }
    }

    fun updateTouchRegions(event: MotionEvent) {
        val x = event.rawX
        val y = event.rawY
        val location = IntArray(2)
        binding.vBottomBg?.getLocationOnScreen(location)
        // A negative inset grows each target rect by 15 dp on every side, so the finger counts as
        // on a button slightly outside its visible bounds.
        val ex = (-15).dp()

        // 取消按钮
        var cancelRect = Rect()
        binding.vCancelBg.getGlobalVisibleRect(cancelRect)
        cancelRect.inset(ex, ex)
        val holdOnCloseCurrent = cancelRect.contains(x.toInt(), y.toInt())
        // Views and the flag change only on entering or leaving the target, not on every move
        // inside it.
        if (holdOnCloseCurrent && !holdOnClose) {
            apply(binding.vCancelBg, binding.tvCancel, true) {
                holdOnClose = true
            }
        } else if (!holdOnCloseCurrent && holdOnClose) {
            apply(binding.vCancelBg, binding.tvCancel, false) {
                holdOnClose = false
            }
        }

        // 编辑按钮
        var editRect = Rect()
        binding.vEditBg.getGlobalVisibleRect(editRect)
        editRect.inset(ex, ex)
        val holdOnCloseEdit = editRect.contains(x.toInt(), y.toInt())
        LogUtil.debug("onMoveAction: x:$x y:$y cancelRect:$cancelRect editRect:$editRect holdOnClose:$holdOnCloseCurrent holdOnEdit:$holdOnCloseEdit ")
        // Same enter/leave rule as the cancel target, with the edit icon tint switched along with
        // the flag.
        if (holdOnCloseEdit && !holdOnEdit) {
            apply(binding.vEditBg, binding.tvEdit, true) {
                binding.ivEdit.tintWithColorRes(MiscIds.editHoldTint)
                holdOnEdit = true
            }
        } else if (!holdOnCloseEdit && holdOnEdit) {
            apply(binding.vEditBg, binding.tvEdit, false) {
                binding.ivEdit.tintWithColorRes(MiscIds.editNormalTint)
                holdOnEdit = false
            }
        }
    }

    /**
     * Shows the held state of a target: the background is activated and the label visible while
     * held, hidden otherwise, then done updates the matching flag.
     */
    fun apply(bgView: View, textView: TextView, isHold: Boolean, done: (() -> Unit)? = null) {
        bgView.isActivated = isHold
        textView.setVisible(isHold)
        done?.invoke()
    }
}
