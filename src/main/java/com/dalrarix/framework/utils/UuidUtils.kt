/*
 * Generates a random version-4 UUID string. Each x becomes a random hex digit and y becomes 8, 9,
 * a or b, then the whole string is uppercased.
 */
package com.dalrarix.framework.utils

import java.util.Locale
import kotlin.random.Random

/** 按版本 4 格式生成随机 UUID，并转为大写 */
fun generateUuid(): String {
    val template = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"
    val uuid = Regex("[xy]").replace(template) {
        val r = Random.nextInt(16)
        val v = if (it.value == "x") r else (r and 0x3 or 0x8)
        v.toString(16)
    }
    return uuid.uppercase(Locale.ROOT)
}
