/*
 * Shows the pages of a PDF, given as a Uri argument, as a grid of thumbnails with 3 columns in
 * portrait and 6 in landscape. initView reads the arguments and calls openDocument, then
 * renderPages, so Pdfium state exists before the adapter is built. renderPages creates the
 * adapter, picks the grid for the current orientation and scrolls to the starting page. Taps on a
 * thumbnail go to pageListener, orientation changes rebuild the grid through reapplyLayout, and
 * onDestroy closes the document.
 */
package com.dalrarix.main.ui.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.LayoutRvItemBinding
import com.vivlio.android.pdfium.PdfDocument
import com.vivlio.android.pdfium.PdfiumCore
import log.LogUtil
import unnamed.PdfThumbnailAdapter

class PdfGridFragment : BaseBindingFragment<LayoutRvItemBinding>() {

    /**
     * Both stay null until openDocument succeeds; renderPages does nothing while either is null.
     */
    private var pdfiumCore: PdfiumCore? = null
    private var pdfDocument: PdfDocument? = null
    /**
     * renderPages replaces this with a grid for the current orientation, and selectPage scrolls
     * through this instance.
     */
    private var layoutManager:GridLayoutManager = GridLayoutManager(getActivity(), 3)
    /**
     * Chooses 6 or 3 columns and whether the bottom spacing decoration is wanted; set by
     * renderPages and onConfigurationChanged.
     */
    private var isLandscape = false
    private var adapter: PdfThumbnailAdapter? = null
    private var pageListener: ((Int) -> Unit)? = null

    /**
     * Can be set before or after renderPages, because the adapter callback reads this field only
     * when a page is tapped.
     */
    fun setPageListener(listener: ((Int) -> Unit)?) {
        pageListener = listener
    }

    fun getPageListener(): ((Int) -> Unit)? = pageListener

    /**
     * Returns without changes when there is no binding. The decoration is only added in landscape
     * when none is present, and in portrait the one at index 0 is removed, so index 0 is taken to
     * be this decoration.
     */
    fun applyGridLayout() {
        // 新建的网格布局只用于本次设置，不替换保存的 layoutManager
        val manager = if (isLandscape) GridLayoutManager(requireContext(), 6) else GridLayoutManager(requireContext(), 3)
        val binding = this.binding ?: return

        // 定义底部空间间隔装饰
        val itemDecoration = BottomSpaceDecoration(AndroidUtils.dpToPx(100f))

        // 横屏且尚无装饰时添加装饰
        val needItemDecoration = binding.recyclerView.itemDecorationCount == 0 && isLandscape
        // Add only in landscape with none present; in portrait drop the decoration at index 0.
        if (needItemDecoration) {
            binding.recyclerView.addItemDecoration(itemDecoration)
        } else if (!isLandscape && binding.recyclerView.itemDecorationCount > 0) {
            // 已有装饰时移除
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
    }
    override fun onViewReady() {

    }

    /**
     * Starting page, taken from the "index" argument with a default of 0; setPageIndex can change
     * it before renderPages runs.
     */
    private var pageIndex: Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing or is not a Uri, no document is opened and the grid stays
        // empty.
        val data: Any? = arguments?.getParcelable(PDF_URI)
        pageIndex = arguments?.getInt("index", 0) ?: 0
        (data as? Uri)?.let {
            openDocument(it)
            renderPages()
        }
    }
    /**
     * Orientations other than landscape and portrait leave isLandscape and the layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true
            // 进行横屏下的相应设置或处理
            reapplyLayout() // 重要：调整布局以适应横屏
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false
            // 进行竖屏下的相应设置或处理
            reapplyLayout() // 重要：调整布局以适应竖屏
        }
    }
    /**
     * Both branches do the same thing, because applyGridLayout reads isLandscape itself.
     */
    fun reapplyLayout() {
        if (isLandscape) {
            applyGridLayout() // 应用横屏下的网格布局设置
        } else {
            // 应用竖屏下的网格布局设置
            applyGridLayout()
        }
    }
    fun renderPages() {
        if (pdfiumCore == null || pdfDocument == null) return
        val totalCount  = pdfiumCore!!.getPageCount(pdfDocument)
        LogUtil.debug("totalCount:$totalCount")
        // With no activity attached the adapter stays null, so the recycler view is given no
        // adapter.
        adapter = activity?.let { PdfThumbnailAdapter(it, pdfiumCore!!, pdfDocument!!, pdfDocument!!.toString(), totalCount, pageIndex) }
        adapter?.setPageClickCallback { pageIndex ->
            pageListener?.invoke(pageIndex)
        }
        binding?.let {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = GridLayoutManager(activity, 6)
                isLandscape = true
            } else {
                layoutManager = GridLayoutManager(activity, 3)
                isLandscape = false
            }
            // 定义底部空间间隔装饰
            val itemDecoration = BottomSpaceDecoration(AndroidUtils.dpToPx(100f))
            val needItemDecoration = it.recyclerView.itemDecorationCount == 0 && isLandscape
            if (needItemDecoration) {
                it.recyclerView.addItemDecoration(itemDecoration)
            } else if (it.recyclerView.itemDecorationCount > 0) {
                // 已有装饰时移除
                it.recyclerView.removeItemDecorationAt(0)
            }
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.adapter = adapter
            // Runs after the adapter is attached so the starting page can be scrolled to and
            // highlighted.
            selectPage(pageIndex)
        }
    }

    /**
     * Opens the Uri read-only. Any exception is printed and swallowed, so a failure leaves
     * pdfDocument null and renderPages then returns early.
     */
    fun openDocument(data: Uri) {
        try {
            val fd: ParcelFileDescriptor? = context?.contentResolver?.openFileDescriptor(data, "r")
            pdfiumCore = PdfiumCore(activity)
            pdfDocument = pdfiumCore!!.newDocument(fd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the document before super and clears the field, so the closed document is not used
     * again.
     */
    override fun onDestroy() {
        pdfDocument?.let { pdfiumCore?.closeDocument(it) }
        pdfDocument = null
        super.onDestroy()
    }

    fun selectPage(index: Int) {
        layoutManager.scrollToPosition(index)
        adapter?.setSelectedIndex(index)
    }

    fun setPageIndex(index: Int) {
        this.pageIndex = index
    }

    // 创建一个自定义的ItemDecoration来设置空白区
    class BottomSpaceDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.bottom = bottomSpace
            }
        }
    }

    companion object {
        private const val PDF_URI = "data"
        /**
         * The keys must match the ones initView reads: the Uri under PDF_URI and the starting page
         * under "index".
         */
        fun newInstance(uri: Uri, index: Int): PdfGridFragment {
            val args = Bundle()
            args.putParcelable(PDF_URI, uri)
            args.putInt("index", index)
            val fragment = PdfGridFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
