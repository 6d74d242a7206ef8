/*
 * Keeps the page counter text and the dot indicator in step with the image pager.
 */
package com.dalrarix.main.ui.activity

import androidx.viewpager2.widget.ViewPager2
import com.dalrarix.main.adapter.SlideIndicatorAdapter
import com.dalrarix.main.databinding.ActivityImageOptionsBinding

// 翻页监听器
class PageIndicatorListener(
    val binding: ActivityImageOptionsBinding,
    val activity: ImageOptionsActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Position is zero-based and the label one-based: selecting position 2 of 5 images shows
        // 3/5; the dot update is skipped if the indicator's adapter is not a
        // SlideIndicatorAdapter.
        binding.tvPage.text = String.format("%d/%d", position + 1, activity.imageAdapter.itemCount)
        (binding.rvIndicator.adapter as? SlideIndicatorAdapter)?.currentIndex = position
    }
}
