/*
 * Hashes the string's UTF-8 bytes with MD5, formatting each of the 16 bytes as two hex digits.
 */
package com.dalrarix.common.utils

import java.security.MessageDigest

object Md5Util {
    // 计算字符串的MD5，返回小写十六进制字符串
    fun md5(input: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
