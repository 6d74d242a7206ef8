/*
 * Holds a selection flag and a code template, and fills the template's placeholders with a topic
 * id, a key and a question.
 */
package com.dalrarix.network.model

class TopicApi{
    var select: Boolean =false
    val language =""
    val code =""

    /**
     * The replacements run in order, so text inserted earlier can still be matched later: with id
     * "7", key "k" and question "hi", "TOPIC_ID/API_KEY/QUESTION" becomes "7/k/hi".
     */
    fun fill(id: String,key:String,question: String): String {
        return code.replace("TOPIC_ID", id).replace("API_KEY",key)
            .replace("QUESTION",question)
    }
}
