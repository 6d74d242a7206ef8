/*
 * Hosts a MarkDownFragment page and a MindFragment page in a ViewPager under a TabLayout, shown as
 * a bottom sheet that cannot be dragged away. Child fragments the manager already holds are
 * reused. A tap on the background view dismisses the sheet, and so does each page when its
 * callback runs. Each tab gets an inflated custom title view whose colour and weight follow the
 * selection. Every newly selected index is stored in selectedTab and passed to indexCallBack.
 */
package com.dalrarix.main.ui.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentMindandmarkBinding
import com.dalrarix.main.viewmodel.MainViewModel
import app.res.ColorRes

class MindAndMarkFragment(
    private var selectedTab: Int = 0,
    private val indexCallBack: (Int) -> Unit = {}
) : BaseSheetDialogFragment<FragmentMindandmarkBinding>() {

    private lateinit var markDownFragment: MarkDownFragment
    private lateinit var mindFragment: MindFragment
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    private val tabTitles = ArrayList<String>()

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog and throws ClassCastException
        // otherwise; turning off hideable stops the sheet from being dragged closed.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                setHideable(false)
                setState(3)
            }
            window?.setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the height is set before the dialog and its view are created.
        setHeight(-1)

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        tabTitles.add("大纲")
        tabTitles.add("脑图")
        binding.tlCategories.addTab(binding.tlCategories.newTab())
        // Searching childFragmentManager first means a page fragment the manager already holds,
        // e.g. after recreation, is reused instead of being duplicated; the callbacks are set on
        // whichever instance results.
        markDownFragment = (childFragmentManager.fragments.filterIsInstance<MarkDownFragment>()
            .firstOrNull() ?: MarkDownFragment()).apply {
            slideEnabled = true
            pendingAction = {
                this@MindAndMarkFragment.dismiss()
            }
        }
        binding.tlCategories.addTab(binding.tlCategories.newTab())
        mindFragment = (childFragmentManager.fragments.filterIsInstance<MindFragment>()
            .firstOrNull() ?: MindFragment()).apply {
            onCloseListener = {
                this@MindAndMarkFragment.dismiss()
            }
        }
        binding.viewBg.setThrottledClick {
            dismiss()
        }
        // A limit of 2 keeps both pages attached while the user switches tabs.
        binding.vpCategories.offscreenPageLimit=2
        binding.tlCategories.setupWithViewPager(binding.vpCategories)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page goes no further than started.
        binding.vpCategories.adapter = FragmentListAdapter(
            childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            listOf(markDownFragment, mindFragment)
        )
        for (i in 0 until tabTitles.size) {
            // Runs after the adapter is attached, so getTabAt targets the tabs present at that
            // point; the safe call skips a missing tab, while a layout without tabTitle makes the
            // !! throw.
            val inflate = layoutInflater.inflate(LayoutIds.tab_key_extension, null)
            val textView = inflate.findViewById<AppCompatTextView>(ViewIds.tabTitle)!!
            textView.text = tabTitles[i]
            // This initial styling is fixed to index 0. The listener below restyles tabs as the
            // selection moves, changing text colour and typeface.
            if (i == 0) {
                textView.setTextColor(AndroidUtils.getColor2(ColorRes.tabSelectedText))
                textView.setTypeface(null, Typeface.BOLD)
            }
            binding.tlCategories.getTabAt(i)?.setCustomView(inflate)
        }
        binding.tlCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            var tag = ""
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // after user tap selected tab
                selectedTab = tab?.position ?: 0
                indexCallBack(selectedTab)
                val textView = tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                textView?.apply {
                    setTextColor(AndroidUtils.getColor2(ColorRes.tabSelectedText))
                    setTypeface(null, Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // user tap other tab
                val textView = tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabTitle)
                textView?.apply {
                    // Unselected tabs take the readable grey and normal weight. Selected tabs go
                    // back to the selected colour and bold.
                    setTextColor(AndroidUtils.getColor2(ColorRes.tabTextNormal))
                    setTypeface(null, Typeface.NORMAL)
                }
            }
        })
        // 初始化选中状态
        binding.tlCategories.getTabAt(selectedTab)?.select()
    }

}
