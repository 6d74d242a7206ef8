/*
 * Ties an ExoPlayer to Android audio focus. requestFocus asks for full focus, via
 * AudioFocusRequest on API 26 and up or the older stream call, and registers one listener whose
 * changes run through AndroidUtils.runOnMainThread: a transient loss pauses and notes whether to
 * resume, a gain restores volume and resumes, and a permanent loss pauses and abandons focus.
 * Requests, focus changes and abandons then pass the focused flag on to focusCallback and to the
 * MediaSession's active state.
 */
package com.dalrarix.common.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import com.dalrarix.framework.utils.AndroidUtils

class AudioFocusManager(
    private val context: Context,
    private val player: ExoPlayer,
    private val mediaSession: MediaSessionCompat? = null
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequest? = null
    /**
     * True after a granted request or a GAIN; false after a transient loss, a refused request or
     * abandonFocus.
     */
    private var focused = false
    /**
     * Set when a transient loss interrupts playback, consumed by the next GAIN, and cleared on a
     * permanent loss so playback does not resume then.
     */
    private var resumeOnFocus = false
    private var focusCallback: ((Boolean) -> Unit)? = null
    private var normalVolume = 1.0f
    private val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
    }

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        AndroidUtils.runOnMainThread {
            Log.d("AudioFocus", "Focus changed: ${describeFocusChange(focusChange)}")

            // Codes not listed, such as a transient gain, match no branch; the callback and
            // session below are still given the current flag.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
                // With setWillPauseWhenDucked(true) the system does not lower the volume itself,
                // so a CAN_DUCK loss is handled like any transient loss and playback pauses
                // instead of ducking.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onFocusLostTransient()
                AudioManager.AUDIOFOCUS_LOSS -> onFocusLost()
            }

            // 通知回调
            focusCallback?.invoke(focused)

            // 同步MediaSession状态
           mediaSession?.isActive = focused
        }
    }
    private fun onFocusGained() {
        player.setVolume(normalVolume)
        if (resumeOnFocus) {
            // Example: playing when a call takes focus gives LOSS_TRANSIENT, which sets
            // resumeOnFocus and pauses; the later GAIN resumes once and resets the flag.
            player.setPlayWhenReady(true)
            resumeOnFocus = false
        }
        focused = true
    }

    private fun onFocusLostTransient() {
        // Records player.isPlaying() at the first loss so that the next gain can act on it; a
        // further loss before the gain keeps the earlier record.
        resumeOnFocus = resumeOnFocus || player.isPlaying()
        player.setPlayWhenReady(false)
        focused = false
    }

    private fun onFocusLost() {
        player.setPlayWhenReady(false)
        resumeOnFocus = false
        // abandonFocus acts only while focused; it clears the flag itself.
        focused = true
        abandonFocus() // 完全失去焦点，释放系统资源
    }
    fun isFocused(): Boolean {
        return focused
    }
    private fun describeFocusChange(focusChange: Int): String {
        return when(focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> "GAIN"
            AudioManager.AUDIOFOCUS_LOSS -> "LOSS"
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> "LOSS_TRANSIENT"
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> "LOSS_TRANSIENT_CAN_DUCK"
            else -> "UNKNOWN($focusChange)"
        }
    }

    fun requestFocus(): Boolean {
        try {
            val success = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // setAcceptsDelayedFocusGain(true) lets the system answer
                // AUDIOFOCUS_REQUEST_DELAYED; that is not GRANTED, so success is false and focused
                // stays false until the listener later receives GAIN.
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build()

                // The built request is kept in focusRequest because abandonAudioFocusRequest needs
                // that same object.
                audioManager.requestAudioFocus(focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }

            this.focused = success
            focusCallback?.invoke(focused)
            mediaSession?.isActive = focused
            return focused
        } catch (e: Exception) {
            Log.e("AudioFocus", "Request focus failed", e)
            return false
        }
    }
    // 放弃音频焦点
    fun abandonFocus() {
        // Returns at once whenever focused is false, which includes the state after a transient
        // loss or a refused request.
        if (!focused) return
        try {
            // Cleared before the system call, so focused is already false even if that call
            // throws.
            focused = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.let {
                    audioManager.abandonAudioFocusRequest(it)
                }
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(focusChangeListener)
            }
            focusCallback?.invoke(false)
            mediaSession?.isActive = false
            focusRequest = null
        } catch (e: Exception) {
            Log.e("AudioFocus", "Abandon focus failed", e)
        }
    }
}
