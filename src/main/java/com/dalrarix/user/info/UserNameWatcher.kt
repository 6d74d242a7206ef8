/*
 * Keeps the name screen's confirm button in step with the text. After each edit it trims the text,
 * enables the button only if characters remain, and dims it to half opacity otherwise.
 */
package com.dalrarix.user.info

import android.text.Editable
import android.text.TextWatcher
import com.dalrarix.user.databinding.ActivityChangeUserNameBinding

class UserNameWatcher(
    private val binding: ActivityChangeUserNameBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.trim()?.toString() ?: ""
        binding.tvConfirm.isEnabled = text.isNotEmpty()
        binding.tvConfirm.alpha = if (text.isEmpty()) 0.5f else 1f
    }
}
