/*
 * Gives every screen one fixed startup sequence in onCreate. First it styles the status and
 * navigation bars and, if asked, sets fullscreen; then it calls the subclass hooks initArguments,
 * setContentLayout, initListeners, initView and initData in that order. The base context is
 * wrapped by LocaleHelper in attachBaseContext, which runs before onCreate. onResume counts
 * resumes so subclasses can detect the first one, and back presses go to BackPressHelper before
 * the default handling. Loading and toast calls are forwarded to LoadingUtils and ToastUtils.
 */
package com.dalrarix.framework.base

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import back.BackPressHelper
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.framework.utils.LocaleHelper
import com.dalrarix.framework.utils.StatusBarHelper
import com.dalrarix.framework.utils.StatusBarUtil
import app.res.ColorRes
import app.res.StringRes
import app.lifecycle.ScreenUtils
import toast.ToastUtils

abstract class BaseActivity : AppCompatActivity() {

    private val loadingEnabled: Boolean
        get() = true

    /**
     * Built lazily, so a screen that never shows or dismisses loading never constructs a
     * LoadingUtils.
     */
    val loadingUtils by lazy { LoadingUtils(this) }
    /**
     * Before any resume the count is 0 and during the first onResume (after super) it is 1, so
     * both read true; from the second resume on (count 2) it reads false.
     */
    val isFirstResume: Boolean get() = resumeCount <= 1
    private var resumeCount = 0L

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initListeners() {}

    /** Reads the intent extras; runs before the content view and the other hooks. */
    open fun initArguments() {}

    open fun initData() {}

    /**
     * Simple name of the runtime subclass, not of BaseActivity; BaseMvvmActivity compares it
     * against a screen name.
     */
    val className = javaClass.simpleName

    abstract fun getLayoutResId(): Int

    open fun setContentLayout() {
        setContentView(getLayoutResId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bar styling runs after super.onCreate but before any content view is set.
        StatusBarHelper.makeStatusBarTransparent(this)
        StatusBarUtil.setNavBarLightMode(
            this,
            AndroidUtils.getColor2(ColorRes.navBarColor),
            false
        )
        // This flag controls the status bar mask here, not the loading dialog; the second argument
        // is true only on devices without a notch.
        if (isLoadingEnabled()) {
            StatusBarHelper.updateStatusBarMask(this, !ScreenUtils.hasNotch())
        }
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Set before the hooks so currentActivity() already returns this screen inside
        // initArguments and every later hook.
        hostActivity = this
        initArguments()
        // Order matters: arguments are read before layout, and the content (or binding) exists
        // before initListeners and initView look up views.
        setContentLayout()
        initListeners()
        initView(savedInstanceState)
        initData()
    }

    var hostActivity: FragmentActivity? = null
        private set

    /** This screen while it is alive: null before onCreate and once it is finishing or destroyed. */
    fun currentActivity(): FragmentActivity? = hostActivity?.takeUnless { it.isFinishing || it.isDestroyed }

    open fun isLoadingEnabled(): Boolean = loadingEnabled

    /** A screen that answers true hides the status bar. */
    open fun isFullScreen(): Boolean = false

    override fun onResume() {
        super.onResume()
        resumeCount++
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onBackPressed() {
        // BackPressHelper gets the first chance; default back handling runs only when it reports
        // the press was not consumed.
        if (!BackPressHelper.dispatchBack(this)) {
            super.onBackPressed()
        }
    }


    fun showLoading(needBottom: Boolean = true) {
        // Uses the shared default message and is never cancelable.
        showLoading(message = getString(StringRes.loadingMessage), false, needBottom)
    }


    fun showLoading(
        message: String,
        isCancelable: Boolean = false,
        needBottom: Boolean = true
    ) {
        loadingUtils.show(
            message,
            isCancelable,
            needBottom
        )
    }

    fun dismissLoading() {
        loadingUtils.dismiss()
    }

    fun showToast(message: String) {
        ToastUtils.show(message)
    }

    fun showToast(stringId: Int) {
        ToastUtils.show(stringId)
    }

    fun showLoading(stringId: Int) {
        showLoading(message = getString(stringId))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applyChineseLocale(newBase))
    }
}
