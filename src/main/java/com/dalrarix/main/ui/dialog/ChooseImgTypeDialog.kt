/*
 * Bottom dialog with two choices. Each choice closes the dialog and then passes an integer to the
 * caller's callback: 1 for tvHas and 0 for tvNoHas. Cancel only closes the dialog and never calls
 * back.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogChooseImgTypeBinding

/**
 * 判断图片类型对话框
 */
class ChooseImgTypeDialog(activity: FragmentActivity,onClickType:(type:Int)->Unit)
    :BaseDialogFragment.DialogBuilder<ChooseImgTypeDialog>(activity){
    /**
     * Inflated when the dialog is constructed, so the init block can pass its root to
     * setContentView.
     */
    private val binding = DialogChooseImgTypeBinding.inflate(LayoutInflater.from(context))

    init {
        binding.apply {
            setContentView(root)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            // dismiss runs before the callback, so the callback fires while the dialog is already
            // closing.
            tvHas.setThrottledClick {
                dismiss()
                onClickType.invoke(1)
            }
            tvNoHas.setThrottledClick {
                dismiss()
                onClickType.invoke(0)
            }
            tvCancel.setThrottledClick {
                dismiss()
            }
        }
    }
}
