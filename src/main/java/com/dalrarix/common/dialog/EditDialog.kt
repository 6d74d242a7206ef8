/*
 * Builds a centered input dialog at 80% of the screen width, with a title, one text field, a clear
 * icon, and cancel and confirm buttons, through the chained DialogBuilder setters. A text watcher
 * attached in init keeps confirm and the clear icon in step with whether the trimmed input is
 * blank. Because the watcher is attached first, prefilled text from setMessage or setMessageText
 * also updates them. create hides the title when it is empty, so setTitle or setTitleRes must come
 * before create.
 */
package com.dalrarix.common.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import com.dalrarix.common.databinding.DialogCommonEditBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment.DialogBuilder
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import app.lifecycle.ScreenUtils

class EditDialog(activity: FragmentActivity, editType: DialogType) : DialogBuilder<EditDialog>(activity) {

    private val binding = DialogCommonEditBinding.inflate(LayoutInflater.from(activity))

    private var initialized = true

    init {
        setContentView(binding.root)
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setWindowAnimations(android.R.style.Animation_Toast)
        setGravity(Gravity.CENTER)
        // For non-blank trimmed input, confirm gets full alpha and colorC text, becomes clickable,
        // and the clear icon shows. For blank input such as "  ", confirm drops to half alpha with
        // colorLowerR text and the icon hides.
        binding.etDialogMessageMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.trim()?.toString() ?: ""
                if (s.isNotEmpty()) {
                    binding.tvDialogMessageConfirm.alpha = 1f
                    binding.tvDialogMessageConfirm.isEnabled = true
                    binding.tvDialogMessageConfirm.isClickable = true
                    binding.tvDialogMessageConfirm.setTextColor(AndroidUtils.getColor2(ColorRes.colorC))
                    binding.ivClear.show()
                } else {
                    binding.tvDialogMessageConfirm.alpha = 0.5f
                    binding.tvDialogMessageConfirm.isEnabled = false
                    binding.tvDialogMessageConfirm.isClickable = false
                    binding.tvDialogMessageConfirm.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerR))
                    binding.ivClear.hide()
                }
            }
        })

        binding.etDialogMessageMessage.requestFocusDelayed(300)
        // Clearing sets the text to "", which fires the watcher and so disables confirm and hides
        // the icon.
        binding.ivClear.setThrottledClick {
            binding.etDialogMessageMessage.setText("")
        }
    }

    fun setHintRes(@StringRes id: Int): EditDialog {
        binding.etDialogMessageMessage.setHint(id)
        return this
    }

    fun setHint(id: CharSequence?): EditDialog {
        binding.etDialogMessageMessage.setHint(id)
        return this
    }

    /**
     * Unlike setMessageText, this also requests focus again using the default delay of
     * requestFocusDelayed.
     */
    fun setMessage(id: CharSequence?): EditDialog {
        binding.etDialogMessageMessage.setText(id)
        binding.etDialogMessageMessage.requestFocusDelayed()
        return this
    }

    fun setMessageText(text: String): EditDialog {
        binding.etDialogMessageMessage.setText(text)
        return this
    }

    fun setTitleRes(@StringRes titleId: Int): EditDialog {
        // Resolves the string resource through getText2 and delegates to setTitle.
        return setTitle(getText2(titleId))
    }
    fun setTitle(id: CharSequence?): EditDialog {
        binding.tvDialogMessageTitle.text = id
        return this
    }

    fun setOnCancel(onCancel: (d: Dialog) -> Unit): EditDialog {
        binding.tvDialogMessageCancel.setThrottledClick {
            // The !! throws NullPointerException if cancel is clicked before a dialog has been
            // built.
            onCancel(getDialog()!!)
        }
        return this
    }

    fun setOnConfirm(onConfirm: (d: Dialog, selectValue: String) -> Unit): EditDialog {
        binding.tvDialogMessageConfirm.setThrottledClick {
            // Hands over the untrimmed text, even though confirm is enabled based on the trimmed
            // form.
            onConfirm(getDialog()!!, binding.etDialogMessageMessage.text.toString())
        }
        return this
    }

    override fun create(): BaseDialog {
        if (binding.tvDialogMessageTitle.text.isNullOrEmpty()) {
            binding.tvDialogMessageTitle.visibility = View.GONE
        }

        return super.create()
    }
}
