/*
 * Bottom-sheet text input dialog that hands the trimmed text to onSend or, when closed without
 * sending, to onDismissCallback. The init block wires everything: a debounced text-change flow
 * keeps the send icon's enabled state and drawable in step with the text, and the send, clear and
 * mic views get throttled clicks. The mic path asks for RECORD_AUDIO, then opens VoiceInputDialog,
 * whose result is sent with the flag true. Each send sets the sent flag before dismissing, and the
 * dismiss callback checks it so a sent text is not reported again as a cancel.
 */
package com.dalrarix.main.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ScreenUtils
import com.hjq.permissions.XXPermissions
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.textChangeFlow
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.LayoutNextQuestionBinding
import com.dalrarix.main.utils.VibrationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NextQuestionDialog(
    activity: FragmentActivity,
    private var searchKey: String = "",
    private val hintText: String = "",
    private val micEnabled: Boolean = true,
    private val clearEnabled: Boolean = true,
    private val onStartRecord: (() -> Unit)? = null,
    private var onSend: ((String, Boolean) -> Unit)? = null,
    private var onDismissCallback: ((String) -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<NextQuestionDialog>(activity) {

    /**
     * Inflated eagerly from the builder's context so init can configure the views inside the
     * constructor.
     */
    private val binding: LayoutNextQuestionBinding =
        LayoutNextQuestionBinding.inflate(LayoutInflater.from(context))
    // 用于标记 dialog 是否正常发送了，避免触发取消回调
    private var sent = false
    /**
     * Holds the collection of the text flow, which runs in the activity's scope; the dismiss
     * callback cancels it so it does not outlive the dialog.
     */
    private var textChangeJob: Job? = null

    init {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(-2)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        binding.editText.apply {
            setEditTextChange(this)
            // The IME action goes to the send button's click only when the keyboard-send
            // preference is on, so the same empty-text check and callbacks apply. Returning true
            // consumes the action. With the preference off, no listener is set.
            setOnEditorActionListener(
                if (AppPreferences.useKeyboardSend) {
                    TextView.OnEditorActionListener { _, _, _ ->
                        binding.ivSend.performClick()
                        true
                    }
                } else {
                    null
                }
            )
        }
        // A prefilled key gets the cursor at its end, and the button is refreshed at once instead
        // of waiting for the 300 ms debounce.
        if (searchKey.isNotEmpty()) {
            binding.editText.setText(searchKey)
            binding.editText.setSelection(searchKey.length)
            refreshSendButton()
        }
        binding.tvClear.setThrottledClick {
            binding.editText.setText("")
        }
        binding.ivMicIcon.setVisible(micEnabled)
        binding.tvClear.setVisible(clearEnabled)

        binding.editText.requestFocusDelayed()

        binding.ivSend.setThrottledClick {
            // The trimmed text decides both whether anything is sent and what is sent. For
            // example, "  hi " sends "hi", while text of only spaces does nothing and leaves the
            // dialog open.
            val sendText = binding.editText.text.trim().toString()
            if (sendText.isNotEmpty()) {
                // 添加震动反馈
                VibrationHelper.vibrateIfEnabled()
                onSend?.invoke(sendText, false)
                // This is set after onSend but before dismiss, because dismiss runs the dismiss
                // callback, which reads this flag.
                sent = true
                dismiss()
            }
        }
        binding.ivMicIcon.setThrottledClick {
            requestRecordAudioPermission()
        }
        if (this.hintText.isNotEmpty()) {
            binding.editText.hint = this.hintText
        }
        addDismissCallback(object : BaseDialog.OnDismissCallback {
            override fun onDismiss(dialog: BaseDialog) {
                textChangeJob?.cancel()
                if (sent) return
                // On cancel, the trimmed current text is handed back to the caller, and it may be
                // empty.
                val searchKey = binding.editText.text.trim().toString()
                onDismissCallback?.invoke(searchKey)
            }
        })
    }

    // 输入变化后刷新发送按钮状态
    private fun setEditTextChange(editText: EditText) {
        // The button refreshes once typing has paused for 300 ms. Collection runs in the
        // activity's lifecycle scope until the dialog is dismissed.
        textChangeJob = editText.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                refreshSendButton()
            }
            .launchIn(activity.lifecycleScope)
    }

    /**
     * The button is enabled only for non-blank text. Because of the trim, "   " gives a disabled
     * button with the disabled icon.
     */
    private fun refreshSendButton() {
        val text = binding.editText.text.toString().trim()
        binding.ivSend.isEnabled = text.isNotEmpty()
        binding.ivSend.setImageResource(
            if (text.isNotEmpty()) DrawableIds.sendEnabled else DrawableIds.sendDisabled
        )
    }

    fun startVoiceInput() {
        onStartRecord?.invoke()
        // onDismiss gives focus back to the edit text. onResult sends the voice text with the flag
        // true and closes this dialog, again setting sent before dismiss.
        VoiceInputDialog.show(
            activity.supportFragmentManager,
            onDismiss = {
                binding.editText.requestFocusDelayed()
            },
            onResult = { result ->
                // 发送语音输入的内容，标志位为 true
                onSend?.invoke(result, true)
                sent = true
                dismiss()
            })
    }

    @SuppressLint("CheckResult")
    fun requestRecordAudioPermission() {// 动态权限申请
        // startVoiceInput runs only when every requested permission is granted; a denial leaves
        // the dialog as it is.
        XXPermissions.with(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                if (allGranted) {// 全部授权成功
                    startVoiceInput()
                }
            }
    }
}
