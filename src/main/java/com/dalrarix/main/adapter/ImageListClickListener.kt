/*
 * Hands the full image URL list to the adapter's onTitleImagesClick on each tap; while that
 * callback is null the tap does nothing.
 */
package com.dalrarix.main.adapter

import android.view.View

/** 图片列表点击 */
class ImageListClickListener(
    private val adapter: SearchChatAdapter,
    private val imgUrlList: List<String>
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.onTitleImagesClick?.invoke(imgUrlList)
    }
}
