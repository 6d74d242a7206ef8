/*
 * Stores a URL at construction and opens it through the activity's openWebPage each time it is
 * invoked.
 */
package com.dalrarix.main.ui.activity

internal class OpenUrlAction(activity: MetaPptActivity, url: String) : Function0<Unit> {
    private val activity: MetaPptActivity
    private val url: String

    init {
        this.activity = activity
        this.url = url
    }

    override fun invoke() {
        activity.openWebPage(url)
    }
}
