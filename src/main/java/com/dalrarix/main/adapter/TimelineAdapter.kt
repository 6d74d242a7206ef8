/*
 * Binds transcript segments into timeline rows that show a speaker avatar, a start time and
 * trimmed text. bindItem picks the avatar by speaker and formats the start with formatTime. It
 * routes avatar taps to onAvatarClick and row taps to WebViewActivity, which opens the segment's
 * urlWithTime.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemManuscriptBinding
import com.dalrarix.main.ui.activity.WebViewActivity
import com.dalrarix.network.model.TimelineData
import java.util.Locale

class TimelineAdapter : HeaderFooterAdapter<TimelineData, ItemManuscriptBinding>() {
    var onAvatarClick: ((view: View, index: Int) -> Unit)? = null

    private val avatarColors = listOf(
        DrawableIds.drawableLowerK0,
        DrawableIds.drawableLowerI0,
        DrawableIds.drawableLowerE0,
        DrawableIds.drawableLowerF0,
        DrawableIds.drawableLowerD0,
        DrawableIds.drawableLowerG0,
        DrawableIds.drawableLowerH0,
        DrawableIds.drawableLowerJ0
    )

    /**
     * Integer division drops sub-second parts, and hours appear only when non-zero: 3,725,000 ms
     * gives 3725 s, so "01:02:05", while 65,000 ms gives "01:05".
     */
    fun formatTime(milliseconds: Long): String {
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemManuscriptBinding {
        return ItemManuscriptBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemManuscriptBinding>, data: TimelineData?, position: Int) {
        if (data == null) return
        val b = holder.binding
        // Eight drawables cycle by speaker, so speaker 10 uses index 2; Kotlin's % keeps the sign,
        // so this needs a non-negative speaker.
        b.ivAvatar.setImageResource(avatarColors[data.speaker % avatarColors.size])
        b.ivAvatar.setThrottledClick {
            // The second argument is the speaker value, not the adapter position.
            onAvatarClick?.invoke(it, data.speaker)
        }
        val time = formatTime(data.start)
        b.tvTime.text = time
        b.tvText.text = data.text.trim()
        b.llTimeline.setThrottledClick {
            val url = data.urlWithTime
            WebViewActivity.start(it.context, url, "")
        }
    }
}
