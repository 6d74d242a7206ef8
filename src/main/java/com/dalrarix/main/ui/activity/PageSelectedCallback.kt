/*
 * Forwards the chosen page number unchanged to the activity's changePage.
 */
package com.dalrarix.main.ui.activity

class PageSelectedCallback(private val activity: MetaPdfActivity) : (Int) -> Unit {

    override fun invoke(page: Int) {
        activity.changePage(page)
    }
}
