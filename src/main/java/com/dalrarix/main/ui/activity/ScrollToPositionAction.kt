/*
 * Suspending action that takes a scope, waits, then scrolls the chat RecyclerView so the item sits
 * 26 dp from the top.
 */
package com.dalrarix.main.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 延迟后将消息列表滚动到指定位置，并保留顶部偏移 */
class ScrollToPositionAction(
    private val binding: ActivityTopicChatBinding,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1200L)
        // If the scope was cancelled during the wait, the scroll is skipped.
        if (!scope.isActive) return
        // Assumes a LinearLayoutManager; any other layout manager makes the cast throw.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 26.dp())
    }
}
