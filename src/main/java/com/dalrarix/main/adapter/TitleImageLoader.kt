/*
 * Loads up to three title images and merges them into one drawable that sits at the start of the
 * title. It sizes a clickable overlay to the merged width, so a tap there opens the full URL list,
 * not just the three images shown.
 */
package com.dalrarix.main.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.glide.loadMultiBitmap
import com.dalrarix.main.databinding.ItemSearchChatBinding

/** 加载多图标题 ImageSpan + 可点击遮罩 */
suspend fun SearchChatAdapter.loadTitleImage(binding: ItemSearchChatBinding, imgUrlList: List<String>, title: String) {
    // Only the first three URLs are loaded, each requested at 38dp square.
    val images = binding.root.context.loadMultiBitmap(
        imgUrlList.take(3),
        38.dp(), 38.dp()
    )
    val (width, drawable) = mergeBitmaps(images, 38.dp())
    // The height is the same 38 value, and the width is whatever mergeBitmaps returned.
    drawable.setBounds(0, 0, width, 38.dp())

    binding.imgClickView.setVisible(true)
    binding.imgClickView.updateLayoutParams<ViewGroup.LayoutParams> { this.width = width }
    binding.imgClickView.setThrottledClick(block = ImageListClickListener(this, imgUrlList))
    binding.tvTitle.text = SpannedString(SpannableStringBuilder().apply {
        // The span covers only index 0, so the first of the two leading spaces is replaced by the
        // image and the second space separates it from the title.
        append("  $title")
        setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    })
}
