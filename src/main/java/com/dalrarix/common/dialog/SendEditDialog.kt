/*
 * Builds a full-width bottom dialog with one text field and a send icon, with input capped at
 * maxLength characters. The text watcher is attached in create rather than in init. Text set
 * through setText before create therefore neither swaps the icon nor gets truncated; only edits
 * made after create do. The send click passes the built Dialog and the current untrimmed text to
 * the callback.
 */
package com.dalrarix.common.dialog

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.resources.Icons
import com.dalrarix.common.databinding.DialogCommonEditSendBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialog.ThemeStyles
import com.dalrarix.framework.base.BaseDialogFragment.DialogBuilder
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import toast.ToastUtils

class SendEditDialog(activity: FragmentActivity) : DialogBuilder<SendEditDialog>(activity) {

    private val binding = DialogCommonEditSendBinding.inflate(LayoutInflater.from(activity))
    private var maxLength = 30

    private var initialized = true

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setWindowAnimations(ThemeStyles.centerStyle)
        setGravity(Gravity.BOTTOM)
    }

    fun setHint(id: CharSequence?): SendEditDialog {
        binding.editText.setHint(id)
        return this
    }

    fun setText(id: CharSequence?): SendEditDialog {
        binding.editText.setText(id)
        binding.editText.requestFocusDelayed()
        return this
    }

    fun setOnConfirm(onConfirm: (d: Dialog, selectValue: String) -> Unit): SendEditDialog {
        binding.ivSend.setThrottledClick {
            // The !! throws NullPointerException if the send icon is clicked before a dialog
            // exists.
            onConfirm(getDialog()!!, binding.editText.text.toString())
        }
        return this
    }

    override fun create(): BaseDialog {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.trim()?.toString() ?: ""
                if (text.isEmpty()) {
                    binding.ivSend.setImageResource(Icons.sendDisabled)
                } else {
                    binding.ivSend.setImageResource(Icons.sendEnabled)
                }
                // 超过最大字数时截断并提示
                if(text.length > maxLength){
                    // Typing 35 non-space characters trims the input, writes back its first 30,
                    // and shows a toast. That setText fires this watcher again, where length 30 no
                    // longer exceeds maxLength, so the recursion stops.
                    binding.editText.setText(text.substring(0,maxLength))
                    // Puts the cursor at index 30, the end of the shortened text while maxLength
                    // is 30.
                    binding.editText.setSelection(30)
                    ToastUtils.show("不能超过${maxLength}字哟")
                }
            }
        })

        return super.create()
    }
}
