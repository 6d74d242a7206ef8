/*
 * Shows a bottom-sheet menu whose rows report a numeric action to onActionSelected and then close
 * the sheet. onCreateDialog attaches an insets listener to the window's decor view, which keeps
 * the content padded above the keyboard or navigation bar. onViewCreated styles the sheet and
 * wires the rows.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.DialogEditCircleInfoBinding
import shape.ShapeUtils
import kotlin.math.max

class EditCircleInfoDialog(
    var showActions: Boolean,
    var onActionSelected: ((Int) -> Unit)?,
) : BaseSheetDialogFragment<DialogEditCircleInfoBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // window inset 处理
        dialog.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
                applyImeInsets(view, insets)
            }
        }
        return dialog
    }

    /**
     * Above API Q the bottom padding is the larger of the keyboard and navigation bar insets. For
     * example, a hidden keyboard (0) with a 48px bar gives 48, and an 800px keyboard gives 800. On
     * Q and below only the keyboard inset is used. The insets are returned unchanged rather than
     * consumed.
     */
    private fun applyImeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var bottomPadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            bottomPadding = max(bottomPadding, 0)
        } else {
            bottomPadding = max(
                bottomPadding,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
        }
        view.setPadding(
            /* left = */ 0,
            /* top = */ 0,
            /* right = */ 0,
            /* bottom = */ bottomPadding
        )
        return insets
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackground(ShapeUtils.cornerShape(Color.parseColor("#15161A"), 12.dp(), 12.dp()))
        // When showActions is false, only the view-text row and cancel stay visible.
        binding.llUnpulish.setVisible(showActions)
        binding.llDelete.setVisible(showActions)

        // Action codes are 0 for view text, 1 for the llUnpulish row and 2 for delete; the
        // callback runs before the dismiss.
        binding.llViewText.setThrottledClick() {
            onActionSelected?.invoke(0)
            dismissAllowingStateLoss()
        }
        binding.llUnpulish.setThrottledClick() {
            onActionSelected?.invoke(1)
            dismissAllowingStateLoss()
        }
        binding.llDelete.setThrottledClick() {
            onActionSelected?.invoke(2)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setThrottledClick() {
            dismissAllowingStateLoss()
        }
    }

}
