/*
 * Shows a full-width sheet pinned to the bottom of the screen with three throttled actions. The
 * first two actions pass index 0 or 1 to the caller's callback and then dismiss; the third action
 * only dismisses. The binding is inflated when the object is built, so init can attach it as
 * content before wiring the listeners.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.databinding.DialogBookGroupDeleteBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick

/**
 * @Description: 选择删除书籍的弹窗
 */
class DeleteGroupDialog(
    activity: FragmentActivity, private val onItemClick: (position: Int) -> Unit
) : BaseDialogFragment.DialogBuilder<DeleteGroupDialog>(activity) {

    private val binding = DialogBookGroupDeleteBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(LayoutParams.MATCH_PARENT)
        setHeight(LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        // Listeners are attached only after the content view is set; the returned binding is not
        // used here.
        bindListeners()
    }

    private fun bindListeners(): DialogBookGroupDeleteBinding {
        binding.tvDeleteGroup.setThrottledClick {
            // The callback runs before dismiss, so the caller acts while the sheet is still
            // showing.
            onItemClick(0)
            dismiss()
        }
        binding.tvDeleteAll.setThrottledClick {
            onItemClick(1)
            dismiss()
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
        return binding
    }
}
