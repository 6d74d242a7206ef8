/*
 * Shows a full-width bottom sheet with a title, a body text and two buttons whose labels default
 * to the constructor values. Each button dismisses the sheet first and then runs its optional
 * callback, so a null callback just closes it.
 */
package com.dalrarix.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.databinding.DialogPermissionBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick

/**
 * 允许权限弹窗
 */
class PermissionDialog(
    activity: FragmentActivity,
    private val title: String,
    private val content: String,
    private val cancelText: String = "取消",
    private val confirmText: String = "好的",
    val onCancel: (() -> Unit)? = null,
    val onConfirm: (() -> Unit)? = null
) : BaseDialogFragment.DialogBuilder<PermissionDialog>(activity) {

    /**
     * Inflated during construction, before init copies the four strings into its text views.
     */
    val binding = DialogPermissionBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText
        // Cancel and confirm are handled the same way, and only the callback they run differs.
        binding.tvCancel.setThrottledClick {
            dismiss()
            onCancel?.invoke()
        }
        binding.tvConfirm.setThrottledClick {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
