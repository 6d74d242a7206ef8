/*
 * Shows video timeline entries in a vertical list and marks the entry whose seconds equals a given
 * second as selected. Item clicks go through TimelineItemClickAction, which reads the top-level
 * timelineClickListener at click time, so a handler assigned after this adapter was built still
 * gets clicks.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.adapter.VideoTimelineAdapter
import com.dalrarix.main.databinding.FragmentVideoTimelineBinding
import com.dalrarix.network.params.Timeline
import decoration.SpaceItemDecoration

class VideoTimelineFragment : BaseBindingFragment<FragmentVideoTimelineBinding>() {

    private val timelineAdapter: VideoTimelineAdapter = VideoTimelineAdapter().apply {
        setOnItemClick(TimelineItemClickAction)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.rvTimeLine?.let {
            it.adapter = timelineAdapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(SpaceItemDecoration(10.dp(), 1, true, true))
            it.noItemAnimation()
        }
    }

    fun updateTimeline(list: List<Timeline>, currentSecond: Int) {
        // Yields -1 when no entry matches currentSecond, and that value is passed on unchanged.
        val position = list.indexOfFirst { it.seconds == currentSecond }
        // The selection is set before the data, so the rebind from setData already sees the new
        // position.
        timelineAdapter.setSelectedPosition(position)
        timelineAdapter.setData(list)
    }
}

/**
 * Looks up the listener on each invoke instead of capturing it once.
 */
private object TimelineItemClickAction : Function1<Timeline, Unit> {
    override fun invoke(timeline: Timeline) {
        timelineClickListener?.invoke(timeline)
    }
}
