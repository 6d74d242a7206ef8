/*
 * Forwards a click to SearchInfoFragment.onTabSelected with everything captured at construction
 * plus the clicked view. The Ref.ObjectRef boxes are passed by reference, so any value
 * onTabSelected stores in them is seen by the code that built this listener.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class SearchInfoClickListener2(
    private val firstStateRef: Ref.ObjectRef<*>,
    private val firstTextView: TextView,
    private val secondTextView: TextView,
    private val thirdTextView: TextView,
    private val fourthTextView: TextView,
    private val fifthTextView: TextView,
    private val searchInfoFragment: SearchInfoFragment,
    private val items: List<*>,
    private val sixthTextView: TextView,
    private val secondStateRef: Ref.ObjectRef<*>,
    private val thirdStateRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Arguments follow the constructor's order, and the clicked view goes last.
        SearchInfoFragment.onTabSelected(
            firstStateRef,
            firstTextView,
            secondTextView,
            thirdTextView,
            fourthTextView,
            fifthTextView,
            searchInfoFragment,
            items,
            sixthTextView,
            secondStateRef,
            thirdStateRef,
            it
        )
    }
}
