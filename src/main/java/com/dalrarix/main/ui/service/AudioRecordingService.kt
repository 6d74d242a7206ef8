/*
 * Records microphone audio, captured playback audio, or a mix of both, as 16 kHz mono PCM16. The
 * audio goes to an AudioFileWriter and, as copies, to an optional callback, all from a bound
 * foreground service. A caller binds through LocalBinder. It calls initMediaProjection before
 * startRecording if system audio is wanted, then pauseRecording, resumeRecording and
 * releaseAudioResources on the same instance. startRecording picks one of three coroutine read
 * loops by which AudioRecord initialised. Each loop feeds processAudioChunk, which updates
 * lastAudioTimeMillis for the five-second monitor coroutine. The mode and gains in the fields are
 * rewritten from AppPreferences by updateRecordingMode at start, resume and on each monitor tick.
 */
package com.dalrarix.main.ui.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.utils.AudioFileWriter
import com.dalrarix.main.utils.AudioSourceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log.LogUtil
import toast.ToastUtils
import java.io.File
import kotlin.math.min

/**
 * 前台服务：负责录音与混音
 *
 * 核心特性：
 * 1）支持仅麦克风、仅系统音频、麦克风+系统音频混合三种模式；
 * 2）系统音频使用 MediaProjection 播放捕获，输出 PCM16。
 *
 * 字节序：全程在 Little-Endian 下编码 PCM16。
 */
class AudioRecordingService : Service() {

    // ------------------------------------------------------------
    // 基础
    // ------------------------------------------------------------
    private val binder = LocalBinder()
    /**
     * The SupervisorJob keeps a failure in the recording loop from cancelling the monitor
     * coroutine, and the reverse; onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // ------------------------------------------------------------
    // 录音状态 & 源
    // ------------------------------------------------------------
    private var audioSourceMode = AudioSourceMode.MIC_AND_SYSTEM

    /** 麦增益 */
    private var micGain: Float = 0.6f

    /** 系统音频增益 */
    private var systemGain: Float = 0.4f

    // ------------------------------------------------------------
    // 系统音频 / MediaProjection
    // ------------------------------------------------------------
    private var mediaProjection: MediaProjection? = null

    // ------------------------------------------------------------
    // Audio Record / Writer
    // ------------------------------------------------------------
    private var micAudioRecord: AudioRecord? = null
    private var systemAudioRecord: AudioRecord? = null
    private var audioFileWriter: AudioFileWriter? = null

    /**
     * The read loops poll this flag on every pass, so clearing it is how pause and release end
     * them, alongside cancelling recordingJob.
     */
    private var isRecording = false
    private var recordingJob: Job? = null

    // ------------------------------------------------------------
    // 后台保活
    // ------------------------------------------------------------
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Zero means no chunk has arrived yet, and the monitor skips its no-data check until the first
     * chunk sets it.
     */
    private var lastAudioTimeMillis = 0L
    private var monitorJob: Job? = null

    /** 音频数据回调：数据副本、长度、峰值 */
    private var audioDataCallback: ((ByteArray, Int, Float) -> Unit)? = null


    /**
     * Returns the live service instance, so bound callers invoke the public methods directly in
     * the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AudioRecordingService = this@AudioRecordingService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Channel creation has to come before any notification is posted. The wake lock and monitor
     * then run for the whole life of the service, not only while recording.
     */
    override fun onCreate() {
        super.onCreate()
        LogUtil.debug("Service onCreate")
        createNotificationChannelIfNeeded()
        acquireWakeLock()
        startMonitoring()
        updateRecordingMode()
    }

    /**
     * releaseAudioResources already stops the loop, joins it and nulls both records, so the later
     * release calls here act on null and only the projection, wake lock and scope remain.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("Service onDestroy")
        releaseAudioResources()
        getSystemService(NotificationManager::class.java).cancel(NOTIFICATION_ID)
        monitorJob?.cancel()
        micAudioRecord?.release()
        systemAudioRecord?.release()
        mediaProjection?.stop()
        releaseWakeLock()
        scope.cancel()
    }

    // ------------------------------------------------------------
    // 启动
    // ------------------------------------------------------------
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The foreground service type is chosen from the mode as just read from preferences, so
        // preferences must be current before startForeground.
        updateRecordingMode()

        val notification = buildNotification("准备录音...")
        try {
            // The three-argument startForeground needs a declared type. Both modes that involve
            // system audio ask for the media projection type, which can throw SecurityException
            // when that capture is not allowed.
            val serviceType = when (audioSourceMode) {
                AudioSourceMode.MIC_ONLY -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                AudioSourceMode.SYSTEM_ONLY, AudioSourceMode.MIC_AND_SYSTEM -> ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            }
            startForeground(NOTIFICATION_ID, notification, serviceType)
        } catch (e: SecurityException) {
            // 没有系统音频录制权限：退化为仅麦
            audioSourceMode = AudioSourceMode.MIC_ONLY
            // These gains match the MIC_ONLY case in updateRecordingMode, but the next call to
            // that method rewrites them from preferences.
            micGain = 1f
            systemGain = 0f
            ToastUtils.show("系统音频录制权限不足，仅能为您录制麦克风声音")
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and onStartCommand again.
        return START_STICKY
    }

    // ------------------------------------------------------------
    // 公共 API
    // ------------------------------------------------------------

    @SuppressLint("MissingPermission")
    fun startRecording(outputFile: File): Boolean {
        // Returning false here leaves the current session, its writer and its records untouched.
        if (isRecording) {
            LogUtil.debug("已经在录音中")
            return false
        }
        updateRecordingMode()
        return try {
            // The minimum buffer size sizes each AudioRecord's internal buffer, doubled below. The
            // per-read chunk is the separate BUFFER_SIZE.
            val bufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )

            var hasMic = false
            var hasSystem = false

            // 麦：混合/仅麦 都要采集
            if (audioSourceMode == AudioSourceMode.MIC_ONLY || audioSourceMode == AudioSourceMode.MIC_AND_SYSTEM) {
                // 仅麦用 VOICE_COMMUNICATION，混合用 VOICE_RECOGNITION
                val micSource = if (audioSourceMode == AudioSourceMode.MIC_ONLY) {
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION
                } else {
                    MediaRecorder.AudioSource.VOICE_RECOGNITION
                }

                // An AudioRecord with bad parameters or no permission does not throw here; it
                // reports STATE_UNINITIALIZED, which the next check catches.
                micAudioRecord = AudioRecord(
                    micSource,
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize * 2
                )
                // On failure the record is released and nulled, so a mic failure in mixed mode
                // falls through to system-only capture if that source succeeds.
                hasMic = (micAudioRecord?.state == AudioRecord.STATE_INITIALIZED)
                if (!hasMic) {
                    LogUtil.debug("麦克风初始化失败")
                    micAudioRecord?.release()
                    micAudioRecord = null
                } else {
                    checkEchoCanceler()
                }
            } else {
                micAudioRecord = null
            }

            // 系统音频：仅 SYSTEM_ONLY 或 MIC_AND_SYSTEM 需要 MediaProjection
            if ((audioSourceMode == AudioSourceMode.SYSTEM_ONLY || audioSourceMode == AudioSourceMode.MIC_AND_SYSTEM) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mediaProjection != null
            ) {
                try {
                    // Only playback tagged as media, game or unknown usage is captured. The
                    // capture needs Android Q or later and a projection from initMediaProjection;
                    // without one this block is skipped and hasSystem stays false.
                    val captureConfigBuilder = AudioPlaybackCaptureConfiguration.Builder(mediaProjection!!)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)

                    val config: AudioPlaybackCaptureConfiguration = captureConfigBuilder.build()

                    // Capture uses the same rate, channel mask and encoding as the mic, so the two
                    // streams can be mixed sample for sample.
                    systemAudioRecord = AudioRecord.Builder()
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                .build()
                        )
                        .setBufferSizeInBytes(bufferSize * 2)
                        .setAudioPlaybackCaptureConfig(config)
                        .build()

                    hasSystem = (systemAudioRecord?.state == AudioRecord.STATE_INITIALIZED)
                    if (!hasSystem) {
                        LogUtil.debug("系统音频初始化失败（状态异常）")
                        systemAudioRecord?.release()
                        systemAudioRecord = null
                    } else {
                        LogUtil.debug("系统音频录制已启用")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.debug("系统音频初始化失败: ${e.message}")
                    hasSystem = false
                }
            }

            // 必须至少有一个可用源
            if (!hasMic && !hasSystem) {
                // For example, SYSTEM_ONLY with no projection leaves both flags false and returns
                // here before any writer is created.
                LogUtil.debug("错误：没有可用的音频源")
                return false
            }

            // The writer is created only after a source is known to work, so a failed start leaves
            // no open output file.
            audioFileWriter = AudioFileWriter(outputFile, SAMPLE_RATE)
            isRecording = true

            // Both records start before the loop launches, so the first blocking read already has
            // data flowing.
            micAudioRecord?.startRecording()
            systemAudioRecord?.startRecording()

            showNotification("录音中...")

            // Loop choice follows from which records succeeded, not from the requested mode;
            // MIC_AND_SYSTEM with a failed projection runs recordMicOnly.
            recordingJob = scope.launch {
                when {
                    hasSystem && hasMic -> recordWithSystemAudio()  // 混合
                    hasSystem -> recordSystemOnly()                 // 仅系统
                    hasMic -> recordMicOnly()                       // 仅麦
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("录音启动失败: ${e.message}")
            false
        }
    }


    /**
     * Any failure is logged and leaves mediaProjection as it was, so startRecording later simply
     * finds no projection and skips system capture.
     */
    fun initMediaProjection(resultCode: Int, data: Intent) {
        try {
            val projectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            mediaProjection = projectionManager.getMediaProjection(resultCode, data)
            LogUtil.debug("MediaProjection 初始化成功")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("MediaProjection 初始化失败: ${e.message}")
        }
    }

    /**
     * The writer stays open, so resumeRecording keeps appending to the same file.
     */
    fun pauseRecording() {
        if (!isRecording) return
        // Clearing the flag before stopping lets the read loop end. cancel() also ends it at its
        // next yield.
        isRecording = false
        micAudioRecord?.stop()
        systemAudioRecord?.stop()
        recordingJob?.cancel()
        showNotification("录音已暂停")
    }

    /**
     * Mode and gains are reread, but the existing AudioRecord objects are reused, so a mode change
     * made while paused only alters the gains used by mixAudio.
     */
    fun resumeRecording() {
        if (isRecording) return
        updateRecordingMode()

        isRecording = true
        micAudioRecord?.startRecording()
        systemAudioRecord?.startRecording()

        showNotification("录音中...")

        // After releaseAudioResources both records are null, so neither flag is true and no read
        // loop is launched.
        val hasSystem = (systemAudioRecord?.state == AudioRecord.STATE_INITIALIZED)
        val hasMic = (micAudioRecord?.state == AudioRecord.STATE_INITIALIZED)

        recordingJob = scope.launch {
            when {
                hasSystem && hasMic -> recordWithSystemAudio()
                hasSystem -> recordSystemOnly()
                hasMic -> recordMicOnly()
            }
        }
    }

    /**
     * Clearing the flag and joining the job in this order makes the loop finish its current read
     * before the records it uses are stopped and released, and before the writer is closed.
     */
    fun releaseAudioResources() {
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The audio mode is reset to normal and focus is abandoned with a null listener here.
        am.mode = AudioManager.MODE_NORMAL
        am.abandonAudioFocus(null)
        isRecording = false
        recordingJob?.cancel()
        // runBlocking blocks the calling thread until the loop has fully exited; if no job exists
        // the join is skipped.
        runBlocking { recordingJob?.join() }
        micAudioRecord?.stop()
        micAudioRecord?.release()
        micAudioRecord = null
        systemAudioRecord?.stop()
        systemAudioRecord?.release()
        systemAudioRecord = null

        audioFileWriter?.close()
        audioFileWriter = null
        showNotification("录音已完成")
    }

    fun setAudioDataCallback(callback: ((ByteArray, Int, Float) -> Unit)?) {
        this.audioDataCallback = callback
    }

    // ------------------------------------------------------------
    // 录制逻辑
    // ------------------------------------------------------------

    /** 仅麦录制 */
    private suspend fun recordMicOnly() {
        // Each pass blocks in read until up to 1280 bytes, 40 ms of audio, are available. A return
        // of zero or a negative error code is only logged, and the loop keeps going.
        val buffer = ByteArray(BUFFER_SIZE)
        while (isRecording) {
            try {
                // A null record yields 0, which takes the warning branch.
                val read = micAudioRecord?.read(buffer, 0, buffer.size) ?: 0
                if (read > 0) {
                    processAudioChunk(buffer, read)
                } else {
                    LogUtil.debug("警告: 读取返回 $read (可能缓冲区未就绪)")
                }
                // The blocking read paces the loop; yield lets a cancel end it here.
                kotlinx.coroutines.yield()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.debug("录制循环异常: ${e.javaClass.simpleName} - ${e.message}")
                e.printStackTrace()
            }
        }
    }
    /** 仅系统音频录制（PCM） */
    private suspend fun recordSystemOnly() {
        // Reads of zero or a negative error code are dropped silently and the loop keeps polling.
        val buffer = ByteArray(BUFFER_SIZE)
        while (isRecording) {
            val read = systemAudioRecord?.read(buffer, 0, buffer.size) ?: 0
            if (read > 0) processAudioChunk(buffer, read)
            kotlinx.coroutines.yield()
        }
    }

    /** 混合录制（麦 + 系统PCM） */
    private suspend fun recordWithSystemAudio() {
        // Three separate buffers let mic and system data be read in full before mixing overwrites
        // anything; mixBuffer is what reaches processAudioChunk.
        val micBuffer = ByteArray(BUFFER_SIZE)
        val systemBuffer = ByteArray(BUFFER_SIZE)
        val mixBuffer = ByteArray(BUFFER_SIZE)

        while (isRecording) {
            val micRead = micAudioRecord?.read(micBuffer, 0, micBuffer.size) ?: 0
            val systemRead = systemAudioRecord?.read(systemBuffer, 0, systemBuffer.size) ?: 0

            // The two reads run one after the other, so the loop's pace is set by both blocking
            // reads together.
            if (micRead > 0 || systemRead > 0) {
                val finalRead = when {
                    micRead > 0 && systemRead > 0 -> {
                        // Only the shorter read's length is mixed. With micRead 1280 and
                        // systemRead 640, 640 bytes are mixed and passed on, and the other 640 mic
                        // bytes are overwritten by the next read.
                        mixAudio(micBuffer, systemBuffer, mixBuffer, min(micRead, systemRead))
                        min(micRead, systemRead)
                    }
                    micRead > 0 -> {
                        System.arraycopy(micBuffer, 0, mixBuffer, 0, micRead)
                        micRead
                    }
                    else -> {
                        System.arraycopy(systemBuffer, 0, mixBuffer, 0, systemRead)
                        systemRead
                    }
                }
                // When only one source returned data, its bytes are copied through unchanged,
                // without its gain applied.
                if (finalRead > 0) processAudioChunk(mixBuffer, finalRead)
            }
            kotlinx.coroutines.yield()
        }
    }

    /** 音频数据处理：峰值 + 回调 + 写入文件 */
    private fun processAudioChunk(buffer: ByteArray, size: Int) {
        try {
            // The timestamp is updated before any processing that might throw, so the monitor
            // treats a chunk as received even if the writer fails.
            lastAudioTimeMillis = System.currentTimeMillis()

            val amplitude = calculatePeak(buffer, size)

            // The callback gets its own copy because the read loop reuses buffer on the next pass;
            // the length passed equals the copy's size.
            audioDataCallback?.let { callback ->
                val copy = ByteArray(size)
                System.arraycopy(buffer, 0, copy, 0, size)
                callback(copy, size, amplitude)
            } ?: run {
                LogUtil.debug("无音频数据回调设置")
            }
            // 写入文件
            audioFileWriter?.writeData(buffer, size)
        } catch (e: Exception) {
            // 出现异常但不中断录音
            LogUtil.debug("处理音频数据异常: ${e.javaClass.simpleName} - ${e.message}")
            e.printStackTrace()
        }
    }

    // ------------------------------------------------------------
    // 混音（PCM16 小端）
    // ------------------------------------------------------------
    private fun mixAudio(micData: ByteArray, systemData: ByteArray, out: ByteArray, size: Int) {
        for (i in 0 until size step 2) {
            // Little-endian decode: the low byte is masked to drop sign extension and the high
            // byte keeps its sign. Bytes 0x00, 0xFF give -256.
            val micShort = ((micData[i + 1].toInt() shl 8) or (micData[i].toInt() and 0xFF)).toShort()
            val sysShort = ((systemData[i + 1].toInt() shl 8) or (systemData[i].toInt() and 0xFF)).toShort()
            // Each sample is a weighted sum clamped to the 16-bit range. With gains 0.6 and 0.4,
            // mic 20000 and system 30000 give 12000 + 12000 = 24000.
            val mixed = (micShort * micGain + sysShort * systemGain)
                .toInt()
                .coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
                .toShort()
            // The mixed sample is written back low byte first, keeping the little-endian layout
            // that the writer and callback receive.
            out[i] = (mixed.toInt() and 0xFF).toByte()
            out[i + 1] = ((mixed.toInt() shr 8) and 0xFF).toByte()
        }
    }

    /** 峰值（小端解析） */
    private fun calculatePeak(buffer: ByteArray, size: Int): Float {
        // Both extremes start at 0, so a chunk that is all positive still measures from zero;
        // silence returns 0.
        var max = 0
        var min = 0
        var i = 0
        while (i < size) {
            // The high byte is sign-extended by toInt, so v already lies in -32768 to 32767
            // without a short conversion.
            val v = ((buffer[i + 1].toInt() shl 8) or (buffer[i].toInt() and 0xFF))
            if (v > max) max = v
            if (v < min) min = v
            i += 2
        }
        // The result is the peak-to-peak span over 32768, from 0 up to 65535 / 32768, about 2.0,
        // for a chunk that touches both extremes.
        return (max - min).toFloat() / 32768.0f
    }



    /** 检查回声消除（AEC）状态 */
    private fun checkEchoCanceler() {
        // This only reports AEC support and state for the mic's session: the effect is created,
        // read and released at once, so it is not left attached to the record.
        micAudioRecord?.let { record ->
            val sessionId = record.audioSessionId
            if (AcousticEchoCanceler.isAvailable()) {
                try {
                    val aec = AcousticEchoCanceler.create(sessionId)
                    val enabled = aec?.enabled == true
                    LogUtil.debug(
                        """
                AEC 状态检查：
                - 硬件支持：✅
                - 是否启用：${if (enabled) "✅" else "❌"}
                """.trimIndent()
                    )
                    aec?.release()
                } catch (e: Exception) {
                    LogUtil.debug("AEC 状态检查失败: ${e.message}")
                }
            } else {
                LogUtil.debug("⚠️ 设备不支持硬件 AEC")
            }
        }
    }

    // ------------------------------------------------------------
    // 保活与监控
    // ------------------------------------------------------------

    /** WakeLock 防止休眠丢流 */
    private fun acquireWakeLock() {
        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // The lock is partial, so the CPU stays on while the screen may turn off.
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "AudioRecording::WakeLock"
            ).apply {
                // Without reference counting, one release frees the lock however many times
                // acquireWakeLock ran, which matters because the monitor may call it again.
                setReferenceCounted(false)
                // The timeout is 36,000,000 ms; after that the lock lapses, and the monitor
                // reacquires it if recording is still on.
                acquire(10 * 60 * 60 * 1000L /*10 hours*/)
            }
            LogUtil.debug("✅ WakeLock 已获取")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("❌ 获取锁失败: ${e.message}")
        }
    }

    /**
     * Nulling the field after release makes repeated calls from onDestroy harmless.
     */
    private fun releaseWakeLock() {
        try {
            wakeLock?.let { if (it.isHeld) { it.release(); LogUtil.debug("WakeLock 已释放") } }
            wakeLock = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 后台监控：无数据告警 + 重新获取锁 */
    private fun startMonitoring() {
        // Cancelling any earlier monitor keeps a single polling loop per service instance.
        monitorJob?.cancel()
        monitorJob = scope.launch {
            while (isActive) {
                delay(5000)
                if (isRecording) {
                    updateRecordingMode()
                    val now = System.currentTimeMillis()
                    val noData = now - lastAudioTimeMillis
                    // The threshold is 10 seconds while the poll runs every 5, so a stall is
                    // flagged on the second or third tick. For example, a 12000 ms gap shows as 12
                    // seconds, since the seconds shown are truncated.
                    if (lastAudioTimeMillis > 0 && noData > 10_000) {
                        LogUtil.debug("⚠️ 警告：已${noData / 1000}秒没有音频数据")
                        showNotification("录音异常：${noData / 1000}秒无数据")
                    } else if (lastAudioTimeMillis > 0) {
                        LogUtil.debug("✅ 录音正常：${noData / 1000}秒前有数据")
                    }
                    // A lock that lapsed after its ten-hour timeout reads as not held here and is
                    // acquired again.
                    val held = wakeLock?.isHeld == true
                    LogUtil.debug("WakeLock held: $held")
                    if (!held) { LogUtil.debug("⚠️ 锁被释放，重新获取"); acquireWakeLock() }
                }
            }
        }
    }

    // ------------------------------------------------------------
    // 通知
    // ------------------------------------------------------------
    private fun showNotification(status: String) {
        // Posting with the same NOTIFICATION_ID replaces the foreground notification text instead
        // of adding a new one.
        val notification = buildNotification(status)
        val nm = getSystemService(NotificationManager::class.java)
        nm.notify(NOTIFICATION_ID, notification)
    }

    private fun buildNotification(status: String): Notification {
        // Ongoing and low priority keep the status notification from being swiped away and from
        // making sound. The channel id must match the one made in
        // createNotificationChannelIfNeeded.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("语音录音")
            .setContentText(status)
            .setSmallIcon(DrawableIds.notificationIcon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
    }

    private fun createNotificationChannelIfNeeded() {
        // Channels exist only from Android O. Creating the same id again keeps the channel that
        // already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "录音服务",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "后台录音通知"
            }
            val nm = getSystemService(NotificationManager::class.java)
            nm.createNotificationChannel(channel)
        }
    }

    // ------------------------------------------------------------
    // 一些工具
    // ------------------------------------------------------------
    /** 根据设置更新模式 & 增益 */
    private fun updateRecordingMode() {
        // The preference is an int: 0 mic only, 1 system only, 2 a 0.6/0.4 mix, and any other
        // value a 0.5/0.5 mix. In every case the two gains sum to 1.0.
        val record = AppPreferences.recordMic
        when (record) {
            0 -> { // MIC_ONLY
                audioSourceMode = AudioSourceMode.MIC_ONLY
                micGain = 1.0f
                systemGain = 0.0f
                LogUtil.debug("更新录制模式：仅麦克风")
            }
            1 -> { // SYSTEM_ONLY
                audioSourceMode = AudioSourceMode.SYSTEM_ONLY
                micGain = 0.0f
                systemGain = 1.0f
                LogUtil.debug("更新录制模式：仅系统音频")
            }
            2 -> { // MIC_AND_SYSTEM
                audioSourceMode = AudioSourceMode.MIC_AND_SYSTEM
                micGain = 0.6f
                systemGain = 0.4f
                LogUtil.debug("更新录制模式：麦克风+系统音频混合")
            }
            else -> {
                // Unknown values still choose mixed capture, so startRecording will try both mic
                // and system sources.
                audioSourceMode = AudioSourceMode.MIC_AND_SYSTEM
                micGain = 0.5f
                systemGain = 0.5f
                LogUtil.debug("未知模式，默认使用：麦克风+系统音频混合")
            }
        }
    }

    // ------------------------------------------------------------
    companion object {
        private const val CHANNEL_ID = "audio_recording_channel"
        private const val NOTIFICATION_ID = 1001
        /**
         * Every AudioRecord here is set to this rate, and the writer is built with it too.
         */
        private const val SAMPLE_RATE = 16000
        /**
         * 1280 bytes of mono PCM16 at 16000 Hz is 640 samples, or 40 ms of audio; each read loop's
         * blocking read waits for them.
         */
        private const val BUFFER_SIZE = 1280
    }

}
