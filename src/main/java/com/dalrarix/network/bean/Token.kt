/*
 * Holds one token's category and text; both are immutable once built.
 */
package com.dalrarix.network.bean

data class Token(
    val type: TokenType,
    val value: String,
    val protectedType: String? = null  // 对于 PROTECTED 类型，存储具体保护的内容类型
)
