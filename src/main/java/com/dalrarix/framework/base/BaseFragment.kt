/*
 * Gives fragments a fixed view setup: onCreateView delegates to createContentView, which by
 * default inflates getLayoutResId, and onViewCreated then calls initView, initData and onViewReady
 * in that order. onFragmentVisible is reported from onResume and onStop when userVisibleHint is
 * set, and from setUserVisibleHint once the view is ready.
 */
package com.dalrarix.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.res.StringRes
import com.dalrarix.framework.utils.LoadingUtils
import log.LogUtil
import page.PageConfig
import toast.ToastUtils

/**
 * fragment配置基类
 *
 * 方法扩展
 *
 */
abstract class BaseFragment : Fragment(), PageConfig {
    var className = this.javaClass.simpleName
    val loadingUtilsLazy = lazy { LoadingUtils(requireContext()) }

    private fun getLoadingUtils() = loadingUtilsLazy.value

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(getLayoutResId(), null)

    open fun onViewReady() {}

    open fun initData() {}

    var isViewReady = false
    var resumeCount = 0L
    /**
     * The count is raised before anything in onResume can ask this, so it is true during the first
     * resume (count 1) and before any resume (count 0).
     */
    fun isFirstResume() = resumeCount <= 1

    open fun onFragmentVisible(isVisibleToUser: Boolean) {
        LogUtil.warn("onFragmentVisible-${className}-isVisibleToUser:${isVisibleToUser}")
    }

    fun showLoading(outSideTouch: Boolean = true) {
        showLoading(getString(StringRes.loading), outSideTouch = outSideTouch)
    }

    fun showLoading(
        tips: String?,
        cancelable: Boolean = false,
        outSideTouch: Boolean = true
    ) {
        getLoadingUtils().show(tips, cancelable, outSideTouch)
    }

    /** The loading dialog with [tips] (an empty text shows just the spinner). */
    fun showLoadingDialog(tips: String?) = showLoading(tips)

    fun dismissLoading() {
        getLoadingUtils().dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    var isFirstFrame = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Nothing in this class sets it back to true, so it stays false after the first view
        // creation.
        isFirstFrame = false
        return createContentView(inflater, container)
    }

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
            onFragmentVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        initView(view, savedInstanceState)
        // initData runs after initView, so data loading can use the views set up there.
        initData()
        onViewReady()
    }

    //Toast
    fun toastRes(@androidx.annotation.StringRes resId: Int) {
        ToastUtils.show(resId)
    }

    //Toast
    fun toast(msg: String) {
        ToastUtils.show(msg)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hint changes that arrive before onViewCreated are not reported; the view-ready flag is
        // never cleared, so changes after onDestroyView are still reported.
        if (isViewReady) {
            onFragmentVisible(isVisibleToUser)
        }
    }
}
