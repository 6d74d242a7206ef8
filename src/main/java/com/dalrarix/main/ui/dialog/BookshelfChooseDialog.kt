/*
 * Builds a bottom sheet with three actions and a cancel button. Each action closes the sheet and
 * then runs the matching constructor callback, while cancel only closes it. All setup runs in the
 * constructor, so the sheet is ready as soon as the builder exists.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogBookshelfChooseBinding

class BookshelfChooseDialog(
    activity: FragmentActivity,
    onClickChoose: () -> Unit,
    onClickUpload: () -> Unit,
    onClickUploadWx: () -> Unit,
) : BaseDialogFragment.DialogBuilder<BookshelfChooseDialog>(activity) {

    private val binding: DialogBookshelfChooseBinding =
        DialogBookshelfChooseBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, so the
        // sheet is full width and as tall as its content.
        setWidth(-1)
        setHeight(-2)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        binding.tvSearch.setThrottledClick {
            dismiss()
            onClickChoose()
        }
        binding.tvUpload.setThrottledClick {
            dismiss()
            onClickUpload()
        }
        binding.tvUploadWx.setThrottledClick {
            dismiss()
            onClickUploadWx()
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
    }
}
