/*
 * Runs the SMS login and sign-up screen on top of a LoginViewModel taken from an app-wide store,
 * so its result fields outlive this fragment and are nulled after each use. Pressing send asks the
 * server to verify the phone; if the phone is unknown, requestSignupCode sends a sign-up code and
 * sets loading to true. While loading is true, the login button checks that sign-up code and
 * registers the user instead of logging in. Editing the phone or picking a new country sets
 * loading back to false. Login and registration results arrive on two collectors, and each one
 * dismisses the spinner and fetches user info or registers the user.
 */
package com.dalrarix.login.loginview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.com.chinatelecom.account.sdk.CtAuth
import com.google.gson.Gson
import com.dalrarix.common.view.CountryCodeActivity
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginDrawables
import com.dalrarix.login.databinding.FragmentSmsLoginBinding
import com.dalrarix.login.thirdparty.dx.DxLogin
import com.dalrarix.login.thirdparty.dx.LoginType
import com.dalrarix.login.widgets.modal.manmachineverification.showCaptchaDialog
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.LoginBy
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import app.lifecycle.ScreenUtils
import errorcode.PhoneErrorCode
import kotlinx.coroutines.launch
import log.LogUtil
import page.PageUtils
import toast.ToastUtils

class SmsLoginFragment : BaseBindingFragment<FragmentSmsLoginBinding>() {
    var loading: Boolean = false

    /**
     * Resolved on first use from AppGlobals.viewModelStore rather than a fragment scope, so other
     * screens using the same store see the same LiveData values.
     */
    private val viewModelLazy = lazy { AppGlobals.viewModelStore.get(LoginViewModel::class.java) }
    private val viewModel: LoginViewModel
        get() = viewModelLazy.value

    override fun initData() {
        lifecycleScope.launch {
            // The pair's second value is a nullable flag, and only a non-null value starts
            // registration; the spinner is dismissed on every emission.
            viewModel.loginTypeResult.collect { it ->
                dismissLoading()
                it.second?.let { isNew ->
                    registerUser(isNew)
                }
            }
        }
    }

    fun sendLoginSms(phone: String) {
        showLoading()
        //第一步发送验证码,检验手机号是否存在
        val params = VerifyParams("$countryCode-${phone}")

        viewModel.verify(params, VerifyParamsType.login_sms)
            .observe(viewLifecycleOwner) { res ->
                val phone = binding?.etPhone?.text.toString()
                dismissLoading()
                res?.let {
                    // Both code and message must match the known error; a matching code with a
                    // different message falls through to the generic toast branch.
                    if (it.code == PhoneErrorCode.PhoneNonExistent.code && it.msg == PhoneErrorCode.PhoneNonExistent.message) {
                        //第二步发送注册验证码
                        requestSignupCode(phone)
                    } else if (it.code == PhoneErrorCode.PhoneSendMany.code && it.msg == PhoneErrorCode.PhoneSendMany.message) {
                        ToastUtils.show(it.msg)
                    } else if (it.code == 2704) {
                        // 2704: man-machine verification is required before resending
                        showCaptchaDialog(requireActivity(), it.code, phone, it.realIp) {
                            // Once the captcha dialog calls back, the whole send step is retried
                            // with the phone read from the field.
                            sendLoginSms(phone)
                        }
                    } else if (it.code != 0) {
                        ToastUtils.show(it.msg)
                    }
                    // Cleared after handling so the shared view model holds no stale verify
                    // response.
                    viewModel.verifyResult.value = null
                }
            }
    }

    private fun requestSignupCode(phone: String) {
        showLoading()

        val params = VerifyParams("$countryCode-${phone}")

        viewModel.verifyBind(params, VerifyParamsType.signup)
            .observe(viewLifecycleOwner) { res ->
                val phone = binding?.etPhone?.text.toString()
                dismissLoading()
                res?.let {
                    if (it.code == 0) {
                        // This flag makes the next login click verify a sign-up code and register
                        // the user, instead of calling loginBySms.
                        loading = true
                    } else {
                        if (it.code == PhoneErrorCode.PhoneSendMany.code && it.msg == PhoneErrorCode.PhoneSendMany.message) {
                            ToastUtils.show(it.msg)
                        } else if (it.code == 2704) {
                            // 2704: man-machine verification is required before resending
                            viewModel.verifyResult.value = null
                            // After the captcha, the flow restarts at sendLoginSms, so the phone
                            // is checked again before another sign-up code is requested.
                            showCaptchaDialog(requireActivity(), it.code, phone, it.realIp) {
                                sendLoginSms(phone)
                            }
                        } else {
                            ToastUtils.show(it.msg)
                        }
                    }
                    viewModel.bindVerifyResult.value = null
                }
            }
    }

    /**
     * The code must parse as an Int: "12a4" shows a toast and returns without a spinner, and
     * "0123" is sent as 123. The login result arrives through the userFlow collector set up in
     * initView.
     */
    private fun loginBySms(phone: String, code: String) {
        val codeInt = code.toIntOrNull()
        if (codeInt == null) {
            toast("请输入正确的验证码")
            return
        }
        showLoading()
        viewModel.login(LoginParams(LoginBy.sms, "$countryCode-${phone}", codeInt))
    }


    private fun verifySignupCode(code: String) {
        showLoading()

        // Cleared before the request so only the answer to this request is handled.
        viewModel.verifyCodeResult.value = null
        val data = viewModel.verifyCode(VerifyCodeType.signup, code)
        data.observe(viewLifecycleOwner) {
            dismissLoading()
            it?.let { res ->
                if (res.code == 0) {
                    // Uses the default isNew of true.
                    registerUser()
                } else {
                    ToastUtils.show(res.msg)
                }
                viewModel.verifyCodeResult.value = null
            }
        }
    }

    fun registerUser(isNew: Boolean = true) {
        // Cleared first so the observer below reacts only to this registration's result.
        viewModel.userLiveData.value = null
        val data = viewModel.register(RegisterParams(arrayOf("其他"), "XAPP-RTL67E0547C", "phone"))
        data.observe(viewLifecycleOwner) {
            dismissLoading()
            // A null result only hides the spinner; a non-null one logs activation with the device
            // id and the stored oaid, tracks the event and loads the user.
            if (it != null) {
                val params = SearchParams.SearchIDParams("", "", "", "", "", "", ScreenUtils.getDeviceId())
                viewModel.dyUpLog("active_register", MmkvStore.get("oaid", "") as String, Gson().toJson(params))
                EventTracker.track("register", mapOf("authWay" to "sms"))
                viewModel.getUserInfo()
            }
        }
    }

    override fun isPageEnabled(): Boolean {
        // The page-out event is tracked every time this check runs, whether or not PageUtils
        // allows leaving.
        EventTracker.track("SmsLoginPage-pageOut")
        return PageUtils.canLeave(this)
    }


    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires.
     * The code is read only when CountryCodeActivity returns RESULT_CANCELED, and a missing or
     * empty code leaves the country unchanged.
     */
    private val countryCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_CANCELED) {
                val code = it.data?.getStringExtra("code") ?: ""
                if (code.isNotEmpty()) {
                    binding?.tvCode?.text = "+$code"
                    countryCode = code
                    // A new country means a different number, so the sign-up state is dropped.
                    loading = false
                }
            }
        }
    /**
     * "86" turns on the 11-digit, starts-with-1 phone check in both click handlers.
     */
    var countryCode = "86"

    override fun initView(view: View, bundle: Bundle?) {
        EventTracker.track("SmsLoginPage-pageIn")
        val viewModel = viewModel
        binding?.apply {
            viewModel.setupAgreementText(cbAgreement, requireActivity())
            etPhone.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.phoneInput.value = s.toString()
                    // Any edit to the phone drops the sign-up state, so a code sent for one number
                    // is not checked as a sign-up code for another.
                    this@SmsLoginFragment.loading = false
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            etSms.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.codeInput.value = s.toString()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

            ivBack.setThrottledClick {
                if (!findNavController().popBackStack()) {
                    activity?.finish()
                }
            }

            // Only the button's look follows phoneValid; clicks are still checked by the handler
            // below.
            viewModel.phoneValid.observe(viewLifecycleOwner) {
                if (it) {
                    btnLogin.background = AndroidUtils.getDrawable2(LoginDrawables.loginEnabled)
                } else {
                    btnLogin.background = AndroidUtils.getDrawable2(LoginDrawables.loginDisabled)
                }
            }


            btnLogin.setThrottledClick {
                // For "86", a 10-digit "1380000000" or an 11-digit number starting with 2 is
                // rejected; other country codes skip this check.
                if (countryCode == "86" && (etPhone.text.toString().length != 11 || !etPhone.text.toString().startsWith("1"))) {
                    ToastUtils.show("请输入正确的手机号码")
                    return@setThrottledClick
                }
                if (etSms.text.toString().isEmpty()) {
                    ToastUtils.show("请输入验证码")
                    return@setThrottledClick
                }

                EventTracker.track(
                    "SmsLoginPage-clickLogin",
                    mapOf(
                        "isChecked" to cbAgreement.isChecked ,
                        "phone" to etPhone.text.toString()
                    )
                )

                // True only after a sign-up code was sent and nothing has reset the flag since.
                if (loading) {
                    verifySignupCode(etSms.text.toString())
                } else {
                    loginWithAgreementCheck(etPhone.text.toString(), etSms.text.toString())

                }

            }

            //发送登录验证码
            btnSendSms.setOnSendSmsListener {
                if (countryCode == "86" && (etPhone.text.toString().length != 11 || !etPhone.text.toString()
                        .startsWith("1"))
                ) {
                    ToastUtils.show("请输入正确的手机号码")
                    // reset() is called on each rejection path so the button is restored before
                    // returning.
                    btnSendSms.reset()
                    return@setOnSendSmsListener
                }
                EventTracker.track(
                    "SmsLoginPage-clickSendSms",
                    mapOf("phone" to etPhone.text.toString())
                )
                // With "86" this branch is already reached only with 11 digits, so the empty check
                // matters only for other country codes.
                if (etPhone.text?.isNotEmpty() == true) {
                    sendLoginSms(etPhone.text.toString())
                } else {
                    ToastUtils.show("请先输入手机号")
                    btnSendSms.reset()
                }
            }

            // INVISIBLE keeps the button's layout space, and its click handler is still attached.
            btnOneKeyLogin.visibility = View.INVISIBLE
            btnOneKeyLogin.setThrottledClick {
                EventTracker.track("SmsLoginPage-clickDianXin")
                oneKeyLogin()
            }
            cbAgreement.setThrottledClick {
                EventTracker.track(
                    "SmsLoginPage-clickAgreementCheckBox",
                    mapOf("isChecked" to cbAgreement.isChecked)
                )
            }
            tvCode.text = "+$countryCode"
            llCountryCode.setThrottledClick {
                countryCodeLauncher.launch(
                    Intent(
                        requireActivity(),
                        CountryCodeActivity::class.java
                    )
                )
            }
        }

        lifecycleScope.launch {
            viewModel.userFlow.collect {
                // Also runs for a null emission, so the spinner closes even when no user is
                // returned.
                dismissLoading()
                if (it != null) {
                    EventTracker.track("login-in", mapOf("authWay" to "sms"))
                    viewModel.getUserInfo()
                }
            }
        }

    }

    fun loginWithAgreementCheck(phone: String, code: String) {
        AndroidUtils.hideKeyboard(binding?.etPhone)
        AndroidUtils.hideKeyboard(binding?.etSms)
        val currentBinding = binding
        // With a null binding the agreement check is skipped and login goes ahead directly.
        if (currentBinding != null && !currentBinding.cbAgreement.isChecked) {

            // If either the fragment's or the view's context is missing, no dialog is shown and
            // nothing is sent.
            context?.let { validContext ->
                view?.context?.let { viewContext ->
                    DxLogin(validContext).showPrivacyDialog(viewContext) {
                        if (it) {
                            EventTracker.track("SmsLoginPage-agreementDialogAgree")
                            // performClick ticks the box and also fires the checkbox's own
                            // tracking click handler before login starts.
                            currentBinding.cbAgreement.performClick()
                            loginBySms(phone, code)
                        }
                    }
                }
            }
            return
        }
        loginBySms(phone, code)
    }

    private fun oneKeyLogin() {
        // Any open telecom auth activity is closed first, before a new one-key login starts.
        CtAuth.getInstance().finishAuthActivity()
        context?.let {
            viewModel.getDxLogin(it).login(LoginType.LOGIN, requireActivity(), {
            }) {
                // The spinner is shown only when the login callback delivers a non-null result,
                // whose access and auth codes are passed on to the view model.
                it?.let {
                    showLoading()
                    viewModel.loginWithDx(
                        it.data.accessCode,
                        it.data.authCode
                    )
                }
            }
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        // Visibility changes are only logged here, at error level.
        LogUtil.error("isVisibleToUser:$isVisibleToUser")
    }

}
