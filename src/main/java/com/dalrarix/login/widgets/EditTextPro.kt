/*
 * A compound text field that reads hint, phone and password options from XML attributes. It shows
 * a clear button only while the field has text and, for password fields, an eye button that
 * switches between hidden and visible input. Watchers added through addTextWatcher run alongside
 * the internal watcher that drives the clear button.
 */
package com.dalrarix.login.widgets

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.login.R
import com.dalrarix.login.databinding.EditTextProBinding
import android.content.Context

class EditTextPro(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    lateinit var binding: EditTextProBinding
    private var textWatcher: TextWatcher? = null

    init {
        // 读取属性值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextPro)
        val hintText = typedArray.getString(R.styleable.EditTextPro_hint)
        val isPhone = typedArray.getBoolean(R.styleable.EditTextPro_phone, false)
        val isPassword = typedArray.getBoolean(R.styleable.EditTextPro_password, false)
        typedArray.recycle()

        binding = EditTextProBinding.inflate(LayoutInflater.from(context), this)

        hintText?.let {
            binding.et.hint = it
        }

        if (isPhone) {
            binding.et.maxLines = 11
            binding.et.inputType = InputType.TYPE_CLASS_PHONE
        }

        // Applied after the phone setting, so when both flags are set the password input type
        // replaces the phone one.
        if (isPassword) {
            binding.et.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The eye button and divider are made visible only when the password flag is set.
            binding.btnEye.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        }

        // 监听文本变化
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Also runs for setText("") from the clear button, which hides the button again.
            override fun afterTextChanged(s: Editable?) {
                // 只要有内容，就显示清空按钮
                if (s.isNullOrEmpty()) {
                    binding.btnClear.visibility = View.INVISIBLE
                } else {
                    binding.btnClear.visibility = View.VISIBLE
                }
            }
        })

        // 清空文本框
        binding.btnClear.setThrottledClick {
            binding.et.setText("")
        }

        binding.btnEye.setThrottledClick {
            // Password is 0x80 and visible password is 0x90, so the mask equals 0x90 only when
            // visible. For example, 0x81 & 0x90 = 0x80 switches to visible (0x91), and 0x91 & 0x90
            // = 0x90 switches back to hidden.
            if (binding.et.inputType and (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                binding.et.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.btnEye.setImageResource(R.drawable.icon_eye_close)
            } else {
                binding.et.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.btnEye.setImageResource(R.drawable.icon_eye_open)
            }
            // Moves the cursor to the end after the input type change.
            binding.et.setSelection(binding.et.text.length)
        }
    }

    /**
     * Each call adds another watcher; earlier ones stay attached even though the field keeps only
     * the last one.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        this.textWatcher = textWatcher
        binding.et.addTextChangedListener(this.textWatcher)
    }

    /**
     * Null only if the EditText has no Editable.
     */
    val text: String?
        get() = binding.et.text?.toString()
}
