/*
 * When invoked, waits half a second in the fragment's lifecycle scope, then refreshes the search
 * info state with no extra argument.
 */
package com.dalrarix.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedRefreshAction(
    private val fragment: SearchInfoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            delay(500)
            SearchInfoRefreshState(fragment, null).refreshState()
        }
    }
}
