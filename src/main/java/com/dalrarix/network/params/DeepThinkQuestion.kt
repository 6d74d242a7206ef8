/*
 * Question node collecting answer, links and HTML; equality uses only id and question.
 */
package com.dalrarix.network.params

data class DeepThinkQuestion(val id: String, val question: String) {
    var isFinished = false
    var answer = ""
    var index: Int = 0
    val links = mutableListOf<SearchParams.ReferenceItem>()
    val htmlText = StringBuilder()

    /**
     * Passes id, link count and one LinkTitle per link, null titles becoming empty.
     */
    fun asUpdateNodeRefData(): UpdateNodeRefData {
        return UpdateNodeRefData(
            id, links.size, links.map {
                LinkTitle(it.title.orEmpty())
            }
        )
    }
}
