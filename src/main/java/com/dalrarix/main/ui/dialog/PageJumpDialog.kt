/*
 * Builds a centered page-jump dialog that shows the current page and the page count, lets the user
 * type a page number, and passes that number to onConfirm. The init block sets the content and
 * window size first, then setupListeners fills the message and wires the buttons and a text
 * watcher that enables confirm only for pages inside the valid range.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.DialogPdfPageBinding

class PageJumpDialog(activity: FragmentActivity, private val currentPage: Int, private val totalPages: Int, private val onConfirm: (Int) -> Unit) : BaseDialogFragment.DialogBuilder<PageJumpDialog>(activity) {
    private val binding = DialogPdfPageBinding.inflate(LayoutInflater.from(activity))
    init {
        setContentView(binding.root)
        // The width is 89% of the screen width, truncated to whole pixels; for example, a
        // 1080-pixel screen gives 961.
        setWidth((ScreenUtils.getScreenWidth()*0.89).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setupListeners()

    }
    private fun setupListeners() {
        with(binding) {
            tvPage.text = getFormattedString(StyleIds.dialog_page_jump_message, currentPage, totalPages)
            tvCancel.setThrottledClick { dismiss() }
            tvConfirm.setThrottledClick {
                // The text is trimmed before parsing, so " 3 " reads as 3, while blank or
                // non-numeric text gives null and the click does nothing.
                val page = etPage.text?.trim().toString().toIntOrNull()
                if(page != null) {
                    onConfirm.invoke(page)
                    dismiss()
                }
            }
            etPage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val page = etPage.text?.trim().toString().toIntOrNull()
                    // The range check runs on every edit: with totalPages 10, "12" disables
                    // confirm and "3" enables it. A null page is never in the range, so blank
                    // input also disables it.
                    tvConfirm.isEnabled = page in 1..totalPages
                    // The background changes only when the text parses to a number, so clearing
                    // the field keeps whatever color the last number set.
                    if (page != null)
                        etPage.setBackgroundColor(if (page in 1..totalPages) Color.TRANSPARENT else com.dalrarix.framework.utils.AndroidUtils.getColor2(ColorRes.colorLowerN))
                }
            })
            // Focus is requested after the listeners are attached, so typing starts straight away
            // in the page field.
            etPage.requestFocusDelayed()
        }
    }
}
