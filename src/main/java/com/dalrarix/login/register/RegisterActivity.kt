/*
 * Registration screen that keeps the register button's selected look in sync with the input and
 * checks the input again on tap. The three text fields each feed a debounced text-change flow, and
 * the agreement checkbox calls updateRegisterState directly. That method re-reads every input each
 * time, so the order of events does not matter. A tap runs toRegister, which checks phone,
 * passwords and agreement in that order and shows a toast for the first check that fails.
 */
package com.dalrarix.login.register

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.ViewExt
import com.dalrarix.framework.weights.ClearEditText
import com.dalrarix.login.databinding.ActivityRegisterBinding
import com.dalrarix.login.loginview.LoginViewModel
import com.zallara.R
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import com.dalrarix.framework.utils.ResourceHelper
import log.LogUtil
import toast.ToastUtils
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers

/**
 * <pre>
 *     desc   : 注册界面
 * </pre>
 */
@Route(path = "/login/activity/register")
class RegisterActivity : BaseMvvmActivity<ActivityRegisterBinding, LoginViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The agreement line and its two policy links, as the login screen sets them up.
        mViewModel.setupAgreementText(mBinding.cbAgreement, this)

        ViewExt.onSingleClick(500, mBinding.tvRegister) {
            toRegister()
        }

        mBinding.etPhone.watchInput()
        mBinding.etPassword.watchInput()
        mBinding.etRepassword.watchInput()
        mBinding.cbAgreement.setOnCheckedChangeListener { _, _ ->
            updateRegisterState()
        }
    }

    // Re-evaluates the register button state once input settles
    fun ClearEditText.watchInput() {
        // Text changes within 300 ms collapse into the last one; flowOn moves only the upstream
        // operators to IO, so onEach still runs on lifecycleScope's main dispatcher and can touch
        // views.
        val textFlow = ResourceHelper.textChanges(this).debounce(300L).flowOn(
            Dispatchers.IO
        )
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        textFlow.onEach {
                updateRegisterState()
            }.launchIn(
            this@RegisterActivity.lifecycleScope
        )
    }

    fun updateRegisterState() {
        val phone = mBinding.etPhone.text.toString()
        // Only exactly 11 characters counts, so a 10-digit number leaves the button unselected.
        val phoneValid = phone.isNotEmpty() && phone.length == 11
        // Unlike toRegister, this reads untrimmed text, so an entry of 10 digits plus a trailing
        // space selects the button but fails the tap check.
        val pwd = mBinding.etPassword.text.toString()
        val confirmPwd = mBinding.etRepassword.text.toString()
        val isTextValid = pwd.isNotEmpty() && confirmPwd.isNotEmpty()
        val isChecked = mBinding.cbAgreement.isChecked

        // isSelected changes only the look; the button stays clickable, which is why toRegister
        // repeats the checks.
        mBinding.tvRegister.isSelected = phoneValid && isTextValid && isChecked
    }

    private fun toRegister() {
        val phone: String? = mBinding.etPhone.text?.trim()?.toString()
        val password: String? = mBinding.etPassword.text?.trim()?.toString()
        val confirmPwd: String? = mBinding.etRepassword.text?.trim()?.toString()

        if (phone.isNullOrEmpty() || phone.length != 11) {
            ToastUtils.show(ResourceHelper.getStringById(R.string.error_phone_number))
            return
        }
        // One message covers an empty field and a mismatch alike, for example "abc" against "abd".
        if (password.isNullOrEmpty() || confirmPwd.isNullOrEmpty() || password != confirmPwd) {
            ToastUtils.show(R.string.error_double_password)
            return
        }
        if (!mBinding.cbAgreement.isChecked) {
            ToastUtils.show(R.string.tips_read_user_agreement)
            return
        }
    }

    companion object
}
