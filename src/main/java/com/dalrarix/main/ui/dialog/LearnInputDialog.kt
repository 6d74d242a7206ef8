/*
 * Builds a bottom-anchored, full-width text input dialog that hands its trimmed text to one of two
 * callbacks. Construction sets up the layout, restores the starting text and starts a debounced
 * watch of edits that keeps the send button matched to whether the field holds non-blank text.
 * Tapping send passes the text to onSend and marks it submitted. Any other dismissal passes the
 * current text to onTextCommit instead. The watch runs in the activity's lifecycle scope and is
 * cancelled on dismiss.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialogFragment as AppDialog
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.textChangeFlow
import com.dalrarix.framework.utils.AndroidUtils as StringProvider
import com.dalrarix.main.R
import com.dalrarix.main.databinding.LayoutLearnBottomBinding
import com.dalrarix.main.utils.VibrationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LearnInputDialog(
    activity: FragmentActivity,
    private var initialText: String?,
    private val hint: String = "",
    private var onSend: ((text: String, isVoice: Boolean) -> Unit)? = null,
    private var onTextCommit: ((text: String) -> Unit)? = null,
    private var onCamera: (() -> Unit)? = null,
    private var onUpload: ((isImage: Boolean) -> Unit)? = null
) : AppDialog.DialogBuilder<LearnInputDialog>(activity) {

    // Set once the text has been sent, so dismissing does not commit it again
    private var submitted = false

    // Collector of the text changes, cancelled when the dialog is dismissed
    private var textJob: Job? = null

    /**
     * Declared before the init block, so it is already inflated when init runs.
     */
    private val binding: LayoutLearnBottomBinding = LayoutLearnBottomBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        observeTextChanges(binding.editText)

        // 判断发送模式是键盘换行还是键盘发送
        val imeOptions = if(AppPreferences.useKeyboardSend)
            // Returning true consumes the keyboard action, so enter triggers the send path. With
            // null the field keeps its default editor behaviour.
            TextView.OnEditorActionListener { v, actionId, event ->
                binding.ivSend.performClick()
                true
            }
        else null

        binding.editText.setOnEditorActionListener(imeOptions)

        // Restores the text only when it is non-empty and differs from the placeholder string,
        // then puts the cursor at the end. The button is updated at once so it matches the
        // restored text without waiting on the debounced watch.
        if (!initialText.isNullOrEmpty() && initialText != StringProvider.getString(R.string.learn_input_placeholder)) binding.editText.setText(initialText).also { binding.editText.setSelection(initialText?.length ?: 0) }
                .also { updateSendButton() }
        binding.editText.requestFocusDelayed()

        // The upload button always reports true for isImage.
        binding.ivUpload.setThrottledClick { onUpload?.invoke(true) }
        binding.ivCamera.setThrottledClick { onCamera?.invoke() }
        binding.ivSend.setThrottledClick {
            val currentText = binding.editText.text.toString().trim()
            // Whitespace-only input such as "  " trims to empty and does nothing.
            if (currentText.isNotEmpty()) {
                VibrationHelper.vibrateIfEnabled()
                onSend?.invoke(currentText, false)
                // Set before dismiss so the dismiss callback sees it and skips onTextCommit.
                submitted = true
                dismiss()
            }
        }

        if (hint.isNotEmpty()) {
            binding.editText.hint = hint
        }
        // This hint also hides both attachment buttons.
        if (hint == StringProvider.getString(R.string.learn_hint_no_attachment)) {
            binding.ivUpload.hide()
            binding.ivCamera.hide()
        }

        addDismissCallback(object : BaseDialog.OnDismissCallback {
            override fun onDismiss(dialog: BaseDialog) {
                binding.editText.clearFocusDelayed()
                textJob?.cancel()
                if (submitted) return

                // 在这里获取 LearnInputDialog 输入框的内容
                val currentText = binding.editText.text.toString().trim()
                // Runs on every dismissal without a send, even when the trimmed text is empty.
                onTextCommit?.invoke(currentText)
            }
        })

    }

    fun observeTextChanges(editText: EditText) {
        // Cancelling the previous job stops repeated calls from leaving two collectors running.
        textJob?.cancel()
        textJob = editText.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.Default)
            .onEach { updateSendButton() }
            .launchIn(activity.lifecycleScope)
    }

    /**
     * Non-blank text enables the button and shows the send icon. Blank text disables it and shows
     * the voice icon.
     */
    fun updateSendButton() {
        val hasText = binding.editText.text.toString().trim().isNotEmpty()
        binding.ivSend.isEnabled = hasText
        binding.ivSend.setImageResource(if (hasText) R.drawable.learn_send else R.drawable.learn_voice)
    }
}
