/*
 * Uses each flow value only as a signal and ignores its content. Only the adapter's last item
 * decides whether a placeholder is appended.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.PptThumbnail
import kotlinx.coroutines.flow.FlowCollector

/** 末尾没有加载中的缩略图时追加一个占位缩略图 */
class ThumbnailCollector<T>(private val activity: GeneratePptActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (activity.thumbnailAdapter.getData().lastOrNull()?.isLoading != true) {
            activity.thumbnailAdapter.addItem(PptThumbnail())
        }
    }
}
