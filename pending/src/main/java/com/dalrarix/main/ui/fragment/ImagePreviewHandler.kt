package com.dalrarix.main.ui.fragment

import com.dalrarix.main.adapter.ImageSearchAdapter
import com.dalrarix.main.ui.activity.ImageLoadActivity

class ImagePreviewHandler(private val adapter: ImageSearchAdapter, private val fragment: SearchInfoFragment) : (Int,Int) -> Unit {

    override fun invoke(p1: Int,p2: Int) {
        openImagePreview(p1, p2)
    }


    /**
     * Suppose the group sizes are [3, 2, 4], position is 2 and nextIndex is 1. The start index is
     * then 3 + 2 + 1 = 6 in the flattened list.
     */
    fun openImagePreview(position: Int, nextIndex: Int) {
        val list = adapter.data
        // Index in the flattened image list: images of all earlier groups plus the index inside the group
        ImageLoadActivity.start(fragment.requireActivity(),
            SearchInfoFragment.getGson(fragment).toJson(list.flatMap { it.images.map { it.toImageInfo() } }),
            list.take(position).sumOf { it.images.size } + nextIndex,
            fragment.detailViewModel.query,
            launcher = SearchInfoFragment.getRechargeLauncher(fragment)
        )
    }

}
