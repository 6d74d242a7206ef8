/*
 * A voice input panel that records the microphone while the user holds the speaking area and
 * streams the audio to a speech-recognition socket client, showing its live text. A press starts
 * an AudioRecord (16 kHz mono 16-bit PCM). An IO coroutine reads it, updates the volume view on
 * Main and sends each buffer to the client. Release stops the recorder and sends null. Sliding
 * above the bottom bar, on its left or right half, arms the cancel or edit flag. These flags reach
 * the result callback when the client reports a final result, or, for cancel, shortly after
 * release. Touch events from another view can be forwarded through a channel and replayed on the
 * speaking area.
 */
package com.dalrarix.main.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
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
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.tintWithColorRes
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.R
import com.dalrarix.main.databinding.DialogVoiceStreamInputBinding
import com.dalrarix.main.xunfei.IatWebSocketListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import toast.ToastUtils

class VoiceStreamInputDialog : DialogFragment() {
    /**
     * Wall-clock time in ms of the latest ACTION_DOWN, used by both 800 ms minimum-display delays.
     */
    private var startTime = 0L

    private lateinit var binding: DialogVoiceStreamInputBinding

    /**
     * Loop flag for the IO read coroutine, set just before recording starts and cleared first
     * thing in stopRecording so the loop exits at its next check.
     */
    private var recording = false
    private var audioRecord: android.media.AudioRecord? = null

    /**
     * Set and cleared only by updateSlideState on transitions, then read on release and when the
     * client finishes or closes.
     */
    private var cancelActive = false
    private var editActive = false
    private var resultCallback: ((Boolean, Boolean, String) -> Unit)? = null   // 1:是否取消 2：是否编辑 3:语音文字

    // Touch events handed in from outside, replayed on the speaking area
    private val touchChannel = Channel<MotionEvent>()


    companion object {
        fun show(
            fm: FragmentManager,
            resultCallback: ((Boolean, Boolean, String) -> Unit)?
        ) = VoiceStreamInputDialog().apply {
            // The callback is assigned before show so it is in place before any touch or client
            // event can fire.
            this.resultCallback = resultCallback
            show(fm, "VoiceStreamInputDialog")
        }
    }

    /**
     * Built on first access, which in practice is the first sendAudio call from the IO read loop.
     */
    private val client by lazy {
        IatWebSocketListener(
            onResultCallback = { isFinish, streamResult ->
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.tvPreview.text = streamResult
                    if (isFinish) {
                        // An edit slide does not end the session on release, so editActive reaches
                        // the caller only through this final result.
                        resultCallback?.invoke(cancelActive, editActive, streamResult)
                        dismiss()
                    }
                }
            },
            onCloseCallback = { code ->
                lifecycleScope.launch {
                    // Keep the dialog up for at least 800 ms after the press started
                    delay(800 - (System.currentTimeMillis() - startTime))

                    // Only -100 and 1001 are handled; any other close code just waits and leaves
                    // the dialog open.
                    when (code) {
                        -100 -> {
                            ToastUtils.show("识别失败，请稍后再试")
                            dismiss()
                        }

                        1001 -> {
                            // The short-speech toast is skipped when a slide target is armed, but
                            // the dialog still closes.
                            if (!editActive && !cancelActive) {
                                ToastUtils.show("说话时间太短")
                            }
                            dismiss()
                        }
                    }
                }
            }
        )
    }

    private fun applySlideState(
        bgTarget: View,
        viewText: TextView,
        active: Boolean,
        onActive: () -> Unit = {}
    ) {
        bgTarget.isActivated = active
        viewText.setVisible(active)
        // Runs on every call, so callers pass the flag and tint updates here to keep them in step
        // with the view state.
        onActive()
    }

    private fun computeVolume(buffer: ByteArray, bytesRead: Int): Int {
        val samples = buffer.toShortSamples(bytesRead)
        // Despite the name this is the sample count, bytesRead / 2; callers only pass readSize >
        // 0.
        val channel = bytesRead / 2
        var mean = 0
        for (sample in samples) {
            mean += abs(sample.toInt())
        }
        // Worked example: a mean absolute amplitude of 2150 becomes 1850 after the 300 floor and
        // 1850 * 100 / 3700 = 50; a mean of 4000 maps to 100.
        mean /= channel
        mean -= 300
        if (mean < 0) {
            mean = 0
        }
        return mean * 100 / 3700
    }

    /**
     * byte[] -> short[]
     */
    private fun ByteArray.toShortSamples(bytesRead: Int): ShortArray {
        val shorts = ShortArray(bytesRead / 2)
        for (j in 0 until bytesRead step 2) {
            // Little-endian: low byte masked, high byte sign-extended, so bytes 0x34,0x12 give
            // 0x1234 and 0xFF,0xFF give -1.
            val valueStr = (this[j].toInt() and 0xff) or (this[j + 1].toInt() shl 8)
            shorts[j / 2] = valueStr.toShort()
        }
        return shorts
    }

    private fun updateSlideState(event: MotionEvent) {
        // Handle slide cancel logic
        val cancelTriggered =
            event.rawX < binding.vBottomBg.width / 2 && event.rawY < binding.vBottomBg.run {
                // Index 1 of getLocationOnScreen is the bar's top edge in screen y, compared with
                // the raw y of the finger.
                IntArray(2).apply { getLocationOnScreen(this) }[1]
            }
        // Only transitions change state, so repeated MOVE events in the same zone do no view work;
        // with width 1080 the split is x = 540, and x exactly 540 arms neither.
        if (cancelTriggered && !cancelActive) {
            applySlideState(
                bgTarget = binding.vCancelBg,
                viewText = binding.tvCancel,
                active = true
            ) { cancelActive = true }
        } else if (!cancelTriggered && cancelActive) {
            applySlideState(
                bgTarget = binding.vCancelBg,
                viewText = binding.tvCancel,
                active = false
            ) { cancelActive = false }
        }

        // Handle slide edit logic
        val editTriggered =
            event.rawX > binding.vBottomBg.width / 2 && event.rawY < binding.vBottomBg.run {
                IntArray(2).apply { getLocationOnScreen(this) }[1]
            }
        if (editTriggered && !editActive) {
            applySlideState(
                bgTarget = binding.vEditBg,
                viewText = binding.tvEdit,
                active = true
            ) {
                binding.ivEdit.tintWithColorRes(R.color.voice_edit_active)
                editActive = true
            }
        } else if (!editTriggered && editActive) {
            applySlideState(
                bgTarget = binding.vEditBg,
                viewText = binding.tvEdit,
                active = false
            ) {
                binding.ivEdit.tintWithColorRes(R.color.voice_edit_normal)
                editActive = false
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startRecording() {
        // Without an attached context nothing is recorded and the dialog stays as it is.
        context ?: return

        if (!PermissionUtil.hasPermissions(requireContext(), listOf(Manifest.permission.RECORD_AUDIO)))
        {
            PermissionUtil.requestPermissions(requireContext(), listOf(Manifest.permission.RECORD_AUDIO))
            // The dialog closes after asking, so the user has to press again once permission is
            // granted.
            dismiss()
            return
        }

        val bufferSize = android.media.AudioRecord.getMinBufferSize(16000, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT)
        val record = android.media.AudioRecord(
            android.media.MediaRecorder.AudioSource.MIC,
            16000,
            android.media.AudioFormat.CHANNEL_IN_MONO,
            android.media.AudioFormat.ENCODING_PCM_16BIT,
            bufferSize
        )
        audioRecord = record
        recording = true
        record.startRecording()
        lifecycleScope.launch(Dispatchers.IO) {
            // 1280 bytes are 640 samples, which is 40 ms at 16 kHz. The blocking read waits for
            // them, which paces the loop.
            val buffer = ByteArray(1280)

            while (recording && isActive) {
                // The blocking read runs on IO; a count of zero or an error code is skipped and
                // the loop reads again.
                val readSize = record.read(buffer, 0, buffer.size)
                if (readSize > 0) {
                    // UI 音量
                    withContext(Dispatchers.Main) {
                        binding.wlvVolume.setVolume(computeVolume(buffer, readSize))
                    }
                    // The whole 1280-byte buffer is passed on, not just the first readSize bytes.
                    client.sendAudio(buffer)
                }
            }
        }
    }

    private fun stopRecording() {
        recording = false
        // stop then release, and the field is cleared so onDestroyView does not release the
        // recorder a second time.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        lifecycleScope.launch(Dispatchers.IO) {
            // This is the only call that passes null to sendAudio, made once per release after the
            // recorder is gone.
            client.sendAudio(null)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Dim behind the panel; the amount is set on the next line.
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.window?.setDimAmount(0.8f)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, and theme 0 leaves the default dialog theme in place.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVoiceStreamInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reached when the panel closes mid-press too, so the recorder and channel are released here
     * regardless of touch state.
     */
    override fun onDestroyView() {
        // 释放资源
        binding.wlvVolume.release()
        // A panel closed while the finger is still down releases the recorder here.
        audioRecord?.release()
        audioRecord = null
        touchChannel.close() // Close the channel when no longer needed
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        dialog?.window?.setLayout(-1, -1)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivDown.setThrottledClick {
            dismiss()
        }
        binding.vSpeakingBg.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startTime = System.currentTimeMillis()
                    binding.ivDown.hide()
                    // Clears the state of the previous press on the bottom bar before a new
                    // recording.
                    binding.vBottomBg.reset()
                    binding.wlvVolume.show()
                    binding.wlvVolume.start()
                    binding.groupCancel.show()
                    binding.groupEdit.show()

                    binding.tvHint.text = AndroidUtils.getString(R.string.voice_input_speaking_hint)

                    binding.groupMicNormal.setInvisible()
                    binding.ivMicSpeak.show()
                    binding.tvPreview.show()

                    // The views are switched to the speaking state before recording, so they
                    // change even if permission is missing and the dialog closes.
                    startRecording()
                }

                MotionEvent.ACTION_MOVE -> {
                    updateSlideState(event)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Cancel ends the session with (true, false, "") after the same 800 ms
                    // minimum, without waiting for a final recognition result.
                    if (cancelActive) {
                        lifecycleScope.launch {
                            // Keep the dialog up for at least 800 ms after the press started
                            delay(800 - (System.currentTimeMillis() - startTime))
                            resultCallback?.invoke(true, false, "")
                            dismiss()
                        }
                    }
                    // Recording stops on every release, armed or not, so the client gets its
                    // end-of-audio null either way.
                    stopRecording()
                }
            }
            true
        }

        // Replay forwarded touch events on the speaking area
        lifecycleScope.launch {
            // This loop ends when onDestroyView closes the channel.
            for (event in touchChannel) {
                binding.vSpeakingBg.dispatchTouchEvent(event)
            }
        }
    }

    // Queues a touch event to be replayed on the speaking area
    fun forwardTouchEvent(event: MotionEvent) {
        // The channel has no buffer, so send suspends until the replay loop takes the event. Once
        // the panel has closed (and with it the channel) the event is dropped.
        lifecycleScope.launch {
            if (!touchChannel.isClosedForSend) touchChannel.send(event)
        }
    }

}
