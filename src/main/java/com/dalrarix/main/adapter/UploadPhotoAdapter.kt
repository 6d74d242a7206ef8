/*
 * Shows upload cells of two kinds: an add cell that triggers onAddClick, and image cells that show
 * a local photo by path or a remote poster fetched with session cookies, reporting clicks and
 * deletes through callbacks. layoutType picks the look when bindings are created: 1 changes the
 * add cell's label, 2 makes image cells 140 by 190 dp with no delete button, and any other value
 * gives 60 by 60 dp cells with one. updateItems replaces the list and sends the changes to the
 * observer as a DiffUtil result.
 */
package com.dalrarix.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.res.ColorRes
import app.res.StringRes
import app.session.CookieStore
import com.dalrarix.common.model.ImagePosterItem
import com.dalrarix.common.model.PhotoItem
import com.dalrarix.common.model.UploadItem
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.model.UploadPhotoType
import com.dalrarix.framework.adapter.BaseBindingAdapter
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemImageHolderBinding
import com.dalrarix.main.databinding.ItemUploadImageBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import shape.ShapeUtils

/**
 * 图片上传 Adapter
 */
class UploadPhotoAdapter(private val layoutType: Int = 0) :
    BaseBindingAdapter<UploadPhotoItem>() {

    /**
     * Fired only from the add cell created for the Upload view type.
     */
    var onAddClick: (() -> Unit)? = null     // +图片
    var onPhotoClick: ((index: Int, everyItem: UploadPhotoItem, view: View) -> Unit)? = null   // 图片点击
    var onDeleteClick: ((position: Int) -> Unit)? = null  //  删除

    @SuppressLint("SetJavaScriptEnabled")
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Only the Upload view type gets the add cell; every other view type is inflated as an
        // image cell.
        return if (viewType == UploadPhotoType.Upload.type) {
            val b: ItemUploadImageBinding = ItemUploadImageBinding.inflate(layoutInflater, parent, false)
            // The background is built in code, with a 4 dp corner radius and a 1 dp stroke.
            b.root.background = ShapeUtils.createShape(
                color = AndroidUtils.getColor2(MiscIds.uploadBackground),
                radius = 4.dp(),
                strokeColor = AndroidUtils.getColor2(ColorRes.uploadStroke),
                strokeWidth = 1.dp()
            )

            if (layoutType == 1) {
                b.tvUpload.setText(StringRes.uploadText)
            }

            b
        } else {
            val b: ItemImageHolderBinding = ItemImageHolderBinding.inflate(layoutInflater, parent, false)
            if (layoutType == 2) {
                // The size is fixed at creation, so a holder keeps it across rebinds; layoutType
                // is a constructor val and cannot change afterwards.
                b.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 140.dp()
                    height = 190.dp()
                }
                b.ivDelete.setVisible(false)
            } else {
                b.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 60.dp()
                    height = 60.dp()
                }
                b.ivDelete.setVisible(true)
            }

            b
        }
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, item: UploadPhotoItem?, position: Int) {
        if (item == null) return
        val binding = holder.binding
        // Dispatch is on the binding class chosen in createBinding, not on the item type.
        when (binding) {
            // +图片
            is ItemUploadImageBinding -> {
                binding.root.setThrottledClick {
                    onAddClick?.invoke()
                }
            }

            // 图片
            is ItemImageHolderBinding -> {
                // Item types other than PhotoItem and ImagePosterItem load no image here but still
                // get the click listeners below.
                when (item) {
                    is PhotoItem -> {
                        Glide.with(binding.ivPhoto)
                            .load(item.path)
                            .transform(CenterCrop(), RoundedCorners(4.dp()))
                            .into(binding.ivPhoto)
                    }

                    is ImagePosterItem -> {
                        // The Cookie header carries uid and sid read from CookieStore when the row
                        // is bound, so the poster request goes out with the session current at
                        // that moment.
                        val url = GlideUrl(
                            item.poster.getSrcUrl(),
                            LazyHeaders.Builder()
                                .addHeader("Cookie", "uid=${CookieStore.getUid()}; sid=${CookieStore.getSid()}")
                                .build()
                        )
                        Glide.with(binding.ivPhoto)
                            .load(url)
                            .transform(CenterCrop(), RoundedCorners(4.dp()))
                            .into(binding.ivPhoto)
                    }
                }
                // absoluteAdapterPosition is read when the click happens and is
                // RecyclerView.NO_POSITION (-1) if the holder has left the adapter by then.
                binding.root.setThrottledClick {
                    onPhotoClick?.invoke(holder.absoluteAdapterPosition, item, binding.ivPhoto)
                }

                binding.ivDelete.setThrottledClick {
                    // This passes the position looked up at click time, not the position given when
                    // the row was bound.
                    onDeleteClick?.invoke(holder.absoluteAdapterPosition)
                }
            }
        }
    }

    /**
     * The diff is calculated before setData, comparing the list held now with posters; its moves,
     * inserts and removes are then dispatched to the observer returned by getDataObserver.
     */
    fun updateItems(posters: List<UploadPhotoItem>) {
        val callback = UploadPhotoDiffCallback(data, posters)
        val diffResult = DiffUtil.calculateDiff(callback)
        setData(posters, true)
        diffResult.dispatchUpdatesTo(getDataObserver())
    }

    /**
     * Supplies the old and new lists and the matching rules that updateItems feeds to DiffUtil.
     */
    class UploadPhotoDiffCallback(
        private val oldList: List<UploadPhotoItem>,
        private val newList: List<UploadPhotoItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Every pair matched by areItemsTheSame counts as unchanged, so DiffUtil emits no change
         * events and a matched row is only kept or moved; for example, two PhotoItems with the
         * same path are treated as the same row with the same content.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            true

        /**
         * Items of different classes never match. PhotoItems match by path. Any UploadItem matches
         * any other UploadItem. Posters match by poster.id. The casts are sound because
         * both classes are already known to be equal. Any other subtype of UploadPhotoItem never
         * matches.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (oldItem::class != newItem::class) return false
            return when (oldItem) {
                is PhotoItem -> oldItem.path == (newItem as PhotoItem).path
                is UploadItem -> true
                is ImagePosterItem -> oldItem.poster.id == (newItem as ImagePosterItem).poster.id
                else -> false
            }
        }
    }
}
