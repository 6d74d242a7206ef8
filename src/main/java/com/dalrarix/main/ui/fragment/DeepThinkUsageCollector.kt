/*
 * Shows deep-think usage in the think panel: burn as a thousands-formatted number, time converted
 * from milliseconds to minutes, and the source and remaining counts as plain numbers.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.utils.DateUtils
import com.dalrarix.network.params.DeepThinkAnswerUsage
import kotlinx.coroutines.flow.FlowCollector

internal class DeepThinkUsageCollector(
    private val fragment: SearchInfoFragment,
) : FlowCollector<DeepThinkAnswerUsage> {
    override suspend fun emit(value: DeepThinkAnswerUsage) {
        // Nothing is updated when the fragment has no binding or think panel.
        fragment.getSearchInfoBinding()?.flThink?.apply {
            tvBurnValue.text = DateUtils.formatThousands(value.burn)
            tvTimeValue.text = DateUtils.millisToMinutes(value.time).toString()
            tvSourceValue.text = value.sources.toString()
            tvRunningValue.text = value.remaining.toString()
        }
    }
}
