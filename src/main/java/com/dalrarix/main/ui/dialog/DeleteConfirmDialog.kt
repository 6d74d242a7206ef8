/*
 * Builds a confirmation dialog whose title, confirm-button text and two callbacks come from the
 * constructor. The init block inflates the layout and then setupViews applies the window settings,
 * texts and click handlers in one pass. Because that pass runs only once, changing the var
 * properties after construction does not update the text shown.
 */
package com.dalrarix.main.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogDeleteBinding

class DeleteConfirmDialog(
    activity: FragmentActivity,
    var title: String? = "",
    var applyReturnTitle: String? = "",
    var onApply: (() -> Unit)? = null,
    var onCancel: (() -> Unit)? = null
) : BaseDialog.Builder<DeleteConfirmDialog>(activity) {

    private val binding: DialogDeleteBinding

    init {
        // binding has to be assigned before setupViews runs, because setupViews reads it.
        binding = DialogDeleteBinding.inflate(LayoutInflater.from(context))

        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px.
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(android.R.style.Animation_Toast)
        setCanceledOnTouchOutside(true)

        // A null or blank title keeps the text set in the layout.
        title?.let {
            if (it.isNotBlank()) {
                binding.tvTitle.text = it
            }
        }

        applyReturnTitle?.let {
            if (it.isNotBlank()) {
                binding.tvApplyReturnTitle.text = applyReturnTitle
            }
        }

        // Both buttons run their callback first and then dismiss the dialog.
        binding.tvApplyReturn.setThrottledClick {
            onApply?.invoke()
            dismiss()
        }
        binding.tvCancel.setThrottledClick {
            onCancel?.invoke()
            dismiss()
        }
    }
}
