/*
 * Click handler whose delayed bar toggle is posted on viewStartClick, so the click does nothing
 * when that view is null.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityGeneratePptBinding

/** 点击后延迟 300ms 切换菜单栏 */
class StartClickListener(
    private val binding: ActivityGeneratePptBinding,
    private val activity: GeneratePptActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.viewStartClick?.postDelayed(
            {
                activity.toggleBarContainer()
            },
            300,
        )
    }
}
