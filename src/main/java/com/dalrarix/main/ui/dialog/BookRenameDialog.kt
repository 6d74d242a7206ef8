/*
 * Builds a full-width, bottom-anchored dialog where the user edits a name that starts as
 * originName, and returns the trimmed result. A text watcher enables the confirm button only while
 * the trimmed text is non-empty. The confirm handler checks this again before it calls
 * onConfirmClick and dismisses. Cancel runs the optional onCancel and then dismisses.
 */
package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogBookRenameBinding

class BookRenameDialog(
    activity: FragmentActivity,
    private val originName: String,
    private val onCancel: (() -> Unit)? = null,
    private val maxLength: Int = 50,
    private val onConfirmClick: (newName: String) -> Unit,
) : BaseDialogFragment.DialogBuilder<BookRenameDialog>(activity) {

    private val binding = DialogBookRenameBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        // The watcher and length filter are attached before setText, so the initial name goes
        // through the filter and sets the confirm button's state. An originName longer than
        // maxLength is cut to maxLength characters.
        binding.etName.addTextChangedListener(NameTextWatcher(binding))
        binding.etName.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // 初始化内容
        binding.etName.setText(originName)
        binding.tvCancel.setThrottledClick(block = {
            onCancel?.invoke()
            dismiss()
        })
        binding.tvConfirm.setThrottledClick(block = {
            val newName = binding.etName.text?.trim()?.toString() ?: ""
            if (newName.isNotEmpty()) {
                onConfirmClick(newName)
                dismiss()
            }
        })
        binding.etName.requestFocusDelayed()
    }

    private class NameTextWatcher(
        private val binding: DialogBookRenameBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val name = s?.trim()?.toString() ?: ""
            // Example: "  Notes " trims to "Notes", which gives full alpha and an enabled button;
            // a blank field gives 0.5 alpha and a disabled button.
            binding.tvConfirm.alpha = if (name.isEmpty()) 0.5f else 1f
            binding.tvConfirm.isEnabled = name.isNotEmpty()
        }

    }

}
