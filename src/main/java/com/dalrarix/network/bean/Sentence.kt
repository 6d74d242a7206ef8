/*
 * Holds one sentence's mutable text and an optional isMale flag that defaults to null.
 */
package com.dalrarix.network.bean

data class Sentence(var text: String, val isMale: Boolean? = null)
