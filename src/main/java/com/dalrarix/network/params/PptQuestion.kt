/*
 * Question record whose fields are mutable, except content, which Kotlin code cannot reassign.
 */
package com.dalrarix.network.params

class PptQuestion {
    var id: String = ""

    /**
     * 问题
     */
    val content: String = ""
    var type: String = ""
    var isChecked: Boolean = false
    var analysis: String = ""
    var answer: String = ""

    var stage: String = ""
}
