/*
 * Serializable current conditions; getWindLevel joins direction and scale, and getTempRound rounds
 * a numeric temp or returns the raw text.
 */
package com.dalrarix.network.params

import java.io.Serializable

import kotlin.math.roundToInt

/**当前天气数据类*/
class WeatherNow:Serializable {
    val temp: String = ""
    val icon: String = ""
    val windDir: String = ""
    val windScale: String = ""
    val text:String=""//天气现象

    //风级
    fun getWindLevel(): String {
        return windDir + windScale
    }

    /**四舍五入温度*/
    fun getTempRound(): String {
        return temp.toFloatOrNull()?.roundToInt()?.toString() ?: temp
    }
}
