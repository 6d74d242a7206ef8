/*
 * Function object that shows the activity's loading indicator with empty text.
 */
package com.dalrarix.main.ui.activity

class ShowLoadingAction(private val activity: MetaPptActivity) : () -> Unit {

    override fun invoke() {
        showLoading()
    }

    private fun showLoading() {
        activity.showLoading("")
    }
}
