package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.ChapterStatistics
import kotlinx.coroutines.flow.FlowCollector

/**
 * 统计信息收集器
 * 用于处理和展示 PPT 的统计数据
 */
class StatisticsCollector(private val activity: MetaPptActivity) : FlowCollector<ChapterStatistics> {
    /**
     * 收集统计信息
     * @param value 统计信息数据
     */
    override suspend fun emit(value: ChapterStatistics) {
        // 处理统计信息
        activity.showStatistics(value)
    }
}
