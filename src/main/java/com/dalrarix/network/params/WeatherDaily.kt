/*
 * Serializable one-day forecast; the rounding getters turn "23.5" into "24" and return an
 * unparseable temperature unchanged.
 */
package com.dalrarix.network.params

import java.io.Serializable

import kotlin.math.roundToInt

/**每日天气*/
class WeatherDaily:Serializable {
    val time: String = ""
    val maxTemp: String = ""
    val minTemp: String = ""
    val icon: String = ""
    val windDir: String = ""
    val windScale: String = ""

    /**风级*/
    fun getWindLevel(): String {
        // The two parts are joined with no separator, so empty fields give an empty string.
        return windDir + windScale
    }

    /**四舍五入最高温度*/
    fun getMaxTempRound() = maxTemp.toFloatOrNull()?.roundToInt()?.toString() ?: maxTemp

    /**四舍五入最低温度*/
    fun getMinTempRound() = minTemp.toFloatOrNull()?.roundToInt()?.toString() ?: minTemp

}
