/*
 * Builds a dialog in which the user names a link and enters its address, and hands both back
 * through onResult. The two TextWatchers store each field's trimmed text in urlName and url, and
 * recompute the confirm button's enabled state from both after every edit. Confirm passes the
 * stored pair to onResult and closes; cancel only closes.
 */
package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogEditUrlBinding
import com.dalrarix.main.editor.EditorActivity
import app.lifecycle.ScreenUtils

class EditUrlDialog(
    activity: EditorActivity,
    private var urlName: String,
    private var url: String,
    private val onResult: ((name: String, url: String) -> Unit)?
) : BaseDialogFragment.DialogBuilder<EditUrlDialog>(activity) {

    private val binding: DialogEditUrlBinding = DialogEditUrlBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        setContentView(binding.root)
        // Width is 80% of the screen width, truncated: a 1080-pixel-wide screen gives 864.
        setWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
        setHeight(-2)
        setWindowAnimations(android.R.style.Animation_Toast)

        // An empty starting name selects the title for creating a link; any other name selects the
        // editing title.
        binding.tvTitle.text = if (urlName.isEmpty()) "新建链接" else "编辑链接"

        // The text is set before the watcher is attached, so the starting values do not pass
        // through afterTextChanged here.
        binding.etName.setText(urlName)
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                urlName = editable?.trim()?.toString() ?: ""
                // The button is enabled only while both trimmed values are non-empty.
                binding.tvConfirm.isEnabled = url.isNotEmpty() && urlName.isNotEmpty()
            }
        })

        binding.etDescription.setText(url)
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                url = editable?.trim()?.toString() ?: ""
                binding.tvConfirm.isEnabled = url.isNotEmpty() && urlName.isNotEmpty()
            }
        })

        binding.tvCancel.setThrottledClick {
            dismiss()
        }
        binding.tvConfirm.setThrottledClick {
            // onResult receives the trimmed values last stored by the watchers, not the raw field
            // text; with no edits these are the constructor arguments.
            onResult?.invoke(urlName, url)
            dismiss()
        }
    }
}
