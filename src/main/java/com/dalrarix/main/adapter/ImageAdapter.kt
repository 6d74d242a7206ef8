/*
 * Shows a list of Image items as square thumbnails of imageSize pixels, loading each item's uri
 * through Glide and reporting taps through onItemClick. onCreateViewHolder inflates the item
 * layout and looks up its ImageView once; onBindViewHolder then sizes that view, attaches a
 * throttled click for the bound image and starts the load.
 */
package com.dalrarix.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.bean.Image
import com.bumptech.glide.request.RequestOptions

class ImageAdapter(
    private val context: Context,
    private val images: List<Image>,
    private val imageSize: Int,
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    var onItemClick: ((Image) -> Unit)? = null

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Writes imageSize into both layout params on every bind, so each cell, recycled or not,
        // stays square at the same size.
        holder.imageView.layoutParams.width = imageSize
        holder.imageView.layoutParams.height = imageSize
        if (images.isEmpty()) return
        val image = images[position]
        // The listener captures this bind's image but reads onItemClick only when tapped, so a
        // callback assigned later still takes effect.
        holder.imageView.setThrottledClick {
            onItemClick?.invoke(image)
        }
        // The placeholder shows until the load finishes, and override decodes at imageSize by
        // imageSize so the bitmap matches the cell instead of the source resolution.
        Glide.with(context)
            .load(image.uri)
            .apply((RequestOptions()
                .placeholder(DrawableIds.imagePlaceholder)
                .override(
                    imageSize,
                    imageSize
                ) as RequestOptions))
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.itemImage,
            parent,
            false
        )
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = images.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ViewIds.ivImage)
    }

}
