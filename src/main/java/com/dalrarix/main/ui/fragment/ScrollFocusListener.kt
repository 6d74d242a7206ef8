/*
 * Reacts to each scroll of a list by managing focus on the header's input field and toggling the
 * fragment's search layout. On every scroll it reads the first visible position and looks up the
 * view holder at adapter position 0 through the fragment's binding.
 */
package com.dalrarix.main.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.main.adapter.LearnHeaderAdapter

class ScrollFocusListener(
    private val recyclerView: RecyclerView,
    private val fragment: LearnMainFragment)
    : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The stored RecyclerView is used rather than the parameter, and the cast throws unless
        // its layout manager is a LinearLayoutManager.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                if(fragment.binding != null){
                    fragment.binding?.rvDocument?.findViewHolderForAdapterPosition(0)
                        ?.let {
                            (it as? LearnHeaderAdapter.HeaderViewHolder)?.inputField
                                ?.let { if (!it.hasFocus()) it.clearFocusDelayed() }
                        }
                }

                // Example: with position 3 first visible, the field loses focus and search shows;
                // at 0 it hides.
                if (firstVisibleItemPosition != 0) {
                    // 大于 "title" 这个 item 的时候，让输入框失焦
                        if(fragment.binding != null){
                            fragment.binding?.rvDocument?.findViewHolderForAdapterPosition(0)
                                ?.let {
                                    (it as? LearnHeaderAdapter.HeaderViewHolder)?.inputField
                                        ?.clearFocusDelayed()
                                }
                        }
                    fragment.showSearchLayout()
                } else {
                    fragment.hideSearchLayout()
                }
    }

}
