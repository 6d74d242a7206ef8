/*
 * Shows a bottom sheet with up to three level radio buttons, labelled from the user level options
 * in AppViewModel's PPT settings. The button whose option value matches the host-supplied
 * chapterSetting level starts checked. A click reports that button's option through optionListener
 * and closes the sheet, while cancelling reports null. In landscape the window setup posted from
 * onViewCreated turns the sheet into a half-width, full-height panel on the end side. In portrait
 * the default sheet layout stays.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogStudyPlanLevelBinding
import com.dalrarix.network.model.Option
import com.dalrarix.network.params.ChapterSetting
import app.resource.ids.ViewIds
import unnamed.WindowUtils
/**
 * 设置学习计划-级别
 */
class StudyPlanLevelDialog:BaseSheetDialogFragment<DialogStudyPlanLevelBinding>() {
    /**
     * Fetched lazily from the global store on first use in onViewCreated.
     */
    private val viewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    var levelTag = ""
    /**
     * Set by the host before showing. If it or its level is null, no button starts checked.
     */
    var chapterSetting:ChapterSetting?= null

    /**
     * Receives the chosen option, or null when the sheet is cancelled or the chosen index has no
     * option.
     */
    var optionListener: ((Option?) -> Unit)? = null

    /**
     * 设置布局
     */
    private fun setupLayout() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val backgroundRes = if (isLandscape) DrawableIds.sheetBackgroundLandscape else DrawableIds.sheetBackgroundPortrait

        // Only the top view is hidden in landscape; the rest of the layout stays.
        binding.viewTop.setVisible(!isLandscape)
        binding.root.background = ContextCompat.getDrawable(requireContext(), backgroundRes)
    }

    /**
     * 是否竖屏
     */
    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        // Posting defers the sheet lookup past the current pass. With no dialog or window, nothing
        // happens.
        dialog?.window?.decorView?.post { configureBottomSheet() }
    }

    /**
     * 配置底部弹窗
     */
    private fun configureBottomSheet() {
        val bottomSheet = dialog?.findViewById<FrameLayout>(ViewIds.bottomSheet) ?: return
        val screenWidth = resources.displayMetrics.widthPixels
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams

        // Any non-portrait orientation gets a panel half the screen width, e.g. 1200 px of 2400,
        // pinned to the top end.
        if (!isPortrait()) {
            // 横屏样式
            params.width = (screenWidth * 0.5).toInt()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.TOP or Gravity.END

            behavior.apply {
                // Zero peek height and no hiding stop the panel from being dragged down to a
                // collapsed or hidden state.
                isFitToContents = false
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
            }

            // Reassigning the params makes the new size and gravity take effect.
            bottomSheet.layoutParams = params

            // 确保在视图完全绘制后再设置状态
            bottomSheet.post {
                expandSheet(behavior)
            }
        }
    }

    /**
     * 展开底部弹窗
     */
    private fun expandSheet(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Runs for user cancels such as back or an outside touch. It does not run for the dismiss()
     * after a button click, so null reaches the listener only on cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        optionListener?.invoke(null)
    }
    override fun onStart() {
        super.onStart()
        // Applied on every start, only when the dialog has a window.
        dialog?.window?.apply { WindowUtils.setup(this, requireContext()) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout and window setup run before the base class's onViewCreated.
        setupLayout()
        setupWindow()
        super.onViewCreated(view, savedInstanceState)

        // Options past the third are ignored. With no settings or options, the buttons keep their
        // layout defaults.
        viewModel.pptSettingData?.userLevel?.forEachIndexed { index, option->
            if (index <= 2){
                val radioButton = when(index){
                    0 -> binding.rbLevel1
                    1 -> binding.rbLevel2
                    2 -> binding.rbLevel3
                    else -> null
                }
                radioButton?.text = option.label
                // The level is compared as text, so a level of 2 checks the option whose value is
                // "2".
                radioButton?.isChecked = option.value == chapterSetting?.level?.toString()
            }
        }
        // Each button reports the option at the same index. If that option is missing, null is
        // reported, as on cancel, and the dialog still closes.
        setThrottledClick(binding.rbLevel1) {
            optionListener?.invoke(viewModel.pptSettingData?.userLevel?.getOrNull(0))
            // The listener runs before dismissing, so the host gets the choice first. No extra
            // null follows, because dismiss() does not trigger onCancel.
            dismiss()
        }
        setThrottledClick(binding.rbLevel2) {
            optionListener?.invoke(viewModel.pptSettingData?.userLevel?.getOrNull(1))
            dismiss()
        }
        setThrottledClick(binding.rbLevel3) {
            optionListener?.invoke(viewModel.pptSettingData?.userLevel?.getOrNull(2))
            dismiss()
        }


    }
}
