/*
 * Collects a string and shows the share icon in both the search layout and the title layout once
 * the string is non-empty.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.show
import kotlinx.coroutines.flow.FlowCollector

internal class ShareIconCollector(private val activity: SearchResultActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        updateShareIcons(value)

    }

    private fun updateShareIcons(value: String) {
        // Empty values change nothing; no code here hides the icons, so they stay shown.
        if (value.isNotEmpty()) {
            activity.mBinding.llSearchLayout.ivShareIcon.show()
            activity.mBinding.llTitleLayout.ivShareIcon.show()

        }

    }
}
