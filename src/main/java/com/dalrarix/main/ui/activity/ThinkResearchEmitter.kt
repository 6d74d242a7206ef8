package com.dalrarix.main.ui.activity

import kotlinx.coroutines.flow.FlowCollector

// 收到文本后以 think-research 模式发起搜索
internal class ThinkResearchEmitter(private val activity: SearchChatActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // 执行 emit 之后的操作方法
        handleThinkResearch(value)
    }

    // 这里是 emit 之后的操作
    private fun handleThinkResearch(query: String?) {
        // Every emitted value, null included, starts a forced search in think-research mode.
        activity.searchInMode(query, mode = "think-research", force = true)
    }
}
