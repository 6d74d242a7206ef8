/*
 * Bound function reference to SearchInfoFragment.showSourceToJump with two parameters. Invoke
 * casts the receiver given at construction and forwards both arguments, so any other receiver type
 * fails with ClassCastException.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SearchParams
import kotlin.jvm.internal.FunctionReferenceImpl

class ShowSourceToJumpReference(receiver: Any?) : FunctionReferenceImpl(2, receiver, SearchInfoFragment::class.java, "showSourceToJump", "showSourceToJump(Lcom/dalrarix/network/params/SearchParams\$ReferenceItem;I)V", 0), (SearchParams.ReferenceItem, Int) -> Unit {
    override fun invoke(p1: SearchParams.ReferenceItem, p2: Int) {
        (receiver as SearchInfoFragment).showSourceToJump(p1, p2)
    }
}
