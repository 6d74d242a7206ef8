/*
 * Plays one sentence's voice at a time through an ExoPlayer, with audio focus held by an
 * AudioFocusManager and state reported to a PlayerListener. playSentence makes a sentence current,
 * decodes its hex audio into memory, then prepares and starts it. When ExoPlayer reports
 * STATE_ENDED, onSentenceEnded runs, which subclasses override to move on. A lock set by setLocked
 * keeps play from starting and silences onSentenceStart; unlocking either resumes or reloads the
 * current sentence.
 */
package com.dalrarix.common.utils

import android.annotation.SuppressLint
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.params.PptSentence
import com.dalrarix.network.params.PptVoice
import log.LogUtil

open class SimpleAudioPlayer(private val listener: PlayerListener) {
    var currentSentence: PptSentence? = null
    /**
     * Set by each playSentence call; true means the last sentence was only made current, with
     * nothing loaded.
     */
    var skipLoad = false
    private var locked = false
    open val player: ExoPlayer = ExoPlayer.Builder(AppGlobals.appContext).build().apply {
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                listener.onStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    onSentenceEnded()
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Reports every play/pause toggle, so the listener also refreshes on pause and
                // resume: a play as STATE_READY, a pause as STATE_IDLE (not playing).
                listener.onStateChanged(if (playWhenReady) Player.STATE_READY else Player.STATE_IDLE)
            }
        })
    }

    val audioSession = AudioFocusManager(AppGlobals.appContext, player)

    val playbackState get() = player.playbackState

    val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * True when prepared but paused.
     */
    val isReady: Boolean
        get() = !player.isPlaying && player.playbackState == Player.STATE_READY

    /**
     * STATE_IDLE covers a player never prepared, one stopped by stopPlayback and one after a
     * playback error; play reloads the current sentence in that state.
     */
    val isIdle: Boolean
        get() = player.playbackState == Player.STATE_IDLE


    fun stopPlayback() {
        player.stop()
        audioSession.abandonFocus()
    }

    /**
     * Reloads the current sentence rather than seeking, starting ms before the position read after
     * pausing and never before 0, so it stays within one sentence.
     */
    open fun rewind(ms: Long) {
        pause()
        val sentence = currentSentence ?: return
        playSentence(sentence, (player.currentPosition - ms).coerceAtLeast(0L))
    }

    /**
     * Here ms is an absolute position in the loaded sentence.
     */
    open fun seekTo(ms: Long) {
        player.seekTo(ms)
    }

    fun pause() {
        player.pause()
    }

    fun play() {
        // Does nothing while locked or when audio focus is refused.
        if (locked) return
        if (!audioSession.requestFocus()) return
        LogUtil.debug("SimpleAudioPlayer play isStopping:$isIdle curS:$currentSentence")
        if (isIdle){
            val sentence = currentSentence
            if (sentence != null) {
                playSentence(sentence)
            }
        }else{
            player.play()
        }
    }

    /**
     * The listener hears of the new sentence even when it has no voice, but not while locked.
     * offset is applied only when positive, so zero or negative starts from the beginning. The
     * empty Uri is never opened because the DataSource factory supplies the bytes.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun playSentence(sentence: PptSentence, offset: Long = 0, skipLoad: Boolean = false) {
        currentSentence = sentence
        if (!locked) {
            listener.onSentenceStart(sentence)
        }
        this.skipLoad = skipLoad
        if (skipLoad) {
            return
        }
        val voice = sentence.voice ?: return
        // Empty audio or an error message goes to onPlayError instead of the player.
        if (voice.audio.isEmpty() || voice.errorMsg.isNotEmpty()) {
            onPlayError()
            return
        }
        val factory = DataSource.Factory { createVoiceDataSource(voice) }
        val mediaSource = ProgressiveMediaSource
            .Factory(factory)
            .createMediaSource(MediaItem.fromUri(Uri.EMPTY))
        player.setMediaSource(mediaSource)
        player.prepare()
        if (offset > 0) {
            player.seekTo(offset)
        }
        // After prepare the player is no longer idle, so play resumes it; while locked, the
        // sentence stays prepared but is not started.
        play()
    }


    // The audio is a hex string, two characters per byte
    private fun createVoiceDataSource(ssmlVoice: PptVoice): DataSource {
        // Example: "0aff" gives the bytes 0x0a and 0xff (-1 as a signed Byte). An odd-length
        // string decodes its last single character as one byte, and a non-hex character throws
        // NumberFormatException.
        return ByteArrayDataSource(ssmlVoice.audio
            .chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray())

    }

    fun release() {
        player.release()
        audioSession.abandonFocus()
    }

    /**
     * Setting the same value again does nothing. Unlocking a prepared, paused player resumes it
     * only when play is true but reports onSentenceStart either way; in any other state the
     * current sentence is reloaded from its start.
     */
    fun setLocked(locked: Boolean, play:Boolean = true) {
        if (this.locked == locked) return
        this.locked = locked
        if (!locked) {
            if (isReady) {
                if(play) play()
                currentSentence?.let { listener.onSentenceStart(it) }
            } else {
                currentSentence?.let { playSentence(it) }
            }
        }
    }

    open fun onSentenceEnded() {
        val sentence = currentSentence ?: return
        listener.onSentenceEnd(sentence)
    }

    /**
     * Empty here; both subclasses override it to skip to the next sentence.
     */
    open fun onPlayError() {}

    fun setSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    fun setVolume(volume: Float) {
        player.volume = volume
    }

    open class PlayerListener {
        open fun onSentenceStart(sentence: PptSentence) {}

        open fun onSentenceEnd(sentence: PptSentence) {}

        open fun onStateChanged(state: Int) {}
    }
}
