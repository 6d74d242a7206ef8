package com.dalrarix.network.params

/**
 *  "id": "string",
 *     "question": "string",
 *     "answer": "string",
 *     "sessionId": "string",
 *     "resultId": "string",
 *     "fileName": "string",
 *     "url": "string",
 *     "coverUrl": "string",
 *     "engineType": "string",
 *     "updateTime": "string",
 *     "createTime": "string"
 */
data class QuestionAnswer(
    val id :String,
    val question: String? = "",
    val answer: String? = "",
    val sessionId :String? = "",
    val resultId :String? = "",

    val fileName :String? = "",
    val url :String? = "",
    val coverUrl :String? = "",
    val engineType :String? = "",

    val updateTime :String? = "",
    val createTime :String? = "",
)
