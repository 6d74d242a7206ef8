/*
 * Adapts the activity's showEditDialog into a one-argument callback that forwards the integer
 * unchanged.
 */
package com.dalrarix.main.ui.activity

private class EditDescDialogRef(private val receiver: TopicInfoActivity) : Function1<Int, Unit> {
    private fun callShowEditDescDialog(i: Int) {
        receiver.showEditDialog(i)
    }

    override fun invoke(p1: Int) {
        callShowEditDescDialog(p1)
    }
}
