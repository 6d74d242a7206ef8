/*
 * Mutable holder for one question, its optional answer and creation time.
 */
package com.dalrarix.network.params

class QuestionDetail {
    var id = ""
    var question: String = ""
    var answer: String? = null
    var createTime: String? = null
}
