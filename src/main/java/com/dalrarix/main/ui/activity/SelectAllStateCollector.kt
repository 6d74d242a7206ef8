/*
 * Keeps the select-all label in step with the selection whenever a true value arrives; false
 * values leave the label as it is.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AndroidUtils
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

class SelectAllStateCollector(private val activity: TopicInfoActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Requires equal counts and a non-empty selection. With 5 files and 5 selected, the
            // label offers deselect all. With 0 and 0, or null and null, it offers select all.
            val allSelected = activity.mViewModel.let { vm ->
                vm.filesFlow.latestValue()?.size == vm.selectedFilesFlow.latestValue()?.size && vm.selectedFilesFlow.latestValue()?.isNotEmpty() == true
            }
            activity.mBinding.tvAllChoose.text =
                AndroidUtils.getString(if (allSelected) StringRes.deselectAll else StringRes.selectAll)
        }
    }
}
