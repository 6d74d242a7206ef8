/*
 * Forwards a chosen count, with the stored activity and shareAll flag, to the fragment's
 * showRechargeDialog.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity

class ShareSelectionAction(
    private val fragment: SearchInfoFragment,
    private val activity: FragmentActivity,
    private val shareAll: Boolean
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.showRechargeDialog(activity, count, shareAll)
    }
}
