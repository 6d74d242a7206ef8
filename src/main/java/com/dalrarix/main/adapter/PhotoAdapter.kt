/*
 * Shows a list of image Uris as zoomable PhotoView pages, each filling its parent. Glide loads
 * each Uri at its full source size with RGB_565 decoding and no transformation, caching only the
 * source data on disk. uriList is shared with the caller, and updateUri writes into it before
 * rebinding that row.
 */
package com.dalrarix.main.adapter

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

class PhotoAdapter(val uriList: MutableList<Uri>) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // The view is built in code with no layout file, and it can zoom up to 20 times.
        val imageView = PhotoView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // ✅ 关键设置
            maximumScale = 20f
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PhotoViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // SIZE_ORIGINAL decodes at the source's full size, so zooming in shows the source detail;
        // RGB_565 uses two bytes per pixel rather than four.
        Glide.with(holder.ivImage)
            .load(uriList[position])
            .format(DecodeFormat.PREFER_RGB_565)
            .override(Target.SIZE_ORIGINAL) // ✅ 加载原始尺寸
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(holder.ivImage)
    }

    override fun getItemCount(): Int = uriList.size

    /** ✅ 支持更新图片：替换Uri并刷新单项 */
    fun updateUri(position: Int, newUri: Uri) {
        // position must lie inside uriList, or this set throws IndexOutOfBoundsException.
        uriList[position] = newUri
        notifyItemChanged(position)
    }

    class PhotoViewHolder(val ivImage: ImageView) : RecyclerView.ViewHolder(ivImage)
}
