/*
 * Lists token categories, each carrying a lowercase string form in value.
 */
package com.dalrarix.network.bean

enum class TokenType(val value: String) {
    WORD("word"),
    CHINESE_WORD("chinese_word"),
    NUMBER("number"),
    PUNCTUATION("punctuation"),
    SEPARATOR("separator"),
    ITEM("item"),
    PROTECTED("protected")
}
