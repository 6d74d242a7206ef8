/*
 * Sets the visibility of the interactive cards from an HTML-generable value; a null value changes
 * nothing.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.network.params.SearchParams

internal class HtmlGenerableConsumer(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment,
) : (SearchParams.HtmlGenerable?) -> Unit {
    override fun invoke(htmlGenerable: SearchParams.HtmlGenerable?) {
        htmlGenerable?.let { generable ->
            binding.layoutPanView.clCardInteractive.setVisible(generable.clawer)
            // The two report entries exclude each other: both need a result and lastStatus false,
            // and shareKey "think-research" selects the deep entry while any other key selects the
            // plain one.
            fragment.getSearchInfoBinding()?.clInteractiveReport.setVisible(
                generable.result && !fragment.searchViewModel.lastStatus &&
                    fragment.searchViewModel.shareKey != "think-research"
            )
            fragment.getSearchInfoBinding()?.clInteractiveReportDeep.setVisible(
                generable.result && !fragment.searchViewModel.lastStatus &&
                    fragment.searchViewModel.shareKey == "think-research"
            )
        }
    }
}
