package com.dalrarix.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar over the playback speeds: progress is an index into speeds.
 */
class SpeedSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    companion object {
        val speeds = listOf(0.5f, 0.6f, 0.7f, 0.8f, 1f, 1.25f, 1.5f, 1.75f, 2f)
    }

    init {
        max = speeds.size - 1
    }
}
