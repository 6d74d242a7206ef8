/*
 * Emits true on the view model's editableFlow during the fragment's initView setup.
 */
package com.dalrarix.main.ui.fragment

/** initView 中启动的协程体。 */
internal suspend fun KnowledgeBaseV2Fragment.initViewEditableCoroutine() {
    mViewModel.editableFlow.emit(true)
}
