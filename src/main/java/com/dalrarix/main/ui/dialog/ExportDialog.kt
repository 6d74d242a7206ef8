/*
 * Builds a bottom sheet for exporting as Word or PDF, plus an edit action that appears only in
 * edit mode, where the edit row takes the title's place. Every button runs its optional callback
 * if one was given and then closes the sheet. An analytics event with action pageIn is sent when
 * the builder is constructed. One with pageOut is sent only when cancel is tapped.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.LayoutDownloadBinding
import com.dalrarix.network.event.EventTracker
import app.lifecycle.ScreenUtils

class ExportDialog(
    activity: FragmentActivity,
    private val isEditMode: Boolean = false,
    private val onClickPdf: (() -> Unit)? = null,
    private val onClickWord: (() -> Unit)? = null,
    private val onClickEdit: (() -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<ExportDialog>(activity) {

    private val binding: LayoutDownloadBinding =
        LayoutDownloadBinding.inflate(LayoutInflater.from(context))

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        // This runs from the constructor, so it fires once for each builder created.
        EventTracker.track(
            "ExportPage-export_page_click",
            mapOf("action" to "pageIn")
        )
        if (isEditMode) {
            binding.llEdit.show()
            binding.tvTitle.hide()
        } else {
            binding.llEdit.hide()
            binding.tvTitle.show()
        }

        binding.tvWord.setThrottledClick {
            // A null callback is skipped by the safe call, so the button still dismisses the
            // sheet.
            onClickWord?.invoke()
            dismiss()
        }

        binding.tvPdf.setThrottledClick {
            onClickPdf?.invoke()
            dismiss()
        }
        binding.llEdit.setThrottledClick {
            onClickEdit?.invoke()
            dismiss()
        }

        // Only cancel logs pageOut. The option buttons and a touch outside close the sheet without
        // this event.
        binding.tvCancel.setThrottledClick {
            EventTracker.track(
                "ExportPage-export_page_click",
                mapOf("action" to "pageOut")
            )
            dismiss()
        }
    }
}
