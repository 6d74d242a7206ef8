/*
 * Measures a reference's cover image at a height of 75 dp and stores the width and height back
 * into its file_meta.
 */
package com.dalrarix.main.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.dp
import com.dalrarix.glide.getImageSize
import com.dalrarix.network.params.SearchParams

suspend fun referenceImageSizeCoroutine(view: RecyclerView, item: SearchParams.ReferenceItem) {
	val imageSize = view.context.getImageSize(
		url = (item.file_meta?.cover_oss_url ?: ""),
		height = 75.dp()
	)
	// Index 0 is stored as width and index 1 as height. Without file_meta, the measured size is
	// discarded.
	item.file_meta?.let {
		it.imageWidth = imageSize[0]
		it.imageHeight = imageSize[1]
	}
}
