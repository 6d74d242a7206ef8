/*
 * Shows a centered loading dialog at 80% of the screen width, for example 864 pixels on a
 * 1080-pixel screen, with a message and a cancel button labelled by cancelText. Touches outside
 * the dialog do not close it. The cancel button first dismisses the dialog and then calls
 * cancelCallback when one was given.
 */
package com.dalrarix.common.dialog

import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.dalrarix.common.databinding.DialogCommonCancelLoadingBinding
import com.dalrarix.framework.base.BaseDialogFragment.DialogBuilder
import com.dalrarix.framework.ext.setThrottledClick
import app.lifecycle.ScreenUtils

class CancelLoadingDialog(activity: FragmentActivity,private val content: String,private val cancelText: String = "取消",private val cancelCallback: (() -> Unit)? = null):DialogBuilder<CancelLoadingDialog>(activity){
    private val binding = DialogCommonCancelLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setWindowAnimations(android.R.style.Animation_Toast)
        setCanceledOnTouchOutside(false)

        //设置内容
        binding.tvContent.text = content
        binding.tvCancel.text = cancelText

        binding.tvCancel.setThrottledClick {
            dismiss()
            cancelCallback?.invoke()
        }
    }
}
