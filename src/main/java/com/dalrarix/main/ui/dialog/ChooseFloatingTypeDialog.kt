/*
 * A full-width bottom sheet offering two choices, each tied to an optional callback from the
 * caller. Tapping either row runs its callback, if one was given, and then dismisses the sheet.
 * The callback therefore always fires while the dialog is still showing.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogChooseFloatingTypeBinding

/**
 * 选择悬浮窗类型弹窗
 */
class ChooseFloatingTypeDialog(
    activity: FragmentActivity,
    private var windowCallback: (() -> Unit)?,
    private var lineCallback: (() -> Unit)?
) : BaseDialogFragment.DialogBuilder<ChooseFloatingTypeDialog>(activity) {

    private val binding = DialogChooseFloatingTypeBinding.inflate(LayoutInflater.from(context))

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        // Taps outside the sheet leave it open. The two rows below are the only exits this class
        // wires up.
        setCanceledOnTouchOutside(false)

        binding.llWindow.setThrottledClick {
            windowCallback?.invoke()
            dismiss()
        }
        binding.llLine.setThrottledClick {
            lineCallback?.invoke()
            dismiss()
        }
    }
}
