/*
 * Shows a PDF's outline tree and a grid of page thumbnails as two tabs of a ViewPager2 inside a
 * bottom sheet. Its inputs come from the arguments "list", "index", "page" and "uri".
 * onViewCreated builds the child fragments, tabs and mediator, while onStart forces the sheet open
 * and closes the dialog once it collapses or hides. A page picked in either child goes to
 * pageSelectListener and is mirrored into the other child, so both mark the same page. Tab changes
 * go to tabSelectListener and restyle the custom tab views.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrarix.framework.adapter.FragmentListAdapter
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.bean.TreeNodeData
import com.dalrarix.main.databinding.LayoutPdfCatalogBinding
import com.dalrarix.main.ui.fragment.CatalogueFragment
import com.dalrarix.main.ui.fragment.PdfGridFragment
import app.res.ColorRes
import ids.SheetIds

class PdfCatalogDialog : BottomSheetDialogFragment() {

    private var treeNodes: List<TreeNodeData> = ArrayList()
    /**
     * Tab position to select first, read from "index" and then kept in step by the tab listener so
     * callers can read the current tab.
     */
    var selectedIndex = 0
    private var initialPage = 0
    private var tabTitles = ArrayList<String>()
    /**
     * Keys are appended as fragments.size(), so they run 0..n-1 in tab order: the catalogue gets 0
     * when present, and the thumbnails get the next key.
     */
    private val fragments = SparseArray<Fragment>()
    private lateinit var mBinding: LayoutPdfCatalogBinding
    private var pagerAdapter: FragmentListAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    lateinit var catalogFragment: CatalogueFragment
    lateinit var thumbnailFragment: PdfGridFragment
    private var bottomSheetLayout: FrameLayout? = null
    /**
     * Receives the page index chosen in either child fragment.
     */
    var pageSelectListener: ((Int) -> Unit)? = null
    var tabSelectListener: ((Int) -> Unit)? = null

    private var pdfUri: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutPdfCatalogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not a BottomSheetDialog, this is null and none of the sheet setup below
        // runs.
        val dialog = dialog as? BottomSheetDialog
        bottomSheetLayout =
            dialog?.delegate?.findViewById<View>(SheetIds.bottomSheet) as? FrameLayout

        bottomSheetLayout?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Collapsed or hidden counts as closed, so dragging the sheet down dismisses it
                // instead of leaving a peeking sheet.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN
                    ) {
                        dismiss()
                    }
                }
            })
        }
        bottomSheetLayout?.let {
            // The sheet's own background is cleared so only the inflated layout's background
            // shows.
            it.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(it)
            // Opens at full height instead of the peek height; EXPANDED is not caught by the
            // callback above, so it does not dismiss.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or wrongly typed "list" gives an empty list, which drops the catalogue tab
        // below.
        treeNodes = (arguments?.getSerializable("list") as? ArrayList<TreeNodeData>) ?: arrayListOf()
        selectedIndex = arguments?.getInt("index") ?: 0
        initialPage = arguments?.getInt("page") ?: 0
        pdfUri = Uri.parse(arguments?.getString("uri") ?: "")

        // 目录页（传入当前选中页）
        catalogFragment = CatalogueFragment.newInstance(
            treeNodes as ArrayList<TreeNodeData>,
            initialPage
        ).apply {
            // The lambda runs only when the user picks a page, after thumbnailFragment has been
            // assigned further down, so the lateinit is set by then.
            onPageSelected = {
                this@PdfCatalogDialog.pageSelectListener?.invoke(it)
                thumbnailFragment.setPageIndex(it)
                thumbnailFragment.selectPage(it)
            }
        }
        // The catalogue tab is added only when the outline has entries, but the fragment is still
        // created because the thumbnail listener always updates it.
        if (treeNodes.isNotEmpty()) {
            tabTitles.add("目录")
            mBinding.tlCategories.addTab(mBinding.tlCategories.newTab())
            fragments.append(fragments.size(), catalogFragment)
        }

        // 缩略图页（传入当前选中页）
        tabTitles.add("缩略图")
        mBinding.tlCategories.addTab(mBinding.tlCategories.newTab())

        thumbnailFragment = PdfGridFragment.newInstance(uri = pdfUri as Uri, index = initialPage)
        thumbnailFragment.setPageListener {
            pageSelectListener?.invoke(it)
            catalogFragment.currentIndex = it
            catalogFragment.selectPage(it)
        }
        fragments.append(fragments.size(), thumbnailFragment)

        pagerAdapter = FragmentListAdapter(childFragmentManager, lifecycle, fragments)
        // Swiping is off, so only tab taps change pages; -1 is ViewPager2's default offscreen
        // limit.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.offscreenPageLimit = -1
        mBinding.viewPager.adapter = pagerAdapter

        // The title at each position is the entry in tabTitles, whose order matches the keys in
        // fragments.
        tabMediator = TabLayoutMediator(mBinding.tlCategories, mBinding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.also { it.attach() }

        // 自定义 tab 样式
        for (i in tabTitles.indices) {
            // Custom views are set after attach(), because attach() rebuilds the tabs from the
            // adapter. Tab 0 starts styled as selected, since no selection listener exists yet to
            // style it.
            val view = layoutInflater.inflate(LayoutIds.tabItemLayout, null)
            val titleView = view.findViewById<AppCompatTextView>(ViewIds.tabTitleView)!!
            titleView.text = tabTitles[i]
            if (i == 0) {
                titleView.setTextColor(AndroidUtils.getColor2(ColorRes.tabSelectedText))
                titleView.setTypeface(null, Typeface.BOLD)
            }
            mBinding.tlCategories.getTabAt(i)?.customView = view
        }

        mBinding.tlCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            var tabTitle = ""
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                selectedIndex = tab?.position ?: 0
                tabSelectListener?.invoke(selectedIndex)

                tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabTitleView)?.run {
                    alpha = 1f
                    setTextColor(AndroidUtils.getColor2(ColorRes.tabSelectedText))
                    setTypeface(null, Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<AppCompatTextView>(ViewIds.tabTitleView)?.run {
                    // Unselected tabs are dimmed to 0.7 alpha with normal weight, and selection
                    // restores full alpha.
                    alpha = 0.7f
                    setTextColor(AndroidUtils.getColor2(ColorRes.tabUnselectedText))
                    setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Runs after the listener is attached. For example, with "index" 1 and two tabs, tab 1
        // gets the selected style, tab 0 is restyled as unselected, and tabSelectListener receives
        // 1.
        mBinding.tlCategories.getTabAt(selectedIndex)?.select()
    }

}
