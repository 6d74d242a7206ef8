/*
 * Mutable holder of a paper id, which starts as an empty string, and an optional chapter list.
 */
package com.dalrarix.network.params

class PptQuestionsConfirmResp {
    var paperId = ""
    var chapters: List<PptChapter>? = null
}
