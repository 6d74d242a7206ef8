/*
 * Passes a tap on a search tab on to SearchInfoFragment.onTabClicked, together with the clicked
 * view. The index, last index, type list and info list are held in Ref.ObjectRef cells, so any
 * change made there is seen by every holder of the same cells.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

/* 搜索标签点击事件，交给 SearchInfoFragment.onTabClicked 处理 */
class SearchInfoClickListener(
    val tabIndex: Ref.ObjectRef<Int>,
    val tvS: TextView,
    val tvK: TextView,
    val tvW: TextView,
    val tvAcademic: TextView,
    val tvImage: TextView,

    val searchInfoFragment: SearchInfoFragment,
    val binding: List<Any>,
    val mSearchMindType: TextView,
    val lastTabIndex: Ref.ObjectRef<Int?>,
    val mTabTypeIndexs: Ref.ObjectRef<ArrayList<Int?>>,
    val mSearchInfos: Ref.ObjectRef<ArrayList<SearchInfo?>>,
) : View.OnClickListener {
    /**
     * Hands over every captured field in constructor order, with the clicked view last.
     */
    override fun onClick(v: View?) {
        SearchInfoFragment.onTabClicked(
            tabIndex, tvS, tvK, tvW, tvAcademic, tvImage, searchInfoFragment,
            binding, mSearchMindType, lastTabIndex, mTabTypeIndexs, mSearchInfos, v
        )
    }
}
