/*
 * Passes each CommonDataBean of IP data unchanged to SearchInfoFragment.onIpDataResult, with no
 * filtering here.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.IpData
import kotlinx.coroutines.flow.FlowCollector

class IpDataFlowCollector(private val f: SearchInfoFragment) :
	FlowCollector<CommonDataBean<IpData>> {
	override suspend fun emit(value: CommonDataBean<IpData>) {
		f.onIpDataResult(value)
	}
}
