/*
 * Immutable data class holding two integers, the selected text, HTML and Markdown content, and a
 * remove flag.
 */
package com.dalrarix.network.params

data class UnderlineReq(
    val start:Int,
    val end:Int,
    val selectText:String,
    val htmlContent:String,
    val markdownContent:String,
    val remove:Boolean,
)
