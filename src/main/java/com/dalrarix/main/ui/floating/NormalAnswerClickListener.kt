/*
 * Handles a click on the normal-answer option. It sets the title, calls
 * setAdvanceLimitShown(false), tags the category and calls doSearch, then logs clickNormalAnswer
 * in the owner's lifecycle scope.
 */
package com.dalrarix.main.ui.floating

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.databinding.LayoutImageOptionsWindowBinding
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.ImageCategory
import kotlinx.coroutines.launch

class NormalAnswerClickListener(
    private val binding: LayoutImageOptionsWindowBinding,
    private val imageOptionsWindow: ImageOptionsWindow,
    private val imageCategory: ImageCategory?
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with(binding) {
            tvTitle.text = "解题"
            imageOptionsWindow.searchViewModel.setAdvanceLimitShown(false)

            // These writes change the passed-in ImageCategory itself and are skipped when it is
            // null, in which case null still reaches doSearch.
            imageCategory?.name = "解题"
            imageCategory?.category = "题目"// 设置分类
            imageOptionsWindow.doSearch("解题", imageCategory)
            with(imageOptionsWindow) {
                // The coroutine starts only after doSearch has returned, and is cancelled with the
                // owner's lifecycle.
                lifecycleOwner.lifecycleScope.launch {
                    EventTracker.track(
                        "ImageOptionsWindow",
                        mapOf("item" to "clickNormalAnswer", "isLogin" to true)
                    )
                }
            }
        }
    }
}
