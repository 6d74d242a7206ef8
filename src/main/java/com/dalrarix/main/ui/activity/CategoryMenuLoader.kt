/*
 * Builds the category menu from the activity's own list. It copies the first category whose name
 * contains the solve label into an extra deep-reasoning entry, removes both solve entries when the
 * brand, review-flag and build-number check passes, then hands the list to the adapter. Finally it
 * refreshes the send button from the current input.
 */
package com.dalrarix.main.ui.activity

import app.lifecycle.ScreenUtils
import com.dalrarix.network.params.ImageCategory

// 分类菜单加载器
class CategoryMenuLoader(val activity: ImageOptionsActivity) {
    fun load() {
        val solveCategories = activity.categories.filter { it.name.contains("解题") }
        if (solveCategories.isNotEmpty()) {
            val deepReasoningCategory = ImageCategory()
            // Only category, engineType and iconUrl are copied from the first match, with a new
            // name, so the copy shares the original's backend category.
            deepReasoningCategory.category = solveCategories[0].category
            deepReasoningCategory.name = "解题·深度推理"
            deepReasoningCategory.engineType = solveCategories[0].engineType
            deepReasoningCategory.iconUrl = solveCategories[0].iconUrl
            // Index 1 puts the copy right after the first category; load changes
            // activity.categories in place rather than building a new list.
            activity.categories.add(1, deepReasoningCategory)
        }
        //👇 是送审版本，隐藏解题
        if (ScreenUtils.getBrand().equals("oppo", true)
            && activity.appViewModel.upgradeConfig?.isExamining == true
            && ScreenUtils.getVersionCode() >= (activity.appViewModel.upgradeConfig?.androidBuildNumber
                ?: 0)
        ) {
            // This runs after the insert so the copied entry is removed too; a null upgradeConfig
            // fails the isExamining check, and nothing is removed.
            activity.categories.removeIf { it.name == "解题·深度推理" }
            activity.categories.removeIf { it.name == "解题" }
        }
        activity.adapter.setData(activity.categories)
        // A null editor text becomes an empty string, so the send button is always updated with a
        // non-null value.
        val text = activity.mBinding.etInput.text?.trim()?.toString() ?: ""
        activity.updateSendButton(text)
    }
}
