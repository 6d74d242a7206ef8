/*
 * Forwards a click on any view to the activity's web page share handler.
 */
package com.dalrarix.main.ui.activity

import android.view.View

class ViewClickHandler(
    private val activity: CommonWebViewActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.onClickShareWebPage()
    }
}
