package com.dalrarix.user.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.dalrarix.user.databinding.ActivityChangeInfoBinding
import com.dalrarix.user.viewmodel.UserViewModel
import kotlinx.coroutines.launch
import pi.MessageRes
import toast.ToastUtils

/**
 * Changes the account's phone (type 0), e-mail (type 1) or password (type 2), opened from the account page. Phone
 * and e-mail are confirmed with a code sent to the new address; the "success" extra tells the account page to rebind.
 */
class ChangeInfoActivity : BaseDataBindActivity<ActivityChangeInfoBinding>() {
    companion object {
        fun start(context: Context, result: ActivityResultLauncher<Intent>, type: Int) {
            result.launch(Intent(context, ChangeInfoActivity::class.java).putExtra("type", type))
        }
    }

    private val viewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    private val type by lazy { intent.getIntExtra("type", 0) }
    private var countDown: CountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            titleBar.setMiddleText(arrayOf("修改手机号", "修改邮箱", "修改密码")[type])
            titleBar.leftIconView.click { finish() }
            tvStateTitle.text = arrayOf("绑定新手机号", "绑定新邮箱", "设置新密码")[type]
            tvStateInfo.text = if (type == 2) "两次输入的密码需一致" else "验证码将发送到新的账号"
            if (type == 0) etPhone.show() else etPhone.hide()
            if (type == 1) etEmail.show() else etEmail.hide()
            if (type == 2) clPassword.show() else clPassword.hide()
            if (type == 2) clVerifyCode.hide() else clVerifyCode.show()
            tvVerifyCode.click { sendCode() }
            tvNext.click { submit() }
        }
    }

    private fun account(): String =
        (if (type == 0) mBinding.etPhone.text else mBinding.etEmail.text)?.trim()?.toString() ?: ""

    private fun sendCode() {
        val account = account()
        if (account.isEmpty()) return ToastUtils.show(if (type == 0) "请输入手机号" else "请输入邮箱")
        lifecycleScope.launch {
            val codeType = if (type == 0) VerifyCodeType.sms else VerifyCodeType.new_email
            val response = viewModel.verifyCode(codeType, account, null)
            if (response == null || response.code != 0) {
                ToastUtils.show(response?.msg?.ifEmpty { null } ?: "验证码发送失败")
                return@launch
            }
            ToastUtils.show("验证码已发送")
            startCountDown()
        }
    }

    private fun startCountDown() {
        mBinding.tvVerifyCode.isEnabled = false
        countDown = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvVerifyCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                mBinding.tvVerifyCode.isEnabled = true
                mBinding.tvVerifyCode.text = "重新发送"
            }
        }.start()
    }

    private fun submit() {
        lifecycleScope.launch {
            val success = if (type == 2) changePassword() ?: return@launch else changeAccount() ?: return@launch
            ToastUtils.show(if (success) MessageRes.modifySuccess else MessageRes.modifyFailed)
            if (success) {
                setResult(RESULT_OK, Intent().putExtra("success", true))
                finish()
            }
        }
    }

    /** Null when the input is refused before any request. */
    private suspend fun changePassword(): Boolean? {
        val pwd = mBinding.vPasswordInput.etInput.text?.toString() ?: ""
        val confirm = mBinding.vPasswordConfirm.etInput.text?.toString() ?: ""
        if (pwd.isEmpty() || pwd != confirm) {
            ToastUtils.show(if (pwd.isEmpty()) "请输入新密码" else "两次输入的密码不一致")
            return null
        }
        return viewModel.requestVerification(pwd).isCodeSuc()
    }

    private suspend fun changeAccount(): Boolean? {
        val account = account()
        val code = mBinding.etCode.getContent()
        if (account.isEmpty() || code.isEmpty()) {
            ToastUtils.show("请填写账号和验证码")
            return null
        }
        val params = if (type == 0) VerifyParams(phone = account) else VerifyParams(email = account)
        val paramsType = if (type == 0) VerifyParamsType.sms else VerifyParamsType.new_email
        val checked = viewModel.verifyLogin(params, paramsType, code)
        if (checked == null || checked.code != 0) {
            ToastUtils.show(checked?.msg?.ifEmpty { null } ?: "验证码错误")
            return null
        }
        return if (type == 0) viewModel.modifyUserPhone(account) else viewModel.modifyUserEmail(account)
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }
}
