/*
 * Records microphone audio in a bottom dialog, shows the sound level in a wave view and streams
 * the audio to an IatWebSocketListener. The recognised text is handed back through onResult. show
 * creates the fragment and stores both callbacks, and onViewCreated starts recording once the
 * binding exists. A background loop reads PCM chunks until onDismiss sets recording to false or
 * the lifecycle scope ends. recognitionJob holds one pending timer at a time, either the silence
 * timeout or the delayed result delivery.
 */
package com.dalrarix.main.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.LayoutVoiceInputBinding
import com.dalrarix.main.xunfei.IatWebSocketListener
import kotlinx.coroutines.launch
import app.res.StyleRes
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class VoiceInputDialog : DialogFragment() {

    companion object {
        fun show(
            fm: FragmentManager,
            onDismiss: (() -> Unit)? = null,
            onResult: ((String) -> Unit)? = null
        ) {
            VoiceInputDialog().apply {
                this.onDismiss = onDismiss
                this.onResult = onResult
            }.show(fm, "VoiceInputDialog")
        }
    }

    private lateinit var binding: LayoutVoiceInputBinding
    private var recording: Boolean = false
    private var recognizer: IatWebSocketListener? = null

    private var recognitionJob: Job? = null
    private var onResult: ((String) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * 拆分，对ByteArray取绝对值的平均值，
     * 再按自定义的降低噪声取出真实的音量（0-3700）
     */
    private fun computeVolume(buffer: ByteArray, read: Int): Int {
        val samples = readPcmSamples(buffer, read)
        var sum = 0
        samples.forEach { sum += kotlin.math.abs(it.toInt()) }
        // The average is taken over read/2 samples, 300 is subtracted as the noise floor, and the
        // rest is scaled by 100/3700. For example, an average of 2150 becomes 1850 and then 50,
        // and any average of 300 or less gives 0.
        val avg = sum / (read / 2)
        val realVolume = (avg - 300).coerceAtLeast(0) // 抑制底噪
        return realVolume * 100 / 3700 // 映射到 0-100
    }

    /**
     * 对ByteArray 音频数据，拆分成有两个 byte 组成的 short数组
     */
    private fun readPcmSamples(buffer: ByteArray, read: Int): ShortArray {
        val samples = ShortArray(read / 2)
        for (j in 0 until read step 2) {
            // Samples are little-endian 16-bit values: the low byte is masked to 0..255 and the
            // high byte keeps its sign after the shift. For example, bytes 0x34, 0x12 give 0x1234
            // (4660), and bytes 0x00, 0xFF give -256.
            val low = buffer[j].toInt() and 0xFF
            val high = buffer[j + 1].toInt() shl 8
            samples[j / 2] = (low or high).toShort()
        }
        return samples
    }

    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val context = this.context ?: return
        // Without RECORD_AUDIO the method only requests the permission and closes the dialog, so
        // the dialog has to be opened again once the permission is granted.
        if (!PermissionUtil.hasPermissions(context, listOf(Manifest.permission.RECORD_AUDIO))) {
            PermissionUtil.requestPermissions(
                context,
                listOf(Manifest.permission.RECORD_AUDIO)
            )
            dismiss()
            return
        }
        val sampleRate = 16000
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // The format is 16 kHz mono 16-bit PCM, and the recorder buffer uses the smallest size the
        // platform reports for that format.
        val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            minBufferSize
        )
        recording = true
        // The first callback starts the wave animation and a 5-second timer. Unless a text
        // callback cancels that timer first, it shows a toast and closes the dialog.
        recognizer = IatWebSocketListener({
            binding.waveLineView.start()
            recognitionJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(5000)
                if (isVisible && isActive) {
                    ToastUtils.show("抱歉，我没听清")
                    dismiss()
                }
            }
        }, { isLast, text ->
            recognitionJob?.cancel()
            recognitionJob = lifecycleScope.launch(Dispatchers.Main) {
                binding.tvText.text = text
                // 所有内容稳定完成后，延迟2秒返回，给用户看到结果
                delay(2000)
                if (isActive) {
                    onResult?.invoke(text)
                    dismiss()
                }
            }
        })
        audioRecord.startRecording()
        lifecycleScope.launch(Dispatchers.IO) {
            // 1280 bytes is 640 samples, i.e. 40 ms at 16 kHz; the blocking read waits for them.
            val buffer = ByteArray(1280)
            while (recording && isActive) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                if (read > 0) {
                    // Views must be touched on the main thread, so the volume update switches
                    // there while the read loop stays on IO.
                    withContext(Dispatchers.Main) {
                        binding.waveLineView.setVolume(computeVolume(buffer, read))
                    }
                    recognizer?.sendAudio(buffer)
                }
            }
        }.invokeOnCompletion {
            // This runs whether the loop ended normally or was cancelled: it stops and releases
            // the recorder, then passes null to sendAudio after the last chunk.
            audioRecord.stop()
            audioRecord.release()
            recognizer?.sendAudio(null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(StyleRes.dialogAnimation)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            window.setDimAmount(0.8f)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the layout fills the window that
        // onStart stretches to full width.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutVoiceInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.waveLineView.release()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag ends the read loop, whose completion handler then releases the
        // recorder.
        recording = false
        onDismiss?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCancel.setThrottledClick {
            dismiss()
        }

        // Recording starts here because startRecording uses binding, which only exists after
        // onCreateView.
        startRecording()
    }
}
