/*
 * Shows a bookshelf grid where each entry is a single item with a cover, a folder whose cover is a
 * 2x2 collage of up to four child thumbnails, or a trailing add tile unless viewMode is 1 or 3.
 * getDataItemViewType picks the type, createBinding inflates the matching layout, and bindItem
 * wires the clicks before handing off to bindBookshelfItem or bindBookshelfGroup. A long press
 * turns on selectMode, after which clicks toggle each entry's isSelect instead of calling
 * onItemClick, and each change is reported through onSelectionChanged. Covers are requested with
 * uid and sid cookie headers, and folder collages are built on coroutines from the given scope and
 * kept in an LRU cache.
 */
package com.dalrarix.main.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.util.LruCache
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.common.view.CenteredImageSpan
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setVisibleOrInvisible
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.glide.loadMultiBitmap
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemBookshelfAddBinding
import com.dalrarix.main.databinding.ItemBookshelfBinding
import com.dalrarix.main.databinding.ItemBookshelfGroupBinding
import com.dalrarix.network.model.BookshelfResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import app.resources.Icons
import app.session.CookieStore
import shape.ShapeUtils
import kotlinx.coroutines.launch
/**
 * The scope launches the folder collage loads; each job is kept in the cover view's tag so a later
 * rebind can cancel it.
 */
class BookshelfAdapter(private val scope: CoroutineScope) :
    HeaderFooterAdapter<BookshelfResp.Content, ViewBinding>() {

    var onItemClick: ((BookshelfResp.Content) -> Unit)? = null

    /**
     * Setting the same value does nothing; turning the mode off also clears isSelect on every
     * entry, and both directions redraw the whole list so the select marks appear or vanish.
     */
    var selectMode: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (!value) {
                //非选择模式将所有标记置为不选
                data.forEach { it.isSelect = false }
            }
            notifyDataSetChanged()
            onSelectionChanged?.invoke()
        }

    var onSelectionChanged: (() -> Unit)? = null
    /**
     * Three columns share the screen width minus 72dp, e.g. a 1080px screen at density 3 gives
     * (1080 - 216) / 3 = 288px, and itemHeight is then 288 / 106 * 142 = 385.8, truncated to 385.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - 72.dp()) / 3
    private val itemHeight = (itemWidth / 106f * 142f).toInt()//假设封面宽高比是106:142

    /**
     * Used by combineBitmap: bitmapPaint draws the cell images and borderPaint outlines each cell
     * with a 1dp stroke.
     */
    val bitmapPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    val borderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = AndroidUtils.getColor2(ColorRes.borderColor)
            style = Paint.Style.STROKE
            strokeWidth = 1.dp().toFloat()
        }
    }
    /**
     * Holds up to 30 finished folder collages keyed by joined child ids, so scrolling back to a
     * folder skips loading and drawing.
     */
    private val bitmapCache = LruCache<String, Bitmap>(30)

    var onAddClick: (() -> Unit)? = null
    var viewMode: Int = 0//viewMode为1或3时不显示添加入口

    /**
     * One extra slot follows the data for the add tile, e.g. 5 entries give 6 positions in
     * viewMode 0 but 5 in viewMode 1.
     */
    override fun getDataCount(): Int {
        return super.getDataCount() + if (viewMode == 1 || viewMode == 3) 0 else 1//最后一个显示添加按钮
    }

    /**
     * Positions at or past data.size can only be the add tile; folders are type 2 and single items
     * type 0.
     */
    override fun getDataItemViewType(position: Int): Int {
        return if (position < data.size) {
            if (data[position].folder) 2 else 0
        } else {
            1//添加按钮
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // These types must match getDataItemViewType; any unknown type falls back to the add tile
        // layout.
        return when (viewType) {
            0 -> {
                ItemBookshelfBinding.inflate(layoutInflater, parent, false).apply {
                    // The exam-paper badge gets a dark fill, rounded top-right and bottom-left
                    // corners and a thin outline in -1, which as an ARGB int is opaque white.
                    tvTeach.background = ShapeUtils.cornerShape(
                        Color.parseColor("#2C477C"),
                        topRight = 20.dp(),
                        bottomLeft = 20.dp(),
                        strokeWidth = 0.5.dp(),
                        strokeColor = -1
                    )
                }
            }

            2 -> {
                ItemBookshelfGroupBinding.inflate(layoutInflater, parent, false)
            }

            else -> {
                ItemBookshelfAddBinding.inflate(layoutInflater, parent, false)
            }
        }
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, item: BookshelfResp.Content?, position: Int) {
        holder.binding.run {
            when (this) {
                is ItemBookshelfBinding, is ItemBookshelfGroupBinding -> {
                    // A null item skips binding, leaving the recycled view's old listeners and
                    // content.
                    item ?: return
                    item.let { content ->
                        root.setThrottledClick {
                            if (selectMode) {
                                content.isSelect = !content.isSelect
                                // adapterPosition is read at click time, so the refreshed row is
                                // right even if the list shifted after binding.
                                notifyItemChanged(holder.adapterPosition)
                                onSelectionChanged?.invoke()
                            } else {
                                onItemClick?.invoke(content)
                            }
                        }
                    }
                    // The pressed entry is marked before selectMode is set, so the setter's full
                    // refresh already shows it checked; returning true consumes the press so the
                    // click handler does not toggle it back.
                    root.setOnLongClickListener { view ->
                        if (!selectMode) {
                            item.isSelect = true
                            selectMode = true
                        }
                        true
                    }
                    when (this) {
                        is ItemBookshelfBinding -> {
                            // The casts hold because the binding was just matched by type.
                            @Suppress("UNCHECKED_CAST")
                            bindBookshelfItem(holder as BindingViewHolder<ItemBookshelfBinding>, item)
                        }

                        is ItemBookshelfGroupBinding -> {
                            @Suppress("UNCHECKED_CAST")
                            bindBookshelfGroup(holder as BindingViewHolder<ItemBookshelfGroupBinding>, item)
                        }
                    }
                }

                is ItemBookshelfAddBinding -> {
                    root.setThrottledClick {
                        onAddClick?.invoke()
                    }
                }
            }
        }

    }

    fun bindBookshelfItem(holder: BindingViewHolder<ItemBookshelfBinding>, item: BookshelfResp.Content) {
        with(holder.binding) {
            // Without a thumbnail the progress bar shows and the cover becomes invisible rather
            // than gone, keeping the cell's size.
            progressBar.setVisible(item.thumbImg.isNullOrEmpty())
            if (!item.thumbImg.isNullOrEmpty()) {
                //图片以Cookie方式加载
                val glideUrl = GlideUrl(
                    item.getFullUrl(),
                    LazyHeaders.Builder()
                        .addHeader("Cookie", "uid=${CookieStore.getUid()}; sid=${CookieStore.getSid()}")
                        .build()
                )
                // Glide decodes at 106x142dp, the ratio itemHeight assumes, then center-crops and
                // rounds corners by 4dp.
                Glide.with(ivCover).load(glideUrl)
                    .override(106.dp(), 142.dp())
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(4.dp()))
                    .into(ivCover)
            }
            tvTeach.setVisible(item.fileMeta?.examPaper == true)
            tvTitle.text = item.title
            // A finished entry (learnProgress 100 or more, null counted as 0) gets a
            // five-character prefix whose first four characters are covered by the done drawable,
            // leaving the space as a gap before the title.
            var title =
                if ((item.learnProgress ?: 0) >= 100) "done "+item.title else item.title
            tvTitle.text = if ((item.learnProgress ?: 0) >= 100) SpannableString(title).apply {
                setSpan(
                    CenteredImageSpan(learnDoneDrawable), // 图片标记
                    0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else title

            ivCover.setVisibleOrInvisible(!item.thumbImg.isNullOrEmpty())
            ivSelect.setVisible(selectMode)
            ivSelect.setImageResource(if (item.isSelect) Icons.iconSelected else DrawableIds.iconUnselected)
            ivPlay.setVisible(item.hasPpt == true)
        }
    }

    fun bindBookshelfGroup(
        holder: BindingViewHolder<ItemBookshelfGroupBinding>,
        item: BookshelfResp.Content,
    ) {
        with(holder.binding) {
            tvTitle.text = item.title
            // Only children with a thumbnail count, and at most four, one per collage cell.
            val thumbUrls = item.children?.filter { !it.thumbImg.isNullOrEmpty() }?.take(4)
            ivSelect.setVisible(selectMode)
            ivSelect.setImageResource(if (item.isSelect) Icons.iconSelected else DrawableIds.iconUnselected)
            cvEmpty.setVisible(thumbUrls.isNullOrEmpty())
            if (!thumbUrls.isNullOrEmpty()) {
                // Ids are joined with ", ", e.g. "a, b, c", so the same children in another order
                // make a separate cache entry.
                val key = thumbUrls.joinToString { it.id }
                (ivCover.tag as? Job)?.cancel()
                val bitmap = bitmapCache.get(key)
                if (bitmap != null) {
                    ivCover.setImageBitmap(bitmap)
                    return@with
                }
                (ivCover.tag as? Job)?.cancel()
                // The old cover is cleared while loading, and the new job replaces the tag.
                ivCover.setImageDrawable(null)
                ivCover.tag = scope.launch {
                    //封面宽高
                    val width = itemWidth - 9.dp() * 2
                    val height = itemHeight - 8.dp() * 2
                    val imageList = root.context.loadMultiBitmap(
                        thumbUrls.map { it.getFullUrl() },
                        block = {
                            //图片以Cookie方式加载
                            GlideUrl(
                                it,
                                LazyHeaders.Builder()
                                    .addHeader("Cookie", "uid=${CookieStore.getUid()}; sid=${CookieStore.getSid()}")
                                    .build()
                            )
                        }
                    )
                    // Checked after the load and again after combining, so a job cancelled by a
                    // rebind leaves the view alone.
                    if (!isActive) return@launch
                    val bitmap = withContext(Dispatchers.Default) {
                        combineBitmap(imageList, width, height)
                    }
                    if (bitmap != null) {
                        // A null result, from an empty image list, is not cached, and the view
                        // then shows nothing.
                        bitmapCache.put(key, bitmap)
                    }
                    if (!isActive) return@launch
                    ivCover.setImageBitmap(bitmap)
                }
            } else {
                (ivCover.tag as? Job)?.cancel()
                ivCover.setImageDrawable(null)
            }

        }
    }

    private fun combineBitmap(
        bitmapList: List<Bitmap?>,
        width: Int,
        height: Int
    ): Bitmap? {
        if (bitmapList.isEmpty()) return null
        // The cells form a 2x2 grid with 5dp horizontal and 4dp vertical gaps, e.g. a 234 by 337
        // area at density 3 gives cells (234 - 15) / 2 = 109 by (337 - 12) / 2 = 162, the right
        // column at x 124 and the lower row at y 174.
        val positions = arrayOfNulls<Pair<Int, Int>>(4).apply {
            val space_h = 5.dp() //左右间隔
            val space_v = 4.dp() //上下间隔
            val bitmapWidth = (width - space_h) / 2
            val bitmapHeight = (height - space_v) / 2
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            set(0, Pair(0, 0))
            set(1, Pair(bitmapWidth + space_h, 0))
            set(2, Pair(0, bitmapHeight + space_v))
            set(3, Pair(bitmapWidth + space_h, bitmapHeight + space_v))

            // Each list index fills the cell of the same index; a null bitmap leaves its cell
            // empty but still outlined.
            for ((index, bitmap) in bitmapList.withIndex()) {
                val p = get(index)!!
                val x = p.first
                val y = p.second
                bitmap?.let {
                    canvas.drawBitmap(
                        ImageUtil.centerCropBitmap(it, bitmapWidth, bitmapHeight),
                        x.toFloat(), y.toFloat(), bitmapPaint
                    )
                }
                canvas.drawRect(
                    x.toFloat(), y.toFloat(), (x + bitmapWidth).toFloat(),
                    (y + bitmapHeight).toFloat(),
                    borderPaint
                )
            }
            // This returns from combineBitmap itself out of the inline apply block; the loop's
            // bitmap variable shadowed the canvas bitmap only inside the loop.
            return bitmap
        }
    }

    /**
     * Bounds of 31 by 14dp fix the size the title span draws it at.
     */
    val learnDoneDrawable by lazy {
        AndroidUtils.getDrawable2(DrawableIds.iconLearnDone).apply {
            setBounds(
                0,
                0,
                31.dp(),
                14.dp()
            )
        }
    }

}
