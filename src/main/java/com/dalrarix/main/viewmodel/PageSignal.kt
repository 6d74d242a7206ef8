/*
 * Wraps a replay-1 shared flow: emit replaces the held value, readers peek at it through the
 * replay cache, and poll or consume clears it.
 */
package com.dalrarix.main.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 页面间的一次性信号（如 1 = 话题页滚到岛屿列表，2 = 书架滚到 focusBookId）。
 * 只保留最近发出的一个值，直到接收页面取走它。
 */
class PageSignal {
    private val flow = MutableSharedFlow<Int>(replay = 1)

    suspend fun emit(value: Int) = flow.emit(value)

    /** 尚未取走的信号（至多一个） */
    fun items(): List<Int> = flow.replayCache

    /**
     * Returns null when no signal is pending.
     */
    fun latestValue(): Int? = flow.replayCache.lastOrNull()

    /** 取走信号 */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun poll() = flow.resetReplayCache()

    fun consume() = poll()
}
