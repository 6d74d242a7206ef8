/*
 * Builds a full-width dialog anchored to the bottom that offers three modes. It highlights the
 * mode passed in and, after dismissing, reports the tapped choice through onModeSelect. Mode
 * values 1, 2 and 3 map to tvCn, tvEnCn and tvCnEn, both when highlighting and when reporting. All
 * setup runs in init.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogPdfReaderTransModeBinding

class PdfReaderTransModeDialog(
    activity: FragmentActivity,
    mode: Int,
    onModeSelect: (Int) -> Unit
) : BaseDialogFragment.DialogBuilder<PdfReaderTransModeDialog>(activity) {
    val binding = DialogPdfReaderTransModeBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)


        binding.ivClose.setThrottledClick { dismiss() }

        // Any mode outside 1 to 3, such as 0, highlights tvCn, so it looks the same as mode 1.
        when (mode) {
            1 -> binding.tvCn
            2 -> binding.tvEnCn
            3 -> binding.tvCnEn
            else -> binding.tvCn
        }.apply {
            setTextColor(AndroidUtils.getColor2(ColorRes.colorSelected))
        }

        // Each option dismisses first and then reports its number.
        binding.tvCn.setThrottledClick {
            dismiss()
            onModeSelect(1)
        }
        binding.tvEnCn.setThrottledClick {
            dismiss()
            onModeSelect(2)
        }
        binding.tvCnEn.setThrottledClick {
            dismiss()
            onModeSelect(3)
        }
    }
}
