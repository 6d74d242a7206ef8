/*
 * Question record where createTime, updateTime, id and uid can be reassigned, while pptId,
 * question and answer are read-only.
 */
package com.dalrarix.network.params

class PageQuestions {

    var createTime = ""
    var updateTime = ""
    var id = ""
    val pptId = ""
    val question = ""
    val answer = ""
    var uid = ""

}
