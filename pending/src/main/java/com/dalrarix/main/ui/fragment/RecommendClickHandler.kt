/*
 * Turns a tapped recommendation into a search info update that uses the recommendation as its
 * text.
 */
package com.dalrarix.main.ui.fragment

import org.json.JSONObject

class RecommendClickHandler(private val fragment: SearchInfoFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        sendSearch(p1)
    }

    private fun sendSearch(recommend: String) {
        // The type argument is a JSON string that pairs the current query with the recommendation,
        // e.g. {"query":"cats","name":"cat breeds"}.
        val obj = JSONObject().apply {
            put("query", fragment.searchViewModel.query)
            put("name", recommend)
        }
        fragment.updateSearchInfo(recommend, type = obj.toString())
    }
}
