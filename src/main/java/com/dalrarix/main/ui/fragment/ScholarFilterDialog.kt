/*
 * Shows a full-height bottom sheet in which the user edits a scholar-search filter on two pager
 * tabs: a category page and a time page. Each page reports its part through a callback, and the
 * dialog joins the two parts with "|". Save is enabled only while that joined string differs from
 * searchMessage.filter. Save passes the string to onConfirm and closes; every other way out closes
 * without calling it.
 */
package com.dalrarix.main.ui.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentScholarFilterDialogBinding
import com.dalrarix.main.ui.dialog.ScholarFilterDialog as ScholarCategoryFilterDialog
import com.dalrarix.network.bean.SearchMessage
import app.res.ColorRes
import log.LogUtil
import shape.ShapeUtils

/**
 * 学术搜索的筛选框
 */
class ScholarFilterDialog(
    private val searchMessage: SearchMessage = SearchMessage(),
    private val selectedTab: Int = 0,
    var onConfirm: ((String) -> Unit)? = null
) : BaseSheetDialogFragment<FragmentScholarFilterDialogBinding>() {
    /**
     * Titles for the custom tab views, added in page order in onViewCreated: 文献范围 (document
     * scope), then 时间 (time).
     */
    private val tabTitles = arrayListOf<String>()
    /**
     * Filled from the category page, while extraFilter is filled from the time page; extraFilter
     * may itself contain "|".
     */
    private var categoryFilter: String = ""
    private var extraFilter: String = ""

    private fun updateSaveState() {
        val binding = binding
        // Example: categoryFilter "a" with an empty extraFilter gives "a", with extraFilter "b|c"
        // gives "a|b|c", and an empty categoryFilter with "b" gives "|b".
        val editedFilter =
            if (extraFilter.isEmpty()) categoryFilter else listOf(categoryFilter, extraFilter).joinToString("|")
        LogUtil.debug("origin=${searchMessage.filter}, edited=$editedFilter")
        // Compares against the filter the sheet opened with, so undoing an edit disables Save
        // again.
        if (editedFilter == searchMessage.filter) {
            with(binding.tvSave) {
                isEnabled = false
                alpha = 0.5f
            }
        } else {
            with(binding.tvSave) {
                isEnabled = true
                alpha = 1f
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val d = dialog as BottomSheetDialog
        val behavior = d.behavior
        // Not hideable, so a drag cannot hide the sheet; state 3 is
        // BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
        behavior.setHideable(false)
        behavior.setState(3)
        d.window?.setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        return d
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeight(MATCH_PARENT)
        // One the system re-creates (rotation, process restore) has lost its callback and closes.
        if (onConfirm == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabTitles.add("文献范围")
        tabTitles.add("时间")
        // Must run before scholarFilterCache is read below, which reads slots 0 to 2, so the cache
        // needs at least three entries.
        searchMessage.parseScholarFilter()
        searchMessage.scholarFilterCache.let {
            categoryFilter = it[0]
            // Non-empty entries of slots 1 and 2 are merged, so ["a", "", "2020"] gives
            // extraFilter "2020".
            extraFilter = listOf(it[1], it[2]).filter { it.isNotEmpty() }.joinToString("|")
        }
        val binding = binding
        // 类别筛选
        val tabLayout = binding.tlCategories
        tabLayout.addTab(tabLayout.newTab())
        // The category page starts from cache slot 0 and sends each new choice back here, which
        // rechecks Save.
        val categoryDialog = ScholarCategoryFilterDialog.newInstance(-1, searchMessage.scholarFilterCache[0]) {
            categoryFilter = it
            updateSaveState()
        }
        // 时间筛选
        tabLayout.addTab(tabLayout.newTab())
        val timeFragment = ScholarTimeFilterFragment(searchMessage)
        timeFragment.onFilterChanged = {
            extraFilter = it
            updateSaveState()
        }
        // The close icon, the background and Cancel all dismiss without calling onConfirm.
        binding.ivClose.click {
            dismiss()
        }
        binding.viewBg.click {
            dismiss()
        }
        with(binding.tvCancel) {
            background = ShapeUtils.cornerShape(
                color = 0,
                topLeft = 10.dp(),
                bottomLeft = 10.dp(),
                strokeWidth = 1.dp(),
                strokeColor = AndroidUtils.getColor2(ColorRes.colorButtonBorder)
            )
            click {
                dismiss()
            }
        }
        with(binding.tvSave) {
            // Save starts disabled and changes state only when a page callback runs
            // updateSaveState.
            alpha = 0.5f
            isEnabled = false
            background = ShapeUtils.cornerShape(
                color = AndroidUtils.getColor2(ColorRes.colorButtonSolid),
                topRight = 10.dp(),
                bottomRight = 10.dp(),
            )
            click {
                // Built the same way as in updateSaveState; if the two differ, Save's enabled
                // state would not match what is sent.
                val result = if (extraFilter.isEmpty()) categoryFilter else listOf(categoryFilter, extraFilter).joinToString("|")
                onConfirm?.invoke(result)
                dismiss()
            }
        }
        // ViewPage
        binding.vpCategories.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(binding.vpCategories)
        binding.vpCategories.adapter =
            FragmentListAdapter(childFragmentManager, 1, listOf(categoryDialog, timeFragment))
        val count = tabTitles.size
        for (i in 0 until count) {
            val view = layoutInflater.inflate(LayoutIds.tabItem, null)
            val tv = view.findViewById<AppCompatTextView>(ViewIds.tvTabTitle)!!
            tv.text = tabTitles[i]
            // Stores the original text colours so that onTabUnselected can restore them.
            tv.tag = tv.textColors
            // Tab 0 is styled by hand because the listener is only added after this loop.
            if (i == 0) {
                tv.setTextColor(AndroidUtils.getColor2(ColorRes.colorTabSelected))
                tv.setTypeface(null, Typeface.BOLD)
            }
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            tab?.setCustomView(view)
        }
        tabLayout.addOnTabSelectedListener(TabStyleListener())
        // The listener is added first, so when selectedTab is 1 both tabs are restyled; tab 0 is
        // already selected, so for 0 only the empty onTabReselected runs, and an index out of
        // range selects nothing.
        tabLayout.getTabAt(selectedTab)?.select()
    }

    class TabStyleListener : TabLayout.OnTabSelectedListener {
        private var lastTitle = ""
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val currentView = tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tvTabTitle)
            currentView?.let {
                with(it) {
                    alpha = 1.0f
                    setTextColor(AndroidUtils.getColor2(ColorRes.colorTabSelected))
                    setTypeface(null, Typeface.BOLD)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val currentView = tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tvTabTitle)
            currentView?.let {
                with(it) {
                    // A view whose tag holds no ColorStateList keeps its current colour.
                    alpha = 0.7f
                    (tag as? ColorStateList)?.let { colors -> setTextColor(colors) }
                    setTypeface(null, Typeface.NORMAL)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
