/*
 * On a click, opens the image viewer with the adapter's full list as JSON, the clicked index as
 * the start position, the session id and the fragment's recharge launcher.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.main.adapter.ImageListAdapter
import com.dalrarix.main.ui.activity.ImageLoadActivity

internal class ImageClickListener(
    private val fragment: SearchInfoFragment,
    private val adapter: ImageListAdapter,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        ImageLoadActivity.start(
            fragment.requireActivity(),
            fragment.getGson().toJson(adapter.data),
            index,
            fragment.detailViewModel.sessionId,
            launcher = fragment.getRechargeLauncher(),
        )
    }
}
