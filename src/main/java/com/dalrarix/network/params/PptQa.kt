/*
 * Pairs a question with answer HTML, end flags and weak references to related views.
 */
package com.dalrarix.network.params

import java.lang.ref.WeakReference

data class PptQa(
    val question: String,
    var answerHtml: String,
    var webView: WeakReference<Any>? = null,
    var isQuestionEnd: Boolean? = false,
    var isAnswerEnd: Boolean? = false,
    var emptyView: WeakReference<Any>? = null,
    var shimmerLayout: WeakReference<Any>? = null
)
