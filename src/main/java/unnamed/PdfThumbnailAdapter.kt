package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.main.databinding.ItemThumbnailBinding
import com.vivlio.android.pdfium.PdfDocument
import com.vivlio.android.pdfium.PdfiumCore

/**
 * The page grid of a PDF (PdfGridFragment): one rendered thumbnail and its 1-based page number per
 * page; a tap reports the 0-based page index, and the selected page is drawn with a frame.
 * Thumbnails are cached per page under [key], the document they were rendered from.
 */
class PdfThumbnailAdapter(
    private val context: Context,
    private val pdfiumCore: PdfiumCore,
    private val pdfDocument: PdfDocument,
    private val key: String,
    private val pageCount: Int,
    private var selectedIndex: Int,
) : RecyclerView.Adapter<PdfThumbnailAdapter.PageHolder>() {

    class PageHolder(val binding: ItemThumbnailBinding) : RecyclerView.ViewHolder(binding.root)

    private var pageClickCallback: ((Int) -> Unit)? = null
    private val thumbnails = HashMap<String, Bitmap>()

    fun setPageClickCallback(callback: ((Int) -> Unit)?) {
        pageClickCallback = callback
    }

    /** Moves the frame to [index]; an index outside the document only clears the old frame. */
    fun setSelectedIndex(index: Int) {
        val previous = selectedIndex
        if (previous == index) return
        selectedIndex = index
        if (previous in 0 until pageCount) notifyItemChanged(previous)
        if (index in 0 until pageCount) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ItemThumbnailBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val binding = holder.binding
        binding.ivPage.setImageBitmap(thumbnail(position))
        binding.ivPage.setBackgroundColor(if (position == selectedIndex) Color.parseColor("#5A60E0") else Color.TRANSPARENT)
        val padding = if (position == selectedIndex) 4 else 0
        binding.ivPage.setPadding(padding, padding, padding, padding)
        binding.tvPagenum.text = (position + 1).toString()
        binding.root.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) pageClickCallback?.invoke(index)
        }
    }

    /** Renders the page at THUMB_WIDTH px wide, keeping its aspect ratio. */
    private fun thumbnail(index: Int): Bitmap? = thumbnails.getOrPut("$key#$index") {
        val widthPoint = pdfiumCore.getPageWidthPoint(pdfDocument, index)
        val heightPoint = pdfiumCore.getPageHeightPoint(pdfDocument, index)
        if (widthPoint <= 0 || heightPoint <= 0) return null
        val height = (THUMB_WIDTH.toFloat() * heightPoint / widthPoint).toInt().coerceAtLeast(1)
        pdfiumCore.openPage(pdfDocument, index)
        val bitmap = Bitmap.createBitmap(THUMB_WIDTH, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, index, 0, 0, THUMB_WIDTH, height)
        bitmap
    }

    companion object {
        private const val THUMB_WIDTH = 240
    }
}
