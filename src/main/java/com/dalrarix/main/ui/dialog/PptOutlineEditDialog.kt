/*
 * Presents one outline entry, shown with its index and markdown, in a bottom-sheet editor and
 * hands the trimmed edited text to onApply. A text watcher keeps the apply button dimmed and
 * unclickable until the text differs from the original. The apply click checks for empty text
 * again before calling onApply and closing.
 */
package com.dalrarix.main.ui.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import app.res.StringRes
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogPptOutlineEditBinding
import shape.ShapeUtils

@SuppressLint("SetTextI18n")
class PptOutlineEditDialog(
    activity: FragmentActivity,
    private val index: Int,
    private val markdown: String,
    var isEditing: Boolean? = false,
    private val onApply: (String) -> Unit
) : BaseDialogFragment.DialogBuilder<PptOutlineEditDialog>(activity) {

    private val binding = DialogPptOutlineEditBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.defaultStyle)
        bindContent()
    }
    private fun bindContent(): DialogPptOutlineEditBinding = binding.apply {
        tvIndex.text = "$index"
        // The initial text is set before the watcher is added, so loading markdown does not run
        // the enable check.
        etContent.setText(markdown)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.trim()?.toString() ?: ""
                val originText = markdown.trim()
                // Both sides are trimmed, so edits that only add or remove surrounding whitespace
                // keep apply disabled; for example, markdown "Intro" and typed " Intro\n" both
                // trim to "Intro".
                val enabled = text.isNotEmpty() && text != originText
                llApply.alpha = if (enabled) 1.0f else 0.5f
                llApply.isClickable = enabled
            }
        })

        tvCancel.background = ShapeUtils.cornerShape(color = 0, topLeft = 10.dp()
            , bottomLeft = 10.dp(), strokeWidth = 1.dp(), strokeColor = AndroidUtils.getColor2(ColorRes.cancelBorder))
        tvCancel.setThrottledClick {
            dismiss()
        }

        // isEditing is nullable; only true selects the editing label, while false and null use the
        // normal one.
        tvApply.text =
            AndroidUtils.getString(if (isEditing == true) StringRes.applyEditingText else StringRes.applyText)
        llApply.background = ShapeUtils.cornerShape(color = AndroidUtils.getColor2(ColorRes.applyBackground),
            topLeft = 10.dp(), topRight = 10.dp())
        llApply.setThrottledClick {
            // Trims and checks for emptiness again here, so empty text never reaches onApply even
            // if the view gets clicked.
            val content = etContent.text?.trim()?.toString().orEmpty()
            if (content.isNotEmpty()) {
                onApply(content)
                dismiss()
            }
        }
        // Set after the click handler is attached, this is the state in effect until the first
        // edit re-evaluates it.
        llApply.isClickable = false

        etContent.requestFocusDelayed()

    }



}
