/*
 * Callback that stores each CitationData it receives on the captured TextItem, replacing any
 * earlier value.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.TextItem
import com.dalrarix.network.params.CitationData

private class CitationDataUpdater(
    private val item: TextItem
) : Function1<CitationData, Unit> {
    override fun invoke(it: CitationData) {
        item.citationData = it
    }
}
