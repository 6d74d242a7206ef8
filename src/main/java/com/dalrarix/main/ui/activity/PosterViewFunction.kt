/*
 * A suspending callable that hands a topic's poster list straight to the activity's bindPosters.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.TopicPoster

// 主题海报
class PosterViewFunction(private val activity: TopicChatActivity) {
    suspend operator fun invoke(poster: List<TopicPoster>) {
        activity.bindPosters(poster)
    }
}
