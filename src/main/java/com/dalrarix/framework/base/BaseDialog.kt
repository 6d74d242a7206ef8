/*
 * A dialog that forwards show, cancel and dismiss events to lists of callbacks, plus a self-typed
 * Builder that gathers the content view, size, gravity, animation, cancel flags and per-view text,
 * visibility, background, image and click settings. Builder.create applies them all to a new
 * BaseDialog. Callback lists are handed over as the same list objects, so callbacks added to the
 * builder afterwards are also seen by that dialog. showAgain, hide, dismiss and getDialog act only
 * on the dialog from the most recent create; before create runs they do nothing or return null.
 */
package com.dalrarix.framework.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import log.LogUtil
import app.res.StyleRes

/**
 * A theme id of zero or below, including the builder's default of -1, falls back to
 * baseDialogTheme; a null context throws at construction.
 */
class BaseDialog @JvmOverloads constructor(
    context: Context?,
    themeResId: Int = StyleRes.baseDialogTheme
) : AppCompatDialog(
    context!!, if (themeResId <= 0) StyleRes.baseDialogTheme else themeResId
),
    DialogInterface.OnShowListener,
    DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
    DialogInterface.OnKeyListener {

    companion object {
        /**
         * One main-thread handler shared by all dialogs; each dialog uses itself as the message
         * token so that onDismiss can clear only its own pending work.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /** 显示监听 */
    private var showCallbacks: MutableList<OnShowCallback>? = null

    /** 取消监听 */
    private var cancelCallbacks: MutableList<OnCancelCallback>? = null

    /** 销毁监听 */
    private var dismissCallbacks: MutableList<OnDismissCallback>? = null

    /** 按键监听 */
    private var keyListener: DialogInterface.OnKeyListener? = null

    /**
     * 设置取消监听
     */
    private fun setOnCancelCallbacks(listener: MutableList<OnCancelCallback>) {
        // The dialog registers itself as the one platform listener and then forwards each event to
        // the list; the same pattern is used for show and dismiss.
        super.setOnCancelListener(this)
        cancelCallbacks = listener
    }

    /**
     * 设置显示监听
     */
    private fun setOnShowCallbacks(listener: MutableList<OnShowCallback>) {
        super.setOnShowListener(this)
        showCallbacks = listener
    }

    /**
     * 设置销毁监听
     */
    private fun setOnDismissCallbacks(listener: MutableList<OnDismissCallback>) {
        super.setOnDismissListener(this)
        dismissCallbacks = listener
    }

    /**
     * [DialogInterface.OnCancelListener]
     */
    override fun onCancel(dialog: DialogInterface) {
        try {
            // Iterating over an array copy lets a callback add or remove list entries without
            // disturbing the loop; an exception from one callback stops the remaining ones and is
            // logged.
            cancelCallbacks?.toTypedArray()?.forEach { it.onCancel(this) }
        } catch (e: Exception) {
            LogUtil.error(e)
        }
    }

    /**
     * [DialogInterface.OnDismissListener]
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            // Pending handler work posted for this dialog is dropped before the dismiss callbacks
            // run.
            mainHandler.removeCallbacksAndMessages(this)
            dismissCallbacks?.toTypedArray()?.forEach { it.onDismiss(this) }
        } catch (e: Exception) {
            LogUtil.error(e)
        }
    }

    /**
     * [DialogInterface.OnKeyListener]
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false when there is no listener leaves the key to the default dialog handling.
        return keyListener?.onKey(dialog, keyCode, event) ?: false
    }

    /**
     * [DialogInterface.OnShowListener]
     */
    override fun onShow(dialog: DialogInterface) {
        try {
            showCallbacks?.toTypedArray()?.forEach { it.onShow(this) }
        } catch (e: Exception) {
            LogUtil.error(e)
        }
    }

    /**
     * Window animation styles, keyed by where the dialog appears; setGravity and create pick from
     * them.
     */
    object ThemeStyles {
        private val styleBase = StyleRes.dialogAnimDefault  // 默认

        private val styleCenter = StyleRes.dialogAnimCenter  // 居中
        private val styleTop = StyleRes.dialogAnimTop   // 靠上
        private val styleBottom = StyleRes.dialogAnimBottom  // 靠下
        private val styleLeft = StyleRes.dialogAnimLeft
        private val styleRight = StyleRes.dialogAnimRight

        val bottomStyle: Int
            get() = styleBottom

        val defaultStyle: Int
            get() = styleBase

        val centerStyle: Int
            get() = styleCenter

        val leftStyle: Int
            get() = styleLeft

        val rightStyle: Int
            get() = styleRight
        val topStyle: Int
            get() = styleTop
    }

    /**
     * B is the concrete builder type, so chained setters keep returning the subclass; every `this
     * as B` relies on subclasses declaring B as themselves.
     */
    open class Builder<B : Builder<B>>(val context: Context) {

        /**
         * 参数相关
         */
        private var dialog: BaseDialog? = null

        /** 内容布局 */
        private var contentView: View? = null

        /** Dialog 主题 */
        private var themeResId = -1

        /** 对话框显示动画 */
        private var windowAnimations = -1

        /** 显示位置 */
        private var gravity: Int = Gravity.CENTER

        /** 显示监听 */
        private var showCallbacks: MutableList<OnShowCallback>? = null

        /** 取消监听 */
        private var cancelCallbacks: MutableList<OnCancelCallback>? = null

        /** 销毁监听 */
        private var dismissCallbacks: MutableList<OnDismissCallback>? = null

        /** 按键监听 */
        private var keyListener: DialogInterface.OnKeyListener? = null

        /** 外层宽度 */
        private var width: Int = WindowManager.LayoutParams.WRAP_CONTENT

        /** 外层高度 */
        private var height: Int = WindowManager.LayoutParams.WRAP_CONTENT

        /** 垂直间距 */
        private var verticalMargin: Int = 0

        /** 水平间距 */
        private var horizontalMargin: Int = 0

        /** 与屏幕顶部的最小距离 */
        private var topMargin: Int = 0

        /** 是否能够被取消 */
        private var cancelable: Boolean = true

        /** 点击外部是否能取消 */
        private var canceledOnTouchOutside: Boolean = true

        /** View 文本填充 */
        private val textViews = SparseArray<CharSequence>()

        /** View 可见参数 */
        private val visibilities = SparseIntArray()

        /** 背景替换 */
        private val backgrounds = SparseArray<Drawable>()

        /** 图片替换 */
        private val images = SparseArray<Drawable>()

        /** 点击监听 */
        private val clickListeners = SparseArray<OnViewClickCallback>()

        /**
         * 销毁监听
         */
        fun addDismissCallback(listener: OnDismissCallback): B {
            // The list is created on the first add and is the same object later passed to the
            // dialog.
            if (dismissCallbacks == null) {
                dismissCallbacks = ArrayList()
            }
            dismissCallbacks!!.add(listener)
            return this as B
        }

        /**
         * 是否能够被取消
         */
        fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            return this as B
        }

        /**
         * 触摸外层是否能够被关闭
         */
        fun setCanceledOnTouchOutside(cancel: Boolean): B {
            this.canceledOnTouchOutside = cancel
            return this as B
        }

        /**
         * 按键监听
         */
        fun setOnKeyListener(listener: DialogInterface.OnKeyListener): B {
            this.keyListener = listener
            return this as B
        }

        /**
         * 设置内容布局
         */
        fun setContentView(view: View): B {
            this.contentView = view
            return this as B
        }

        /**
         * 设置与屏幕顶部的最小距离（像素）：对话框不会高过屏幕高度减去它
         */
        fun setTopMargin(margin: Int): B {
            this.topMargin = margin
            return this as B
        }

        /** The height, or the screen height less topMargin when the dialog (or its content) would be taller. */
        private fun cappedHeight(): Int {
            val metrics = context.resources.displayMetrics
            val maxHeight = metrics.heightPixels - topMargin
            // Example with heightPixels 2000 and topMargin 200: maxHeight is 1800, so MATCH_PARENT
            // or 1900 becomes 1800, while 1500 is kept. WRAP_CONTENT (-2) and MATCH_PARENT (-1)
            // are negative and never exceed the cap by comparison.
            if (height == WindowManager.LayoutParams.MATCH_PARENT || height > maxHeight) return maxHeight
            val view = contentView
            if (height == WindowManager.LayoutParams.WRAP_CONTENT && view != null) {
                // Measures the content no wider than the screen and with unlimited height; a
                // measured 2100 is capped to 1800, while a measured 600 leaves WRAP_CONTENT in
                // place.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                if (view.measuredHeight > maxHeight) return maxHeight
            }
            return height
        }

        /**
         * 设置宽度
         */
        fun setWidth(width: Int): B {
            this.width = width
            return this as B
        }

        /**
         * 设置高度
         */
        fun setHeight(height: Int): B {
            this.height = height
            return this as B
        }

        /**
         * 设置对话框显示动画
         */
        fun setWindowAnimations(resId: Int): B {
            this.windowAnimations = resId
            return this as B
        }

        /**
         * 设置对话框显示重心
         */
        fun setGravity(gravity: Int): B {
            // Converts START/END into LEFT/RIGHT for the current layout direction, so START
            // becomes RIGHT in right-to-left layouts.
            val gv = Gravity.getAbsoluteGravity(
                gravity,
                context.resources.configuration.layoutDirection
            )

            this.gravity = gv
            // 默认为空时，以重力方向作为弹出动画
            if (windowAnimations == -1) {
                // Only exact single gravities match. CENTER or combined values such as
                // TOP|CENTER_HORIZONTAL leave the animation at -1, and create then uses the
                // default. An animation set earlier through setWindowAnimations is kept.
                when (gv) {
                    Gravity.LEFT -> {
                        windowAnimations = ThemeStyles.leftStyle
                    }

                    Gravity.TOP -> {
                        windowAnimations = ThemeStyles.topStyle
                    }

                    Gravity.BOTTOM -> {
                        windowAnimations = ThemeStyles.bottomStyle
                    }

                    Gravity.RIGHT -> {
                        windowAnimations = ThemeStyles.rightStyle
                    }
                }
            }
            return this as B
        }

        open fun create(): BaseDialog {
            if (contentView == null) {
                throw IllegalArgumentException("Dialog layout cannot be empty")
            }
            // Only sizes still at WRAP_CONTENT take the content's own layout-param size, which may
            // be MATCH_PARENT or a pixel value.
            if (contentView?.layoutParams != null) {
                if (width == WindowManager.LayoutParams.WRAP_CONTENT) {
                    width = contentView?.layoutParams?.width ?: WindowManager.LayoutParams.WRAP_CONTENT
                }
                if (height == WindowManager.LayoutParams.WRAP_CONTENT) {
                    height = contentView?.layoutParams?.height ?: WindowManager.LayoutParams.WRAP_CONTENT
                }
            }

            // 创建对话框
            dialog = createDialog(context, themeResId)
            // 设置布局
            (contentView?.parent as? ViewGroup)?.removeView(contentView)
            // The view is detached from any previous parent first, because a view that already has
            // a parent cannot be added again; repeated create calls therefore move the same view
            // into each new dialog.
            dialog?.setContentView(contentView!!)
            // 设置点击外部是否能被取消
            dialog?.setCancelable(cancelable)
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // The dialog's listener registration happens only when at least one callback was
            // added.
            if (showCallbacks != null) {
                dialog?.setOnShowCallbacks(showCallbacks!!)
            }
            if (cancelCallbacks != null) {
                dialog?.setOnCancelCallbacks(cancelCallbacks!!)
            }
            if (dismissCallbacks != null) {
                dialog?.setOnDismissCallbacks(dismissCallbacks!!)
            }
            // 设置按键监听
            if (keyListener != null) {
                // The builder's key listener goes straight to the platform dialog.
                dialog?.setOnKeyListener(keyListener)
            }

            // Used when neither setWindowAnimations nor a matching gravity picked an animation.
            if (windowAnimations == -1) {
                windowAnimations = ThemeStyles.defaultStyle
            }

            dialog?.window?.attributes?.let { params ->
                // 设置动画
                params.width = width
                // The height cap applies only when a positive top margin was set.
                params.height = if (topMargin > 0) cappedHeight() else height
                params.gravity = gravity
                params.windowAnimations = windowAnimations
                params.horizontalMargin = horizontalMargin.toFloat()
                params.verticalMargin = verticalMargin.toFloat()
                // Writing the attributes back makes the window apply the new size, gravity and
                // animation.
                dialog?.window?.attributes = params
            }
            // 设置文本
            for (i in 0 until textViews.size()) {
                (contentView?.findViewById<View>(textViews.keyAt(i)) as? TextView)?.let {
                    // Ids that are not found, or that do not belong to a TextView, are skipped.
                    it.text = textViews.valueAt(i)
                }
            }

            // 设置显示或隐藏
            for (i in 0 until visibilities.size()) {
                contentView?.findViewById<View>(visibilities.keyAt(i))?.let {
                    it.visibility = visibilities.valueAt(i)
                }
            }

            // 设置背景
            for (i in 0 until backgrounds.size()) {
                contentView?.findViewById<View>(backgrounds.keyAt(i))?.let {
                    it.background = backgrounds.valueAt(i)
                }
            }

            // 设置图片
            for (i in 0 until images.size()) {
                (contentView?.findViewById<View>(images.keyAt(i)) as ImageView).let {
                    it.setImageDrawable(images.valueAt(i))
                }
            }

            // 设置点击
            for (i in 0 until clickListeners.size()) {
                // A view whose id is missing from the content is skipped.
                contentView?.findViewById<View>(clickListeners.keyAt(i))?.let {
                    // The listener is bound to the dialog from this create call, not to any
                    // dialog created later.
                    it.setOnClickListener(
                        ButtonClickListener(
                            dialog,
                            clickListeners.valueAt(i)
                        )
                    )
                }
            }
            // Non-null here, because it was just assigned above.
            return dialog!!
        }

        /**
         * 创建对话框
         */
        fun createDialog(context: Context, themeResId: Int): BaseDialog {
            return BaseDialog(context, themeResId)
        }

        /**
         * 显示
         */
        fun showAgain() {
            // Does nothing until create has run. Unlike createAndShow, it never creates a
            // dialog.
            dialog?.show()
        }

        /**
         * 隐藏
         */
        fun hide() {
            dialog?.hide()
        }

        /**
         * 关闭
         */
        fun dismiss() {
            // Acts only on the dialog from the most recent create.
            dialog?.dismiss()
        }

        /**
         * 创建并显示（同 createAndShow）
         */
        fun showDialog(): BaseDialog = createAndShow()

        open fun createAndShow(): BaseDialog {
            // A new dialog is built on every call; the previously created one is replaced in the
            // builder but not dismissed.
            val dialog = create()
            dialog.show()
            return dialog
        }

        fun getContext2(): Context {
            return context
        }

        fun getDialog(): BaseDialog? {
            return dialog
        }
        fun getColor(id: Int): Int {
           return context.getColor(id);
        }

        fun getString2(id: Int): String {
           return context.getString(id);
        }
        fun getText2(id: Int): CharSequence {
           return context.getText(id);
        }
        fun isCancelable(): Boolean {
            return cancelable
        }

        companion object
    }

    interface OnViewClickCallback {
        fun onClick(dialog: BaseDialog?, view: View)
    }

    interface OnShowCallback {

        fun onShow(dialog: BaseDialog)
    }

    interface OnCancelCallback {

        fun onCancel(dialog: BaseDialog)
    }

    interface OnDismissCallback {

        fun onDismiss(dialog: BaseDialog)
    }

    /**
     * Gives each click the dialog captured when the listener was bound.
     */
    private class ButtonClickListener(
        private val dialog: BaseDialog?,
        private val listener: OnViewClickCallback
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            listener.onClick(dialog, v)
        }
    }
}
