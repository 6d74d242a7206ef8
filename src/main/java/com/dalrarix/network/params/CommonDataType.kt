package com.dalrarix.network.params

/**
 * These strings must equal the infoType values the deserializer compares. A new constant also
 * needs its own branch there.
 */
enum class CommonDataType(val type: String) {
    Ip("ip"), // IP地址
    Weather("weather"), // 天气
    Date("date"), // 日期
    Time("time"), // 时间
    Dict("dict") // 词典
}
