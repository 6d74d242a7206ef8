/*
 * Takes each list of image groups from a flow. When the list has items, it shows the image list,
 * ends loading, turns the image switch on, records that images are shown and gives the list to the
 * result adapter.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.flow.FlowCollector

internal class ImageGroupCollector(
    private val fragment: SearchInfoFragment
) : FlowCollector<List<SearchParams.ImageGroup>> {

    override suspend fun emit(value: List<SearchParams.ImageGroup>) {
        // An empty list changes nothing on screen, so any image list shown earlier stays visible.
        if (value.isEmpty()) {
            return
        }
        SearchInfoFragment.getSearchInfoBindingX(fragment)
        SearchInfoFragment.getSearchInfoBinding(fragment)?.rvImage.show()
        SearchInfoFragment.setLoading(fragment, false)
        SearchInfoFragment.getSearchInfoBinding(fragment)?.layoutAnswerStatus?.imageSwtich?.isChecked =
            true
        fragment.searchViewModel.setShowImage(true)
        SearchInfoFragment.getResultAdapter(fragment).setData(value)
    }
}
