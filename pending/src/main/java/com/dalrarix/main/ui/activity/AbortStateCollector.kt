/*
 * Reacts to each abort flag emitted on a flow by recording it on the search-result activity and
 * then choosing whether binding.dclMind is visible, using history in image mode and the query text
 * otherwise.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.databinding.ActivitySearchResultBinding
import com.dalrarix.main.viewmodel.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class AbortStateCollector(private val activity: SearchResultActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The flag is recorded before either branch runs, so the activity gets it whatever the
        // visibility outcome.
        activity.setAborted(value)

        // 判断图片信息，并设置可见性
        val viewModel = activity.mViewModel
        // Only the exact string "image" selects the history rule; any other imgInfo value falls
        // through to the query-text rule.
        val isImageInfo = (viewModel as MainViewModel).imgInfo == "image"

        val context = activity

        if (isImageInfo) {
            val binding = context.mBinding as ActivitySearchResultBinding
            // 如果 value 为 true，设置为 GONE；否则检查 viewModel.historyLive 是否为空
            val shouldBeVisible = !value && !(context.mViewModel as MainViewModel).historyLive.isEmpty()
            // Example: value=false with two history entries gives true, while value=true gives
            // false whatever the history.
            setVisible(binding.dclMind, shouldBeVisible)
        } else {
            val binding = context.mBinding as ActivitySearchResultBinding
            // 如果 value 为 true 或 viewModel.queryText 不为空，则设置为 GONE
            val shouldBeVisible = !value && (context.mViewModel as MainViewModel).queryText.isNullOrEmpty()
            // Example: value=false with queryText "" gives true, and with queryText "abc" gives
            // false.
            setVisible(binding.dclMind, shouldBeVisible)
        }
    }
}
