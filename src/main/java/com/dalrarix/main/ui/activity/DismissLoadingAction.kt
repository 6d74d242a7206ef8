/*
 * Function object that, when invoked, calls dismissLoading on the given activity.
 */
package com.dalrarix.main.ui.activity

class DismissLoadingAction(private val receiver: MetaPptActivity) : () -> Unit {

    override fun invoke() {
        callDismissLoading()
    }

    private fun callDismissLoading() {
        receiver.dismissLoading()
    }
}
