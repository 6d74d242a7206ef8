/*
 * Confirms the PDF filter popup, but only when item.hasPdfFilterChange is true; then it closes the
 * popup and sends a "refresh" action with position -1.
 */
package com.dalrarix.main.adapter

import android.view.View
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.network.bean.SearchMessage

/** PDF 筛选保存点击 */
class PdfFilterClickListener(
    private val item: SearchMessage,
    private val popup: EasyPopup,
    private val adapter: SearchChatAdapter
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (item.hasPdfFilterChange) {
            popup.dismiss()
            adapter.onActionClick?.invoke("refresh", -1, item)
        }
    }
}
