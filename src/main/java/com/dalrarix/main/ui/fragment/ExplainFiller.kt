/*
 * When enabled, passes the view model's explain data as JSON to the markdown view's fillExplain
 * script, then saves the view's current markdown as the explanation, or an empty one.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.Gson

internal class ExplainFiller(
    private val fillExplain: Boolean,
    private val fragment: SearchInfoFragment,
) : () -> Unit {
    override fun invoke() {
        if (fillExplain) {
            val json = Gson().toJson(fragment.searchViewModel.getExplainData())
            fragment.getSearchInfoBinding()?.markdownView?.evaluateJavascript("fillExplain($json)".trimIndent(), null)
            fragment.detailViewModel.updateExplain(fragment.getSearchInfoBinding()?.markdownView?.markdown ?: "")
        }
    }
}
