/*
 * Accumulates an answer's flags, text, links, steps and HTML; the two lists copy on write,
 * allowing iteration during appends.
 */
package com.dalrarix.network.params

import java.util.concurrent.CopyOnWriteArrayList

class DeepThinkData {
    var isFinal = false
    var hasAppendFinalAnswer = false
    var answer = ""
    val links = CopyOnWriteArrayList<SearchParams.ReferenceItem>()
    val steps = CopyOnWriteArrayList<DeepThinkStep>()
    val htmlText = StringBuilder()
}
