/*
 * Shows a grid made of an upload tile and photo thumbnails. createBinding picks the layout from
 * the view type. bindItem then branches on which binding class it received, so the two must agree:
 * the upload type yields ViewUploadPhotoBinding and every other type yields
 * ItemPhotoHolderBinding. Taps are only forwarded to the three callback fields that the owner
 * sets; the adapter takes no action on them itself.
 */
package com.dalrarix.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.dalrarix.common.model.PhotoItem
import com.dalrarix.common.model.UploadPhotoItem
import com.dalrarix.common.model.UploadPhotoType
import com.dalrarix.framework.adapter.BaseBindingAdapter
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.DpHelper
import com.dalrarix.user.databinding.ItemPhotoHolderBinding
import com.dalrarix.user.databinding.ViewUploadPhotoBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class UploadPhotoAdapter : BaseBindingAdapter<UploadPhotoItem>() {
    /**
     * Each callback is nullable and called with ?., so a tap does nothing until the owner assigns
     * it.
     */
    var uploadClickListener: (() -> Unit)? = null
    var photoClickListener: ((photoItem: PhotoItem, view: View) -> Unit)? = null
    var deleteClickListener: ((position: Int) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Only the exact upload type value gets the upload tile; any other viewType, including
        // unknown ones, gets the photo layout. attachToRoot is false, so inflate returns the row
        // unattached.
        return if (viewType == UploadPhotoType.Upload.type) {
            ViewUploadPhotoBinding.inflate(layoutInflater, parent, false)
        } else {
            ItemPhotoHolderBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, item: UploadPhotoItem?, position: Int) {
        when (val binding = holder.binding) {
            is ViewUploadPhotoBinding -> {
                // The upload tile ignores item and position, so its tap carries no data.
                binding.root.setThrottledClick {
                   uploadClickListener?.invoke()
                }
            }

            is ItemPhotoHolderBinding -> {
                // If the item is null or is not a PhotoItem, the rest of the binding is skipped.
                val photoItem = item as? PhotoItem ?: return
                // Glide's into() replaces any earlier request on this recycled view. 4 dp goes to
                // RoundedCorners as pixels, e.g. 12 px at 3x density.
                Glide.with(binding.ivPhoto)
                    .load(photoItem.path)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DpHelper.dpToPx(4))
                    )
                    .into(binding.ivPhoto)

                binding.root.setThrottledClick {
                    // The image view is passed along with the item, so the receiver gets the exact
                    // view that was tapped.
                    photoClickListener?.invoke(photoItem, binding.ivPhoto)
                }
                binding.ivDelete.setThrottledClick {
                    // The lambda captures the position given at bind time.
                    deleteClickListener?.invoke(position)
                }
            }
        }
    }

}
