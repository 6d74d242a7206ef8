/*
 * Runs fragment.loadData with the stored, possibly null tab index on the main dispatcher, whatever
 * dispatcher the caller suspends on.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchInfoFragmentLoadDataCoroutine(private val fragment: SearchInfoFragment, private val tabIndex: Int?) {

    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            fragment.loadData(tabIndex)
        }
    }
}
