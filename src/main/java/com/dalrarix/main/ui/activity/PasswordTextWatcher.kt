/*
 * Watches the password field. An empty or null entry shows 12 dip text and disables confirm, while
 * any entered character switches to 16 dip text and enables confirm.
 */
package com.dalrarix.main.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import com.dalrarix.main.databinding.ActivityTopicInfoBinding

class PasswordTextWatcher(private val binding: ActivityTopicInfoBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        binding.etPassword.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if ((s == null || s.isEmpty())) 12f else 16f
        )
        binding.tvConfirm.isEnabled = !(s == null || s.isEmpty())
    }

    /**
     * Only the final text matters, so the before and during callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
