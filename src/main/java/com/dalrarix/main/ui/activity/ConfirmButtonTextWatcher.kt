/*
 * Watches the password field and, after each edit, resizes its text and enables the confirm button
 * only while the field holds text.
 */
package com.dalrarix.main.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import com.dalrarix.main.databinding.ActivityTopicManageBinding

internal class ConfirmButtonTextWatcher(
    private val binding: ActivityTopicManageBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field gives 12dp text and typing one character gives 16dp; a null Editable
        // counts as empty.
        binding.etPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (s.isNullOrEmpty()) 12F else 16F)
        binding.tvConfirm.isEnabled = !s.isNullOrEmpty()
    }
}
