/*
 * Runs a learn screen whose header toggles between a title bar and a search box, with a tab pager
 * underneath. Each edit of the search field is trimmed and written into a view model scoped to the
 * host activity. The root view is padded by the status bar height whenever window insets arrive.
 * Tabs and pages both come from one title list, so their positions always match.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.FragmentLearnCircleBinding
import com.dalrarix.main.viewmodel.LearnViewModel
import log.LogUtil

@Route(path = "/main/home/learnCircleGlobalFragment")
class LearnCircleFragment : BaseBindingFragment<FragmentLearnCircleBinding>() {

    /**
     * Scoped to the activity, so other fragments in the same activity see the same search state.
     * Being lazy, it is only created on first use.
     */
    private val viewModel: LearnViewModel by lazy {
        ViewModelProvider(requireActivity())[LearnViewModel::class.java]
    }

    /**
     * A single entry, so the pager holds one page and the tab layout shows one tab.
     */
    private val categoryTitles = listOf("热门")

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                applyStatusBarInsets(v, insets)
            }
        }
        binding?.run {
            val searchText = tvSearchText.text?.toString()?.trim() ?: ""
            // Seeds the shared state with the field's current text before any edit happens.
            viewModel._searchTextState.value = searchText

            ivSearch.setThrottledClick {
                clTitle.hide()
                llSearch.show()
                tvSearchText.requestFocusDelayed()
            }
            ivCloseContainer.setThrottledClick {
                // Clearing the text fires afterTextChanged, which writes "" to the view model
                // before the title bar comes back.
                tvSearchText.setText("")
                clTitle.show()
                llSearch.hide()
            }
            tvSearchText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trims the text, so "  abc " is stored as "abc" and whitespace-only input is
                    // stored as "".
                    viewModel._searchTextState.value = tvSearchText.text?.toString()?.trim() ?: ""
                }
            })
        }

        setupTabs()
    }

    private fun applyStatusBarInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Sets top padding from the status bar and zeroes the other three sides, replacing any
        // padding set in the layout. The insets are returned unconsumed.
        v.setPadding(0, bars.top, 0, 0)
        return insets
    }

    fun setupTabs() {
        // Does nothing if the view binding is gone.
        val b = binding ?: return
        val adapter = TabPagerAdapter(this, categoryTitles)
        b.viewPager.adapter = adapter
        TabLayoutMediator(b.tlCategories, b.viewPager) { tab, position ->
            tab.text = categoryTitles[position]
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        binding?.run {
            // Tests the untrimmed text, so whitespace-only input keeps the search box open even
            // though the view model holds "".
            if (tvSearchText.text.isNullOrEmpty()) {
                clTitle.show()
                llSearch.hide()
            } else {
                clTitle.hide()
                llSearch.show()
            }
        }
        LogUtil.debug("LearnCircleFragment onResume")
    }

    class TabPagerAdapter(
        fragment: Fragment,
        private val tabTitles: List<String>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = tabTitles.size

        override fun createFragment(position: Int): Fragment {
            // Each page gets the title at its own position.
            return CirclePageListFragment().newInstance(tabTitles[position])
        }
    }
}
