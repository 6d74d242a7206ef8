/*
 * Updates the select-all label each time a boolean flow emits. Only true values change anything;
 * false leaves the label as it was.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import app.res.StringRes
import kotlinx.coroutines.flow.FlowCollector

internal class SelectAllTextCollector(
    private val activity: TopicManageActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = updateSelectAllText(value)

    private suspend fun updateSelectAllText(isSelected: Boolean) {
        if (isSelected) {
            // Everything counts as selected when the latest file list and the latest selection
            // have equal sizes and the selection is non-empty. For example, 3 files with 3
            // selected gives deselectAll, 3 with 2 gives selectAll, and 0 with 0 gives selectAll.
            // If both latest values are null, the sizes match but the emptiness check fails.
            val isAllSelected = activity.mViewModel.filesFlow.latestValue()?.size ==
                activity.mViewModel.selectedFilesFlow.latestValue()?.size &&
                !activity.mViewModel.selectedFilesFlow.latestValue().isNullOrEmpty()
            val binding = activity.mBinding
            binding.tvAllChoose.text = AndroidUtils.getString(
                if (isAllSelected) {
                    StringRes.deselectAll
                } else {
                    StringRes.selectAll
                }
            )
        }
    }
}
