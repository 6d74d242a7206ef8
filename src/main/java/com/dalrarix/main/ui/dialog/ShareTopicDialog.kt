/*
 * Bottom sheet for editing a topic's share settings: hiding the file list, downloads, anonymous
 * access and an access password. At construction it reads the first replayed value of
 * viewModel.shareTopicFlow. Only when that value carries data does it store the data in mShare and
 * wire the views through bindShareData. Otherwise no listeners exist and mShare stays
 * uninitialized. Two actions send updates through shareTopicExtra: confirm sends only the
 * password, and complete sends every switch and then dismisses. Turning the password switch on or
 * off replaces the password with a fresh six-character random one.
 */
package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginDrawables
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogTopicShareExtraBinding
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.ShareTopicResp
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import toast.ToastUtils

class ShareTopicDialog(
    activity: FragmentActivity,
    private val viewModel: TopicViewModel,
    private val onComplete: () -> Unit,
) : BaseDialogFragment.DialogBuilder<ShareTopicDialog>(activity) {
    private val binding: DialogTopicShareExtraBinding =
        DialogTopicShareExtraBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds 62 one-character strings (10 digits, 26 lowercase, 26 uppercase), so every generated
     * password also satisfies regex.
     */
    private val chars: List<String> by lazy {
        val list = ArrayList<String>()
        list.addAll(('0'..'9').map { it.toString() })
        list.addAll(('a'..'z').map { it.toString() })
        list.addAll(('A'..'Z').map { it.toString() })
        list
    }

    /**
     * Requires one or more ASCII letters or digits; length is checked separately in
     * refreshPasswordHint.
     */
    private val regex: Regex by lazy {
        "^[0-9a-zA-Z]+$".toRegex()
    }

    /**
     * Assigned only in init when replay data exists; the copy, confirm and complete handlers read
     * it.
     */
    private lateinit var mShare: ShareTopicResp

    init {
        setContentView(binding.root)
        setWidth(LayoutParams.MATCH_PARENT)
        setHeight(LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        // If the flow has not emitted yet, getOrNull(0) yields null and nothing is bound.
        viewModel.shareTopicFlow.replayCache.getOrNull(0)?.data?.let {
            mShare = it
            bindShareData(it)
        }
    }

    /**
     * 绑定分享数据
     *
     * @param shareData 分享数据
     */
    private fun bindShareData(shareData: ShareTopicResp): DialogTopicShareExtraBinding =
        with(binding) {
            binding.ivBack.setThrottledClick {
                dismiss()
            }
            // 一开始是否可编辑受 共同编辑 的影响
            val editAlpha = if (shareData.canEdit) 0.5f else 1f

            // 隐藏文件列表
            binding.scHideList.apply {
                isChecked = shareData.closeFilePermission
                isEnabled = !shareData.canEdit
                alpha = editAlpha
            }
            binding.tvHideList.alpha = editAlpha
            binding.tvHideListSubtitle.alpha = editAlpha

            // 允许下载原件
            binding.scDownload.apply {
                isChecked = shareData.canDownload || shareData.canEdit
                isEnabled = !shareData.canEdit
                alpha = editAlpha
            }
            binding.tvDownload.alpha = editAlpha
            binding.tvDownloadSubtitle.alpha = editAlpha

            // 允许未登录用户访问
            binding.scAnonymous.isChecked = shareData.noLoginCanVisit

            // 需要访问密码
            binding.scPassword.apply {
                isChecked = shareData.needVerifyPassword
                // The listener is attached after isChecked is set, so restoring the saved state
                // does not regenerate the password.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    onPasswordSwitchChanged(this@with, this@ShareTopicDialog, buttonView, isChecked)
                }
            }
            clPassword.setVisible(shareData.needVerifyPassword)

            // Registered before the setText call below, so the initial text already gets the right
            // size. The size is 10dp while the field is empty and 14dp once it has text.
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding.etPassword.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        if (s.isNullOrEmpty()) 10f else 14f
                    )
                    // Validation runs only in edit mode, which the modify action enters by showing
                    // llOptions2.
                    if (binding.llOptions2.isVisible()) {
                        refreshPasswordHint()
                    }
                }
            })
            etPassword.setText(shareData.password)

            // 修改密码
            binding.tvModify.setThrottledClick {
                // Resets the copy icon, which a previous copy may have switched to the copied
                // state.
                binding.ivCopy.setImageResource(LoginDrawables.copyIcon)
                binding.etPassword.isFocusable = true
                binding.etPassword.isFocusableInTouchMode = true
                binding.etPassword.requestFocusDelayed()

                binding.llOptions1.hide()
                binding.llOptions2.show()
            }

            // 复制
            binding.flCopy.setThrottledClick {
                val currentPass = binding.etPassword.text?.toString()
                // An empty password copies nothing and shows no toast.
                if (!currentPass.isNullOrEmpty()) {
                    AndroidUtils.copyToClipboard(
                        activity,
                        "${mShare.fullUrl}\n访问密码：${currentPass}"
                    )
                    binding.ivCopy.setImageResource(DrawableIds.copiedIcon)
                    ToastUtils.show("已复制")
                }
            }

            // 确认
            binding.tvConfirm.setThrottledClick {
                // Leaves edit mode and makes the field non-editable until modify is tapped again.
                binding.etPassword.isFocusable = false
                binding.etPassword.isFocusableInTouchMode = false
                AndroidUtils.hideKeyboard(binding.etPassword)

                binding.llOptions2.hide()
                binding.llOptions1.show()
                // Passes null for every field except id and password.
                viewModel.shareTopicExtra(
                    id = mShare.id, closeFilePermission = null, canDownload = null,
                    noLoginCanVisit = null, needVerifyPassword = null, password = binding.etPassword.text?.toString()
                )
            }

            // 完成
            binding.tvComplete.setThrottledClick {
                // The password is sent only while the password switch is on; otherwise null is
                // sent.
                viewModel.shareTopicExtra(
                    id = mShare.id,
                    closeFilePermission = binding.scHideList.isChecked,
                    canDownload = binding.scDownload.isChecked,
                    noLoginCanVisit = binding.scAnonymous.isChecked,
                    needVerifyPassword = binding.scPassword.isChecked,
                    password = if (binding.scPassword.isChecked)
                        binding.etPassword.text?.toString() else null
                )
                dismiss()

                // Runs after dismiss has been requested.
                onComplete()
            }
            this
        }

    /**
     * 刷新密码提示
     */
    private fun refreshPasswordHint(): DialogTopicShareExtraBinding = with(binding) {
        val text = binding.etPassword.text?.toString().orEmpty()
        // The first failing rule wins. For example, "ab1" fails the length rule (3 < 4), and
        // "ab_12" passes the length rule but fails the character rule.
        val hint = when {
            text.isEmpty() -> "密码不能为空"

            text.length < 4 -> "请设置4-16位密码"

            !regex.matches(text) -> "密码仅支持数字或者英文字母"

            else -> ""
        }
        binding.tvErrorHint.text = hint
        binding.llErrorHint.setVisible(hint.isNotEmpty())
        binding.ivCheckPass.setVisible(hint.isEmpty())
        // Confirm stays disabled while any hint is shown.
        binding.tvConfirm.isEnabled = hint.isEmpty()
        this
    }

    /**
     * 当访问密码switch发生变化时，生成6位随机密码
     */
    private fun onPasswordSwitchChanged(
        binding: DialogTopicShareExtraBinding,
        dialog: ShareTopicDialog,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        AndroidUtils.hideKeyboard(binding.etPassword)
        binding.clPassword.setVisible(isChecked)
        val random = SecureRandom().asKotlinRandom()
        // Runs for both on and off, so the old password is replaced either way, and the text
        // watcher fires.
        binding.etPassword.setText(
            buildString {
                for (i in 0 until 6) {
                    // Six picks from 62 characters give a password that passes both the length
                    // check and the character check.
                    append(dialog.chars.random(random))
                }
            }
        )
    }
}
