/*
 * Callback that finishes a host activity; the host comes from a supplier evaluated on each call,
 * so a fragment's current activity is used and nothing happens while it is null.
 */
package com.dalrarix.main.ui.activity

import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.fragment.MindAndMarkFragment

class FinishActivityAction private constructor(private val host: () -> FragmentActivity?) : () -> Unit {
    constructor(fragment: MindAndMarkFragment) : this({ fragment.activity })

    constructor(activity: FragmentActivity) : this({ activity })

    override fun invoke() {
        finishHost()
    }

    private fun finishHost() {
        host()?.finish()
    }
}
