/*
 * Puts the thinking panel into a locked, blurred replay state. It hides the final-answer label and
 * shows the replay button, which is wired to `SearchInfoReplayClick`. On API 31 and above it blurs
 * `flThink` with a 10-pixel radius; older devices get a tinted overlay. It also disables
 * collapsing, and the replay click undoes each of these steps.
 */
package com.dalrarix.main.ui.fragment

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import res.Colors

class SearchInfoApplyBlur(
    private val binding: ViewSearchInfoBinding,
    private val fragment: SearchInfoFragment,
) {

    fun applyBlur() = with(binding) {
        flThink.tvFinalAnswer.hide()
        tvReplay.show()
        // Each throttled click builds a new `SearchInfoReplayClick` that shares this binding and
        // fragment.
        tvReplay.setThrottledClick { SearchInfoReplayClick(binding = binding, fragment = fragment).invoke(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flThink.root.setRenderEffect(
                RenderEffect.createBlurEffect(10f, 10f, Shader.TileMode.CLAMP)
            )
        } else {
            // Render effects need API 31; older devices get a tinted overlay instead.
            ivBlur.show()
            ivBlur.setBackgroundColor(AndroidUtils.getColor2(Colors.blurMask))
        }
        // Collapsing stays off while the panel is blurred; `SearchInfoReplayClick` sets it
        // clickable again.
        flThink.llCollapse.isClickable = false
    }



}
