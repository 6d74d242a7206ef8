/*
 * A DialogFragment base with the same visibility reporting as BaseFragment: onResume and onStop
 * report onFragmentVisible when userVisibleHint is set, and setUserVisibleHint reports once the
 * view exists. It creates no view of its own, and onViewCreated runs only initView and then
 * onViewReady.
 */
package com.dalrarix.framework.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.res.StringRes
import com.dalrarix.framework.utils.LoadingUtils
import log.LogUtil
import toast.ToastUtils

/**
 * fragment配置基类
 *
 * 方法扩展
 *
 */
abstract class BaseVisibleFragment : DialogFragment()  {
    var className = this.javaClass.simpleName
    /**
     * requireContext runs on first use of the loading helper, so the fragment must be attached by
     * then.
     */
    private val loadingUtilsLazy = lazy { LoadingUtils(requireContext()) }

    private fun getLoadingUtils() = loadingUtilsLazy.value

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun onViewReady() {}

    private var isViewReady = false
    private var resumeCount = 0L

    open fun onFragmentVisible(isVisibleToUser: Boolean) {
        LogUtil.warn("onFragmentVisible-${className}-isVisibleToUser:${isVisibleToUser}")
    }

    fun showLoading() {
        showLoading(getString(StringRes.loading))
    }

    fun showLoading(
        tips: String?,
        outSideTouch: Boolean = false
    ) {
        getLoadingUtils().show(tips, outSideTouch)
    }

    fun dismissLoading() {
        getLoadingUtils().dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private var isFirstFrame = true

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (userVisibleHint) {
            onFragmentVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            // A stop reports false only when the hint is set, matching the true sent from
            // onResume.
            onFragmentVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        initView(view, savedInstanceState)
        onViewReady()
    }

    //Toast
    fun toast(msg: String) {
        ToastUtils.show(msg)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // As in BaseFragment, hint changes before view creation are dropped, and the flag is never
        // reset afterwards.
        if (isViewReady) {
            onFragmentVisible(isVisibleToUser)
        }
    }
}
