/*
 * Stores the dialog's saved text as the detail view model's lastText and ignores the data item;
 * selecting a tab clears this text.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.model.CustomDataItem

/**
 * 设计目的：
 * - 处理输入框文本保存逻辑
 * 场景：
 * - 在 showInputDialogCallback 中作为回调使用
 */
class SaveLastTextCallback(private val fragment: SearchInfoFragment) 
    : (String, CustomDataItem?) -> Unit {
    override fun invoke(lastText: String, customDataItem: CustomDataItem?) {
        fragment.detailViewModel.lastText = lastText
    }
}
