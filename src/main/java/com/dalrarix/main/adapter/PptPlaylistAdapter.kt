/*
 * Binds playlist rows of PptLastReadData: a title, a cover, play progress, a play or loading
 * control, and either a normal area or a checkbox depending on selectMode. Explain items show the
 * document title and a fixed-height placeholder cover, while other items show chapter text and the
 * document thumbnail. Taps on the play mask, the more icon and the row go to three separate
 * callbacks, and moveItem reorders the backing list in place.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemPptPlaylistBinding
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.model.PptLastReadData
import app.image.FixedWidthCenterCrop
import app.resources.Icons
import java.util.Collections

class PptPlaylistAdapter : HeaderFooterAdapter<PptLastReadData, ItemPptPlaylistBinding>() {
    /**
     * Setting it rebinds every data row, so each row swaps its normal area for the checkbox or
     * back.
     */
    var selectMode = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, data.size)
        }

    /**
     * Renames the setter seen from Java to setItemClickCallback.
     */
    @set:JvmName("setItemClickCallback")
    var onItemClickListener: ((position: Int, data: PptLastReadData) -> Unit)? = null

    var onPlayClickListener: ((position: Int, data: PptLastReadData) -> Unit)? = null
    var onMoreClickListener: ((data: PptLastReadData) -> Unit)? = null

    override fun bindItem(
        holder: BindingViewHolder<ItemPptPlaylistBinding>,
        data: PptLastReadData?,
        position: Int
    ) {
        data ?: return
        with(holder.binding) {
            tvTitle.text = if (data.isExplain) {
                data.documentInfo?.title?.let {
                    if (data.sourceType == 2) SearchQuotaManager.extractFirstText(it) else it
                } ?: ""
            } else {
                // A null chapter gives a null title; an empty chapterNo shows only the name,
                // otherwise chapterNo "3" and name "Intro" give "3 | Intro".
                data.chapter?.run {
                    if (chapterNo.isEmpty()) name else String.format("%s | %s", chapterNo, name)
                }
            }
            // Both branches yield a Glide request, so the same 56x75 dp crop and 3 dp rounded
            // corners apply to either source.
            if (data.isExplain) {
                ivCover.updateLayoutParams {
                    height = 56.dp()
                }
                Glide.with(ivCover).load(Icons.placeholder)
            } else {
                ivCover.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                Glide.with(ivCover).load(data.documentInfo?.thumbnail)
            }.transform(
                FixedWidthCenterCrop(56.dp(), 75.dp()),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(3.dp())
            ).into(ivCover)
            clNormal.setVisible(!selectMode)
            ivCheck.setVisible(selectMode)
            ivCheck.setImageResource(if (data.isSelect) DrawableIds.icCheckSelected else DrawableIds.icCheckUnselected)
            // A negative progress means none was set, so it is derived from the read page, e.g.
            // pageIndex 5 of pptPageCount 20 gives 25; no readPosition gives 0.
            if (data.progress >= 0) {
                pbPlay.setProgress(data.progress, true)
            } else {
                pbPlay.progress =
                    data.readPosition?.run { (pageIndex * 100f / data.pptPageCount).toInt() } ?: 0
            }
            flPlay.setVisibleOrInvisible(!data.isLoading)
            pbPlayLoading.setVisible(data.isLoading)
            ivPlay.setImageResource(if (data.isPlaying) DrawableIds.icPlaying else DrawableIds.icPlayIdle)
            vPlayMask.setThrottledClick {
                // adapterPosition is read at tap time, so it stays correct after moveItem shifts
                // this row.
                onPlayClickListener?.invoke(holder.adapterPosition, data)
            }
            ivMore.setThrottledClick {
                onMoreClickListener?.invoke(data)
            }
            root.setThrottledClick {
                onItemClickListener?.invoke(holder.adapterPosition, data)
            }
        }
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // swap exchanges just the two entries, which matches notifyItemMoved only when the
        // positions are adjacent.
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemPptPlaylistBinding {
        val binding = ItemPptPlaylistBinding.inflate(layoutInflater, parent, false)
        val silentFontLoader = SilentFontLoader.getInstance()
        // The font is applied only when getTypeface returns one; otherwise the title keeps its
        // default typeface.
        silentFontLoader.getTypeface(binding.root.context, "${UrlConfig.host("cdn.app.example")}/fonts/SourceHanSerifCN-Bold.otf")?.let { typeface ->
            binding.tvTitle.setTypeface(typeface)
        }
        return binding
    }
}
