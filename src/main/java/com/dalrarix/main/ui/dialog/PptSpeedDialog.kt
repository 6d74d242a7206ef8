/*
 * Bottom sheet for picking a playback speed from SpeedSeekBar.speeds, using the seek bar progress
 * as the index into that list. The caller sets speed before the view is created and onSpeedChange
 * to receive each new value. In any orientation other than portrait, the sheet is reshaped into a
 * full-height panel at the top-right, a quarter of the screen wide. Its handle, confirm button and
 * divider are hidden.
 */
package com.dalrarix.main.ui.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrarix.common.view.SpeedSeekBar
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogPptSpeedSeekBinding
import com.dalrarix.main.utils.VibrationHelper
import app.resource.ids.ViewIds
import unnamed.WindowUtils
class PptSpeedDialog : BaseSheetDialogFragment<DialogPptSpeedSeekBinding>() {

    var onSpeedChange: ((Float) -> Unit)? = null
    /**
     * Read only once, in onViewCreated, so changing it afterwards does not move the seek bar.
     */
    var speed: Float = 1f

    /**
     * Uses the landscape check, while configureBottomSheet uses the portrait check. With an
     * undefined orientation, the portrait background and views are kept, but the panel layout is
     * still applied.
     */
    private fun applyOrientationStyle() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val backgroundRes = if (isLandscape) DrawableIds.sheetBgLandscape else DrawableIds.sheetBgPortrait
        binding.viewTop.setVisible(!isLandscape)
        binding.tvSure.setVisible(!isLandscape)
        binding.viewLine.setVisible(!isLandscape)

        binding.root.background = ContextCompat.getDrawable(requireContext(), backgroundRes)
    }

    /**
     * 判断当前屏幕是否为竖屏模式。
     *
     * @return 如果当前屏幕的方向为竖屏（即 `orientation` 等于 `Configuration.ORIENTATION_PORTRAIT`），则返回 `true`；否则返回 `false`。
     */
    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun setupBottomSheet() {
        // Posted to the decor view so the bottom sheet container exists with its layout params
        // when it is configured.
        dialog?.window?.decorView?.post {
            configureBottomSheet()
        }
    }

    private fun configureBottomSheet() {
        // If the dialog has no view with this id, configuration is skipped silently.
        val bottomSheet = dialog?.findViewById<FrameLayout>(ViewIds.bottomSheet) ?: return
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels // 获取屏幕宽度
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // The cast throws if the sheet's parent does not supply CoordinatorLayout params.
        val layoutParams: CoordinatorLayout.LayoutParams = (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams)
        if (!isPortrait()) { // 竖屏时不执行横屏适配逻辑
            // 宽度设为屏幕宽度的 25%，高度充满
            layoutParams.width = (screenWidth * 0.25).toInt()
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.TOP or Gravity.END // 右上对齐

            // 禁止隐藏，收起高度为 0
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.peekHeight = 0
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 禁用自动适应内容
            bottomSheetBehavior.isFitToContents = false

            bottomSheet.layoutParams = layoutParams

            // 确保布局应用后再展开
            bottomSheet.post {
                expandBottomSheet(bottomSheetBehavior)
            }
        }
    }

    /**
     * 展开底部弹窗。
     *
     * @param behavior 底部弹窗的 [BottomSheetBehavior] 实例，用于控制弹窗的展开与折叠状态。
     */
    private fun expandBottomSheet(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { WindowUtils.setup(it, requireContext()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyOrientationStyle()

        setupBottomSheet()

        val selectedSpeed = speed
        // Matching uses exact Float equality; a speed not in the list, such as 1.3f if it is
        // absent, falls back to index 4.
        val selectedIndex = SpeedSeekBar.speeds.indexOf(selectedSpeed).takeIf { it != -1 } ?: 4
        binding.speedSeekbar.progress = selectedIndex
        binding.tvSure?.setThrottledClick { dismiss() }
        // The listener is attached after the initial progress is set, so that assignment triggers
        // no vibration or callback.
        binding.speedSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                VibrationHelper.vibrateIfEnabled(duration = 10L)
                // Fires on every progress change, dragging included. Progress outside the list is
                // ignored.
                SpeedSeekBar.speeds.getOrNull(progress)?.apply { onSpeedChange?.invoke(this) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}
