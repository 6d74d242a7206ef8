/*
 * Opens CircleInfoActivity when the argument is a CircleCardData and ignores arguments of any
 * other type.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.CircleCardData

internal class OpenCircleCardAction(private val activity: MetaPptActivity) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        if (it is CircleCardData) {
            CircleInfoActivity.start(activity, it)
        }
    }
}
