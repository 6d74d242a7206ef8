package com.dalrarix.main.ui.floating

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.databinding.LayoutImageOptionsWindowBinding
import com.dalrarix.network.params.ImageCategory
import kotlinx.coroutines.launch

/**
 * Sets the title, calls setAdvanceLimitShown(false), tags the category, runs the search, then starts tracking.
 */
class SolveCategoryClickListener(
    private val binding: LayoutImageOptionsWindowBinding,
    private val imageOptionsWindow: ImageOptionsWindow,
    private val imageCategory: ImageCategory?
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with(binding) {
            tvTitle.text = "解题"
            imageOptionsWindow.searchViewModel.setAdvanceLimitShown(false)

            // With a null imageCategory both assignments are skipped, and null still goes to
            // doSearch.
            imageCategory?.name = "解题"
            imageCategory?.category = "题目"// 设置分类
            imageOptionsWindow.doSearch("解题", imageCategory)
            with(imageOptionsWindow) {
                // Tracking runs in the owner's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                lifecycleOwner.lifecycleScope.launch {
                    trackNormalAnswerJob()
                }
            }
        }
    }
}
