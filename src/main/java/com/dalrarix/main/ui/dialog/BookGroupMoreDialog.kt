/*
 * Shows a full-width sheet at the bottom of the screen with a rename row, a delete row and a
 * cancel button. The chosen row goes to the caller as an index: 0 for rename, 1 for delete. The
 * callback runs before the dialog dismisses itself. Cancel only dismisses and never calls the
 * callback.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogBookGroupMoreBinding

class BookGroupMoreDialog(
    activity: FragmentActivity,
    private val onItemClick: (position: Int) -> Unit
): BaseDialogFragment.DialogBuilder<BookGroupMoreDialog>(activity) {

    private val binding = DialogBookGroupMoreBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)

        setupClicks()
    }

    /**
     * Wires the three clicks once, from init, and returns the same binding so callers can reach
     * the views directly.
     */
    fun setupClicks(): DialogBookGroupMoreBinding {
        binding.clRename.setThrottledClick {
            onItemClick.invoke(0)
            dismiss()
        }
        binding.clDelete.setThrottledClick {
            onItemClick.invoke(1)
            dismiss()
        }
        binding.tvCancel.setThrottledClick { dismiss() }
        return binding
    }
}
