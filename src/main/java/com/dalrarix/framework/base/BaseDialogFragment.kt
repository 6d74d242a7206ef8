/*
 * Wraps a BaseDialog in a dialog fragment: DialogBuilder creates the dialog and a fragment, hands
 * the dialog over with setDialog, and shows it under the builder's class name; the fragment then
 * returns that dialog from onCreateDialog and getDialog. Lifecycle events are forwarded to the
 * optional listeners and callbacks set beforehand. Both show overloads first ask isDuplicateShow,
 * whose last tag and time live in the companion and are therefore shared by every instance, and
 * both only log a failed show.
 */
package com.dalrarix.framework.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalrarix.framework.utils.LoadingUtils
import log.LogUtil

class BaseDialogFragment : AppCompatDialogFragment() {

    private var dialog: BaseDialog? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var createCallback: (() -> Unit)? = null
    private var resumeCallback: (() -> Unit)? = null
    /**
     * The lazy helper calls requireContext on first use, so showLoading or dismissLoading must
     * come after the fragment is attached.
     */
    private val loadingUtilsLazy = lazy { LoadingUtils(requireContext()) }

    private fun getLoadingUtils() = loadingUtilsLazy.value

    fun setDialog(dialog: BaseDialog?) {
        this.dialog = dialog
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    fun setCreateCallback(callback: (() -> Unit)?) {
        createCallback = callback
    }

    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    fun setResumeCallback(callback: (() -> Unit)?) {
        resumeCallback = callback
    }

    override fun getDialog(): Dialog? {
        return this.dialog ?: super.getDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog handed in through setDialog is reused; a fresh BaseDialog is built and kept
        // only when none was set.
        return dialog ?: BaseDialog(activity).also {
            dialog = it
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
        // The held dialog also receives the dismiss, after the super call and the listener.
        this.dialog?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        resumeCallback?.invoke()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // This overload keys on the raw tag, so it never matches a key stored by the manager
        // overload, which prefixes the manager's hash.
        if (isDuplicateShow(tag)) return -1
        return try {
            super.show(transaction, tag)
        } catch (e: Exception) {
            LogUtil.error(e)
            -1
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The duplicate key is built from the manager and the caller's tag. Only the same tag shown
        // through one manager within 500 ms therefore counts as a duplicate.
        if (manager.isStateSaved() || isDuplicateShow("${manager.hashCode()}_$tag")) return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            LogUtil.error(e)
        }
    }

    fun showLoading(
        tips: String?,
        outSideTouch: Boolean = false,
        cancelable: Boolean = true
    ) {
        getLoadingUtils().show(tips, outSideTouch, cancelable)
    }

    fun dismissLoading() {
        getLoadingUtils().dismiss()
    }

    companion object {
        var lastTag: String? = null
        var lastShowTime: Long = 0
    }

    /**
     * 防止快速点击多次弹出
     */
    fun isDuplicateShow(tag: String?): Boolean {
        // The time is recorded even when the call counts as a duplicate, so rapid taps keep
        // extending the window: tag A at 1000 ms, again at 1300 ms gives 300 < 500 and is a
        // duplicate, and a third at 1700 ms is a duplicate too, 400 ms after the second.
        val result = (tag == lastTag && SystemClock.uptimeMillis() - lastShowTime < 500)
        lastTag = tag
        lastShowTime = SystemClock.uptimeMillis()
        return result
    }

    open class DialogBuilder<B : BaseDialog.Builder<B>>(activity: FragmentActivity) :
        BaseDialog.Builder<B>(activity) {
        var fragment: BaseDialogFragment? = null
            private set
        val activity = activity

        open fun createFragment(): BaseDialogFragment {
            return BaseDialogFragment()
        }

        fun getFragmentActivity(): FragmentActivity {
            return activity
        }

        fun getTagName(): String {
            return this.javaClass.name
        }

        /**
         * The dialog is created first, so it is returned even when building or showing the
         * fragment throws, which is only logged; when the activity is finishing nothing is shown,
         * but the dialog is still returned.
         */
        override fun createAndShow(): BaseDialog {
            val dialog = create()
            try {
                fragment = createFragment()
                fragment?.setDialog(dialog)
                activity?.run {
                    if (!isFinishing) {
                        fragment?.show(activity.supportFragmentManager, getTagName())
                    }
                }
                fragment?.setCancelable(isCancelable())
            } catch (e: Exception) {
                LogUtil.info("@BaseDialog，弹窗show失败${e}")
            }
            return dialog
        }

    }
}
