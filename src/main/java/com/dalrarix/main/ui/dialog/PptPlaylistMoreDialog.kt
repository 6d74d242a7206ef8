/*
 * Builds a full-width action menu anchored to the bottom for a playlist item. Tapping a row runs
 * that row's optional callback and then dismisses, while close and cancel only dismiss. All setup
 * runs once from init through createView, which also paints a background with only the top corners
 * rounded. Every callback defaults to null, so a row whose callback was not passed simply closes
 * the dialog.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.R
import com.dalrarix.main.databinding.DialogPptPlaylistMoreBinding
import shape.ShapeUtils

class PptPlaylistMoreDialog (
    act: FragmentActivity,
    val hideDetail: Boolean,
    val moveOutCallback: (() -> Unit)? = null,
    val downloadCallback: (() -> Unit)? = null,
    val detailCallback: (() -> Unit)? = null,
    val originalCallback: (() -> Unit)? = null,
    val shareCallback: (() -> Unit)? = null,
): BaseDialogFragment.DialogBuilder<PptPlaylistMoreDialog>(act) {
    val binding = DialogPptPlaylistMoreBinding.inflate(LayoutInflater.from(act))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        // binding is declared above this block, so it is already inflated when createView runs.
        createView()
    }

    /**
     * apply returns the binding, but init ignores that value.
     */
    fun createView() = binding.apply {
        // 仅顶部两角为圆角
        binding.root.background = ShapeUtils.cornerShape(
            color = getColor(R.color.dialog_background),
            topLeft = 10.dp(),
            topRight = 10.dp(),
        )

        // This changes only visibility; the detail click handler below is still attached.
        flDetail.setVisible(!hideDetail)

        ivClose.setThrottledClick {
            dismiss()
        }

        flMoveOut.setThrottledClick {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            moveOutCallback?.invoke()
            dismiss()
        }

        flDownload.setThrottledClick {
            downloadCallback?.invoke()
            dismiss()
        }

        flDetail.setThrottledClick {
            detailCallback?.invoke()
            dismiss()
        }

        flOriginal.setThrottledClick {
            originalCallback?.invoke()
            dismiss()
        }

        flShare.setThrottledClick {
            shareCallback?.invoke()
            dismiss()
        }

        tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
