/*
 * Weather payload on CommonData; the lists default to empty and current conditions to null.
 */
package com.dalrarix.network.params

class WeatherData: CommonData() {
    val location:String=""
    val weatherDailies:List<WeatherDaily> = emptyList()
    val weatherHourlies: List<WeatherHourly> = emptyList()
    var weatherNow: WeatherNow? = null
        private set
    val date: String = ""
}
