/*
 * Serializable hourly forecast; getTempRound turns a numeric temp such as "-0.4" into "0" and
 * returns any other text unchanged.
 */
package com.dalrarix.network.params

import java.io.Serializable

import kotlin.math.roundToInt

/**逐小时天气*/
class WeatherHourly:Serializable {
    val time: String = ""
    val temp: String = ""
    val icon: String = ""

    fun getTempRound(): String {
        return temp.toFloatOrNull()?.roundToInt()?.toString() ?: temp
    }
}
