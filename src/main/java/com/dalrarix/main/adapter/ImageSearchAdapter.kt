/*
 * Renders image search results as one row per ImageGroup: a title, an optional horizontal strip of
 * recommendation strings and a staggered grid of images. createBinding sets up the parts that are
 * the same for every row (the strip's layout manager, adapter and spacing, and the grid's
 * spacing). bindItem then fills them from the group. Taps leave through two callbacks:
 * onRecommendClick receives the recommendation text, and onImageClick receives the group's
 * position and the image's index within that group.
 */
package com.dalrarix.main.adapter

import android.content.res.Configuration
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.ItemImageSearchBinding
import com.dalrarix.network.params.SearchParams

class ImageSearchAdapter : HeaderFooterAdapter<SearchParams.ImageGroup,
        ItemImageSearchBinding>() {

    var onRecommendClick: ((String) -> Unit)? = null
    var onImageClick: ((Int, Int) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemImageSearchBinding {
        val binding = ItemImageSearchBinding.inflate(layoutInflater, parent, false)
        val rvRecommend = binding.rvRecommend
        rvRecommend.setLayoutManager(
            LinearLayoutManager(rvRecommend.getContext(), RecyclerView.HORIZONTAL, false)
        )
        rvRecommend.addItemDecoration(RecommendSpacingDecoration())
        // onRecommendClick's current value is copied into the new RecommendAdapter here, so it
        // must be assigned before rows are created; assigning it later does not reach rows that
        // already exist.
        rvRecommend.adapter = RecommendAdapter().apply {
            onItemClick = this@ImageSearchAdapter.onRecommendClick
        }
        binding.rvImage.addItemDecoration(ImageSpacingDecoration())
        return binding
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemImageSearchBinding>,
        item: SearchParams.ImageGroup?,
        position: Int
    ) {
        // A null group returns early, leaving whatever a recycled holder showed before.
        val imageGroup = item ?: return
        val binding = holder.binding
        binding.tvTitle.text = imageGroup.title
        (binding.rvRecommend.adapter as? RecommendAdapter)?.setData(imageGroup.recommendations)
        // Hides the strip when the group has no recommendations, so no empty band takes space.
        binding.rvRecommend.setVisible(!imageGroup.recommendations.isEmpty())
        val rvImage = binding.rvImage
        // Orientation is read at each bind, giving 4 columns in landscape and 2 otherwise.
        val spanCount = if (rvImage.context.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) 4 else 2
        rvImage.layoutManager = StaggeredGridLayoutManager(
            spanCount,
            StaggeredGridLayoutManager.VERTICAL
        )
        // A new grid adapter is built on every bind. Its listener captures this bind's position,
        // while onImageClick is read only at tap time.
        rvImage.adapter = ImageListAdapter().apply {
            itemClickListener = { imageIndex ->
                onImageClick?.invoke(position, imageIndex)
            }
            setData(imageGroup.images.map {
                it.toImageInfo()
            })
        }
    }

    class RecommendSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only items after the first get a 10dp left gap, so the first sits flush: positions
            // 0, 1, 2 get 0, 10dp, 10dp.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = 10.dp()
            }
        }
    }

    class ImageSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each cell gets 5dp on either side, so neighbouring cells end up 10dp apart, matching
            // the 10dp top gap.
            outRect.top = 10.dp()
            outRect.left = 5.dp()
            outRect.right = 5.dp()
        }
    }

}
