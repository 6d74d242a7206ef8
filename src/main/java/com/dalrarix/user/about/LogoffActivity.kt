/*
 * Shows the account-cancellation page in a WebView and runs the logoff flow from a native
 * agreement checkbox and commit button. The commit button opens a confirmation dialog, and the
 * dialog calls the view model's apiLogoff. The apiLogoffSuccess LiveData then drives what happens
 * next. When it becomes true, the observer clears stored user info and switches the screen to a
 * result view. After that, the commit and back actions finish the screen instead of starting
 * another logoff. Callers start it through an ActivityResultLauncher so they can read the result
 * extra.
 */
package com.dalrarix.user.about

import config.UrlConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ScreenUtils
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.user.databinding.ActivityLogoffBinding
import com.dalrarix.user.dialog.LogoffDialog
import com.dalrarix.user.viewmodel.UserViewModel
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.launch

class LogoffActivity : BaseMvvmActivity<ActivityLogoffBinding, UserViewModel>() {
    companion object {
        fun start(context: Context, result: ActivityResultLauncher<Intent>) {
            Intent(context, LogoffActivity::class.java).let { result.launch(it) }
        }
    }

    /**
     * Read once when the activity is constructed, before a successful logoff clears user info, so
     * the result text can still show the name; it is an empty string when no user info exists.
     */
    private val userName: String = UserServiceProvider.getUserInfo()?.userName ?: ""

    private val webViewClient = object : WebViewClient() {
        // Always returns true, so every navigation is loaded by this same WebView rather than
        // handed off. A null or empty URL is ignored. For example, "a.dalrarix.cn/p?x=1" becomes
        // "a.dalrarix.cn/p?x=1&noheader=1".
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url.isNullOrEmpty()) {

            } else if (url.contains("dalrarix")) {
                // Links containing "dalrarix" get noheader=1 so the page drops its own header
                // beneath the title bar.
                mBinding.webView.loadUrl(if (url.contains("?")) "$url&noheader=1" else "$url?noheader=1")
            } else {
                mBinding.webView.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            super.onReceivedSslError(view, handler, error)
            // Any SSL error cancels the load instead of proceeding.
            handler?.cancel()
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The loading indicator is dismissed only once the page reports full progress.
            if (newProgress == 100) {
                dismissLoading()
            }
        }

        override fun onShowFileChooser(
            view: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            return super.onShowFileChooser(view, filePathCallback, fileChooserParams)
        }
    }

    /**
     * Keeps the commit button enabled exactly when the agreement checkbox is checked.
     */
    private fun toggleCommitButton(
        binding: ActivityLogoffBinding,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        buttonView.let {
            binding.btnCommit.isEnabled = isChecked
        }
    }

    override fun initView(savedInstanceState: Bundle?) = with(mBinding) {
        webView.setBackgroundColor(0) //透明
        // The page URL carries noheader=1 and an appTheme value of dark or light, chosen from the
        // current dark-mode setting, so the page matches the app.
        webView.loadUrl("${UrlConfig.host("dalrarix.cn")}/study-cancel-account?noheader=1&appTheme=${
            if(ScreenUtils.isDarkMode()) "dark" else "light"
        }")
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient

        cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleCommitButton(mBinding, buttonView, isChecked)
        }

        // After a successful logoff, leaving through the back icon first opens the main screen and
        // then finishes.
        titleBar.leftIconView.setThrottledClick {
            if (mViewModel.apiLogoffSuccess.value == true)
                MainServiceProvider.toMain(this@LogoffActivity)// 如果注销成功，返回首页
            finish()
        }
        // On success, the clearing of user info runs in a coroutine on the lifecycle scope. At the
        // same time, the policy area is hidden and the result area with the account name is shown.
        // The commit button's text is changed so the next tap takes the success branch below.
        mViewModel.apiLogoffSuccess.observe(this@LogoffActivity) {
            if (it) {
                lifecycleScope.launch {
                    UserServiceProvider.clearUserInfo()
                }
                clPolicy.hide()
                llResult.show()
                btnCommit.text = "退出"
                tvUserName.text = String.format("您的账号「%s」已注销", userName)
            }
        }

        // The same button has two roles. Before success it opens the confirmation dialog, whose
        // callback triggers apiLogoff. After success it returns an Intent with success=true and
        // finishes.
        btnCommit.setThrottledClick {
            if (mViewModel.apiLogoffSuccess.value == true){
                setResult(Activity.RESULT_CANCELED, Intent().apply {
                    putExtra("success", true)
                })
                finish()
            }
            else
                LogoffDialog(this@LogoffActivity) {
                mViewModel.apiLogoff()
            }.createAndShow()
        }
    }
}
