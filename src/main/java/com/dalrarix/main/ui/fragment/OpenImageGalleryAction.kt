/*
 * Click handler that opens ImageLoadActivity for a list of image urls. Each url becomes an
 * ImageInfo holding only contentUrl, and the whole list is sent as one JSON string, "[]" when
 * empty, followed by 0, an empty string and 2.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.main.ui.activity.ImageLoadActivity
import com.dalrarix.network.params.SearchParams

class OpenImageGalleryAction(private val fragment: SearchInfoFragment, private val imgUrlList: List<String>) : (View) -> Unit {
    override fun invoke(it: View) {
        ImageLoadActivity.start(
            fragment.requireActivity(),
            selectGson(true).toJson(imgUrlList.map { SearchParams.ImageInfo(contentUrl = it) }),
            0,
            "",
            2,
        )
    }
}
