/*
 * Shows an outline page and a mind-map page as two tabs over a ViewPager, and removes itself from
 * its parent when closed. The page order fixes the tab order: MarkDownFragment is index 0 and
 * MindFragment is index 1, matching the two titles added in onViewReady. The starting tab is read
 * from MmkvStore under "mindIndex". Closing can come from either child page, a tap on the
 * background view or the back button. Every one of these runs onClose, which calls onCloseAction,
 * emits 0 to the activity-scoped MainViewModel.searchMode and removes this fragment with an exit
 * animation.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.AttrIds
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.databinding.FragmentMindandmarkBinding
import com.dalrarix.main.viewmodel.MainViewModel
import app.res.ColorRes
import kotlinx.coroutines.launch
import log.LogUtil

class MindAndMarkFragment : BaseBindingFragment<FragmentMindandmarkBinding>() {


    /**
     * Index of the current tab. It is read from MmkvStore in onViewReady and updated by the tab
     * listener.
     */
    private var selectedTabIndex = 0


    /**
     * Runs first in onClose, before the search mode is reset and this fragment is removed.
     */
    var onCloseAction: () -> Unit = {}

    private lateinit var mMindFragment: MindFragment
    private lateinit var mMarkDownFragment: MarkDownFragment

    private var tabTitles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    /**
     * Scoped to the activity, so it is the same MainViewModel instance that the host activity and
     * other fragments get.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    var onTabSelected: (Int) -> Unit = {}
    var onBackPressedAction: () -> Unit = {}
    private var animateTabs = true

    /**
     * Shared close path for both child pages, the background tap and the back press. The callback
     * runs first, then searchMode is reset to 0 in a coroutine, then the fragment is removed with
     * no enter animation.
     */
    fun onClose() {
        onCloseAction()
        lifecycleScope.launch { viewModel.searchMode.emit(0) }
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(0, AttrIds.exitAnim)
            .remove(this)
            .commit()
    }


    override fun onViewReady() {
        // Stored tab index to restore. It is only applied at the end of this method, after the
        // tabs and their listener exist.
        selectedTabIndex = MmkvStore.get(type = "mindIndex", defValue = 0) as Int
        tabTitles.add("大纲")
        tabTitles.add("脑图")
        mBinding?.run {

            tlCategories.newTab().also {
                tlCategories.addTab(it)
            }
            // Both children call back into this fragment's onClose, so closing from inside a page
            // goes through the same steps as closing from outside.
            mMarkDownFragment = MarkDownFragment().apply {
                setPendingAction {
                    this@MindAndMarkFragment.onClose()
                }
            }

            tlCategories.newTab().also {
                tlCategories.addTab(it)
            }
            mMindFragment = MindFragment().apply {
                setOnCloseListener {
                    this@MindAndMarkFragment.onClose()
                }
            }


            vpCategories.offscreenPageLimit = 2  // 缓存2个页面
            tlCategories.setupWithViewPager(vpCategories)
            // The page list order must match tabTitles: index 0 is MarkDownFragment with the first
            // title and index 1 is MindFragment with the second.
            vpCategories.adapter = FragmentListAdapter(childFragmentManager, 1, listOf(mMarkDownFragment, mMindFragment))
            // Custom tab views are attached after the adapter is set. Only index 0 gets the
            // selected colour and bold type up front, whatever tab is restored later.
            for (i in 0 until tabTitles.size) {
                val tabView = layoutInflater.inflate(LayoutIds.itemTab, null)
                tabView.findViewById<AppCompatTextView>(ViewIds.tvTabTitle).apply {
                    text = tabTitles[i]
                    if (i == 0) {
                        setTextColor(AndroidUtils.getColor2(ColorRes.tabSelected))
                        setTypeface(null, Typeface.BOLD)
                    }
                }
                tlCategories.getTabAt(i)?.customView = tabView
            }
            // 监听 Tab 切换事件
            tlCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                private var title = ""
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to index 0. The index is also passed out through
                    // onTabSelected.
                    selectedTabIndex = tab?.position ?: 0
                    this@MindAndMarkFragment.onTabSelected(selectedTabIndex)
                    tab?.customView?.apply {
                        findViewById<AppCompatTextView>(ViewIds.tvTabTitle)?.apply {
                            alpha = 1.0f
                            setTypeface(null, Typeface.BOLD)
                        }
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.apply {
                        findViewById<AppCompatTextView>(ViewIds.tvTabTitle)?.apply {
                            // Unselected titles are dimmed to 0.7 alpha and set to normal weight.
                            // Selection restores alpha 1 and bold.
                            alpha = 0.7f
                            setTypeface(null, Typeface.NORMAL)
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Runs after the listener is added, so restoring a stored index fires the listener.
            // For example, a stored 1 selects the mind-map tab, sets its title bold at alpha 1 and
            // calls onTabSelected(1).
            tlCategories.getTabAt(selectedTabIndex)?.select()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to viewLifecycleOwner, so it is dropped when this fragment's view
        // is destroyed. While this fragment is visible, back closes it; otherwise back is
        // forwarded to onBackPressedAction.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (this@MindAndMarkFragment.isVisible) {
                    onClose()
                } else {
                    onBackPressedAction()
                }
            }
        })
        mBinding?.run {
            viewBg.setThrottledClick {
                onClose()
            }
            // Gives the tab strip an empty click handler, so taps on it are consumed there and do
            // nothing.
            llTab.setThrottledClick {}
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        LogUtil.debug("onFragmentVisible:$isVisible")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.debug("onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("onResume")
    }


}
