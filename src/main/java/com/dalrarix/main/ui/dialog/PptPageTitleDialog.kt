/*
 * Shows a bottom sheet that lists the current PPT's page ids under a header giving the page
 * number, the page total and the chapter title, all read from the view model's latest flow values.
 * onViewCreated first styles the content for the orientation. It then posts the window setup,
 * which in landscape turns the sheet into a half-width, full-height panel on the end side. The
 * adapter starts at the current page index and passes clicked positions to pageSelectListener; the
 * dialog itself does not close on a click. A coroutine in the fragment's lifecycle scope refreshes
 * the counter and the list on each pageIdsFlow emission.
 */
package com.dalrarix.main.ui.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.PptPageTitleAdapter
import com.dalrarix.main.databinding.DialogPptPageTitleBinding
import app.resource.ids.ViewIds
import log.LogUtil
import unnamed.WindowUtils
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * PPT 页面标题列表弹窗
 */
class PptPageTitleDialog:BaseSheetDialogFragment<DialogPptPageTitleBinding>() {
    /**
     * Resolved lazily from the activity-level store, keyed by PptUtils.selectedArea, on first use
     * in onViewCreated.
     */
    private val viewModel by lazy { AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java) }

    /**
     * Set by the host before showing; receives the clicked list position. While it is null, clicks
     * do nothing.
     */
    var pageSelectListener:((Int)->Unit)? = null

    /**
     * 设置布局
     */
    private fun setupLayout() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val backgroundRes = if (isLandscape) DrawableIds.sheetBackgroundLandscape else DrawableIds.sheetBackgroundPortrait
        binding.viewTop.setVisible(!isLandscape)
        binding.llTitle.setVisible(!isLandscape)
        binding.llItems.layoutParams = binding.llItems.layoutParams.apply {
            // Landscape uses 80% of the screen height, so a 2000 px tall screen gives 1600 px.
            // Portrait uses a fixed 450 dp.
            height = (if (isLandscape) resources.displayMetrics.heightPixels*0.8 else 450.dp()).toInt()
        }
        binding.root.background = ContextCompat.getDrawable(requireContext(), backgroundRes)
    }

    /**
     * 是否竖屏
     */
    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        // Deferring through the decor view's queue lets the sheet container be looked up after the
        // current pass. With no dialog or window, nothing is posted.
        dialog?.window?.decorView?.post { configureBottomSheet() }
    }

    /**
     * 配置底部弹窗
     */
    private fun configureBottomSheet() {
        // Returns quietly if the dialog is gone or has no view with that id.
        val bottomSheet = dialog?.findViewById<FrameLayout>(ViewIds.bottomSheet) ?: return
        val screenWidth = resources.displayMetrics.widthPixels
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The cast throws if the sheet's parent is not a CoordinatorLayout.
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams

        // Portrait keeps the default sheet layout. Otherwise the sheet takes half the width, e.g.
        // 1200 px on a 2400 px wide screen.
        if (!isPortrait()) {
            // 横屏样式
            params.width = (screenWidth * 0.5).toInt()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.TOP or Gravity.END

            behavior.apply {
                // With no peek height and hiding disabled, the panel cannot be dragged to a
                // collapsed or hidden state.
                isFitToContents = false
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
            }

            // Reassigning the params makes the new width, height and gravity take effect.
            bottomSheet.layoutParams = params

            // 确保在视图完全绘制后再设置状态
            bottomSheet.post {
                expandSheet(behavior)
            }
        }
    }

    /**
     * 展开底部弹窗
     */
    private fun expandSheet(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.debug("PptPlaySettingDialog onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just once, and only when the dialog has a window.
        dialog?.window?.apply { WindowUtils.setup(this, requireContext()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setupWindow()

        var sum = viewModel.chapterFlow.latestValue()?.data?.chapters?.size
        val chapter = viewModel.chapterStateFlow.latestValue()
        val page = viewModel.pageFlow.latestValue()
        // Missing chapter data counts as zero chapters, and a missing page counts as index 0.
        if(sum == null) sum = 0
        val index = page?.index ?: 0
        if(chapter != null){
            // The counter is 1-based: index 2 with 10 page ids reads "(3/10)". With no chapter,
            // both header texts keep their layout defaults.
            binding.tvPage.text = "(${index + 1}/${viewModel.pageIds.size})"
            // The "chapterNo | " prefix appears only with more than one chapter and a non-custom
            // chapter. For example, 3 chapters with chapter 2 named Intro gives "2 | Intro", and a
            // single chapter gives just "Intro".
            binding.tvTitle.text = String.format("%s%s",if (sum > 1 && !chapter.custom) "${chapter.chapterNo} | " else "", chapter.name)
        }


        // The adapter receives the page index captured above.
        val pageTitleAdapter = PptPageTitleAdapter(index)
        pageTitleAdapter.positionClickListener = {
            pageSelectListener?.invoke(it)
        }
        pageTitleAdapter.setData(viewModel.pageIds)
        binding.recyclerView.apply {
            // The list gets 10 dp item spacing. The second argument is passed through as is.
            addItemDecoration(SpaceItemDecoration(10.dp(),1))
            adapter= pageTitleAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Brings the current page into view when the sheet opens.
        binding.recyclerView.scrollToPosition(index)

        // 页面列表变化时刷新页码和列表
        lifecycleScope.launch {
            viewModel.pageIdsFlow.collect(object :FlowCollector<List<String>>{
                override suspend fun emit(value: List<String>) {
                    updatePage(value)
                }

                private fun updatePage(list: List<String>) {
                    // Both the total and the list are reread from viewModel.pageIds, while the
                    // page number keeps the index captured when the view was created.
                    binding.tvPage.text = "(${index + 1}/${viewModel.pageIds.size})"
                    pageTitleAdapter.setData(viewModel.pageIds)
                }

            })
        }
    }
}
