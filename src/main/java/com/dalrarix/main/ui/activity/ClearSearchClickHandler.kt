/*
 * A click handler that empties the search field of the topic-manage binding and ignores the
 * clicked view.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityTopicManageBinding

internal class ClearSearchClickHandler(
    private val binding: ActivityTopicManageBinding
) : (View) -> Unit {
    val onClearClick: (View) -> Unit = {
        binding.etSearch.setText("")
    }

    override fun invoke(view: View) {
        // Delegates to onClearClick, so either the object or the property can serve as the
        // listener.
        onClearClick(view)
    }
}
