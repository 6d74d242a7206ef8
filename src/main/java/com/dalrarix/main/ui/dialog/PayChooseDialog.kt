/*
 * Bottom sheet offering two payment choices and a cancel button. Each choice dismisses the sheet
 * and then reports a code to onClickType: 0 for the tvAliPay row and 1 for the tvWx row.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogChoosePayBinding

class PayChooseDialog(activity: FragmentActivity, onClickType: (Int) -> Unit) :
    BaseDialogFragment.DialogBuilder<PayChooseDialog>(activity) {

    val binding = DialogChoosePayBinding.inflate(LayoutInflater.from(context))
    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        binding.tvAliPay.setThrottledClick {
            dismiss()
            onClickType.invoke(0)
        }
        binding.tvWx.setThrottledClick {
            dismiss()
            onClickType.invoke(1)
        }
        // Cancel only dismisses the sheet, so onClickType is not called and the caller receives no
        // code.
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
