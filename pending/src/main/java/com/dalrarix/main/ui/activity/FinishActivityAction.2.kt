package com.dalrarix.main.ui.activity

import androidx.fragment.app.FragmentActivity

/**
 * No-argument callback that closes the given activity.
 */
class FinishActivityAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
