/*
 * Manages one LoadingDialog per instance, created lazily on the first show. show applies the
 * cancel settings and title, then displays the dialog, and dismiss hides it if it is showing.
 */
package com.dalrarix.framework.utils

import android.app.Activity
import android.content.Context
import dialog.LoadingDialog
import res.Styles

class LoadingUtils(private val mContext: Context){
        private var loadingDialog: LoadingDialog? = null

        // 显示加载对话框（updateOnly 为 true 时只更新标题，不弹出）
        fun show(msg: String?, updateOnly: Boolean = false, cancelable: Boolean = true) {
            // 首次创建dialog
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(mContext, Styles.loadingDialog)
            }
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(cancelable)
            loadingDialog?.let {
                // A dialog that is already showing is dismissed and shown again with the new
                // title. With updateOnly it is only retitled in place.
                if (it.isShowing && !updateOnly) {
                    it.dismiss()
                }
            }
            loadingDialog?.setTitle(msg as CharSequence?)
            if (updateOnly) return
            // No dialog is shown for an activity that is finishing, though its title was still
            // updated.
            if (mContext is Activity && mContext.isFinishing) return
            loadingDialog?.show()
        }
        // 隐藏对话框
        fun dismiss() {
            // 首先判断activity是否有效
            if (mContext is Activity && mContext.isDestroyed) {
                // Skipped once the activity is destroyed; a dialog still showing is left as is.
                return
            }
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

    }
