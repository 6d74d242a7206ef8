/*
 * Passes each CommonDataBean of weather data unchanged to SearchInfoFragment.handleWeather, so
 * every emission reaches the fragment.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.WeatherData
import kotlinx.coroutines.flow.FlowCollector

class WeatherFlowCollector(private val f: SearchInfoFragment) :
	FlowCollector<CommonDataBean<WeatherData>> {
	override suspend fun emit(value: CommonDataBean<WeatherData>) {
		f.handleWeather(value)
	}
}
