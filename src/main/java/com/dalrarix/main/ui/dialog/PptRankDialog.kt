/*
 * Shows a full-screen bottom sheet that holds tabbed fragment pages: ask and recommend always,
 * plus square and rank when the shared PptViewModel is not paused. The sheet opens expanded and
 * cannot be dragged. onViewCreated builds the tabs and a matching list of fragments for a
 * non-swipeable ViewPager2, then links tab taps and page changes to each other. Child fragments
 * report back through callbacks that close the dialog, switch to the recommend page, or prepare
 * the next chapter. The start page is applied last, once everything else is wired.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogPptRankDialogBinding
import com.dalrarix.main.ui.fragment.PptQuestionFragment
import com.dalrarix.main.ui.fragment.PptRankFragment
import com.dalrarix.main.ui.fragment.PptRecommendFragment
import com.dalrarix.main.ui.fragment.PptSquareFragment
import com.dalrarix.network.params.PptChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WindowUtils

class PptRankDialog : BaseSheetDialogFragment<DialogPptRankDialogBinding>() {

    /**
     * Returned unchanged from getHeight; it stays -1 unless a caller assigns it.
     */
    var themeRes: Int = -1
    /**
     * Read only at the end of onViewCreated, so setStartPage must be called before the view is
     * built to take effect.
     */
    private var startPage: Int = 0
    var sourceTag = ""

    /**
     * Fetched lazily from the app-wide store under the PptUtils.selectedArea key, so it is first
     * resolved in onViewCreated and shared with any other code asking for that key.
     */
    private val pptViewModel: PptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }
    fun setStartPage(start: Int) {
        startPage = start
    }

    override fun getHeight(): Int {
        return themeRes
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; the behavior configured
        // below exists only on that type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // With dragging off and the state expanded, the sheet cannot be swiped down and is closed
        // through dismiss calls instead.
        dialog.behavior.apply {
            isDraggable = false// 设置是否可拖动
            state = BottomSheetBehavior.STATE_EXPANDED // 设置初始状态
        }


        // 设置 Dialog 窗口动画
        dialog.window?.setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPptRankDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        //设置true 全面屏沉浸式
        dialog?.window?.apply {
            // Runs on every start, so the window is stretched to full screen again whenever the
            // dialog comes back to the foreground.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }


        dialog?.window?.let { window ->
            // 设置状态栏背景色
            WindowUtils.setup(window, requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** 返回 */
        binding.iconBack.setThrottledClick {
            dismiss()
        }
        /** 初始化 TabLayout */
        binding.tabLayout.apply {
            addTab(newTab().setText("提问"))
            addTab(newTab().setText("推荐"))
            /** 暂停场景不显示 */
            if (!pptViewModel.isPaused) {
                addTab(newTab().setText("广场"))
                addTab(newTab().setText("排行榜"))
            }
        }

        /** 创建 ViewPager2 适配器 */
        val questionFrag = PptQuestionFragment.create { dismiss() }
        val recommendFrag = PptRecommendFragment
            .newInstance()
        val squareFrag = PptSquareFragment
            .newInstance()
        val rankFrag = PptRankFragment
            .newInstance { uiType ->
                when (uiType) {
                    "finishToAnswer" -> {
                        dismiss()
                    }

                    "gotoRecommendChapter" -> {
                        // Index 1 is the recommend page in both the paused and unpaused page
                        // lists.
                        binding.viewPager.setCurrentItem(1, false)
                    }
                    "playNextChapter" -> {
                        val currentChapter =  pptViewModel.chapterStateFlow.latestValue()
                        val chapterRespResult = pptViewModel.chapterFlow.latestValue()
                        val newChapters = chapterRespResult?.data?.chapters
                        // Picks the chapter after the current index. With no current chapter it
                        // uses index 1. Past the end, getOrNull yields null, so nothing is
                        // prepared but the dialog still closes. Example: a current index of 3
                        // among five chapters picks chapters[4].
                        val nextChapter: PptChapter? =
                            newChapters?.getOrNull((currentChapter?.index ?: 0) + 1)
                        nextChapter?.let {
                            lifecycleScope.launch(Dispatchers.Main) {
                                pptViewModel.preparePage(it)
                            }
                        }
                        dismiss()
                    }
                }
            }
        // Page positions line up with the tab positions added above, so tab index and page index
        // can be used interchangeably.
        val itemList = if (pptViewModel.isPaused) {
            activity?.let {
                RankPagerAdapter(
                    this@PptRankDialog, listOf(
                        questionFrag,
                        recommendFrag,
                    ),
                    listOf(
                        "提问",
                        "推荐",
                    )
                )
            }
        } else {
            activity?.let {
                RankPagerAdapter(
                    this@PptRankDialog, listOf(
                        questionFrag,
                        recommendFrag,
                        squareFrag,
                        rankFrag
                    ),
                    listOf(
                        "提问",
                        "推荐",
                        "广场",
                        "排行榜"
                    )
                )
            }
        }
        /** 设置 ViewPager2 */
        binding.viewPager.apply {
            // Since swiping is off, pages change only through tab taps or setCurrentItem calls.
            isUserInputEnabled = false//不让左右滑动
            offscreenPageLimit = 2 // 保留两个页面
            adapter = itemList
            // Each page change logs an action by position, with 0 or any other unlisted value
            // mapped to clickAsk. It also selects the matching tab, which keeps the strip in step
            // when code such as gotoRecommendChapter moves the pager.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pptViewModel.trackChapterAction(
                        "PPT-squarePage", when (position) {
                            1 -> "clickRecommend"
                            2 -> "clickSquare"
                            3 -> "clickRank"
                            else -> "clickAsk"
                        }
                    )
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
                }
            })
        }
        // Registered after the page callback; together they sync tab and page in both directions.
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(binding))
        /** 按需跳转 */
        binding.viewPager.setCurrentItem(startPage, false)
    }

    /**
     * Forwards tab taps to the pager without animation; reselect and unselect events are ignored.
     */
    class TabSelectedListener(private val binding: DialogPptRankDialogBinding) :
        TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            /** 根据位置设置 ViewPager2 的当前页 */
            binding.viewPager.setCurrentItem(tab.position, false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Returns the prebuilt fragment instances by position instead of creating new ones; the page
     * count equals the fragments list size.
     */
    class RankPagerAdapter(
        fragment: Fragment,
        private val fragments: List<Fragment>,
        private val titles: List<String>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
