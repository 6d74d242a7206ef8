/*
 * Keeps the playback SeekBar and the player in step: drag start stops the activity's progress job,
 * and drag end seeks the player and restarts progress updates.
 */
package com.dalrarix.main.ui.activity

import android.widget.SeekBar
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding

/** 录音播放进度条的 SeekBar 拖动监听器 */
internal class PlaybackSeekListener(
    private val binding: ActivityVoiceAnswerBinding,
    private val activity: VoiceAnswerActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags update the time label here, so programmatic progress changes leave it
        // alone.
        if (fromUser) {
            binding.tvCurrentTime.text = TextHelper.formatMinutesSeconds(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.progressJob?.cancel()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.mediaPlayer?.seekTo(seekBar.progress)
        activity.startProgressUpdate()
    }
}
