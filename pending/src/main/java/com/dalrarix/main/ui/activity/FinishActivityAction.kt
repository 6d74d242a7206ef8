package com.dalrarix.main.ui.activity

import com.dalrarix.main.ui.fragment.MindAndMarkFragment2

class FinishActivityAction(private val fragment: MindAndMarkFragment2) : () -> Unit {
    override fun invoke() {
        finishHost()
    }

    private fun finishHost() {
        // Does nothing when the fragment is no longer attached and activity is null.
        fragment.activity?.finish()
    }
}
