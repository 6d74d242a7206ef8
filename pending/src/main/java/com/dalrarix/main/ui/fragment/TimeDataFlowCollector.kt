/*
 * Passes each CommonDataBean of time data unchanged to SearchInfoFragment.onTimeResult, so every
 * emission reaches the fragment.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.TimeData
import kotlinx.coroutines.flow.FlowCollector

class TimeDataFlowCollector(private val f: SearchInfoFragment) :
	FlowCollector<CommonDataBean<TimeData>> {
	override suspend fun emit(value: CommonDataBean<TimeData>) {
		f.onTimeResult(value)
	}
}
