/*
 * Shows a short message as a centered overlay window and removes it after a given delay. show()
 * fills the single reused binding, adds its root to the WindowManager and starts a main-thread
 * coroutine that later calls dismiss(). dismiss() cancels that coroutine and removes the view. The
 * isShowing flag makes a new show() remove a toast still on screen first, so only one view is
 * attached at a time.
 */
package com.dalrarix.main.ui.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.dalrarix.framework.databinding.WidgetTipsToastBinding
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.ResourceHelper
import com.dalrarix.main.MiscIds
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import res.StringIds
import com.alibaba.android.arouter.launcher.ARouter

class ToastWindow {
    private val context: Context = AppGlobals.appContext

    private val windowManager: WindowManager = context.getSystemService(WindowManager::class.java)

    /**
     * Inflated once and reused for every show, so the same root is added and removed each time.
     */
    private val binding: WidgetTipsToastBinding = WidgetTipsToastBinding.inflate(LayoutInflater.from(context))

    private val layoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置为居中显示
        gravity = Gravity.CENTER
        // 悬浮窗类型
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward, overlays must use TYPE_APPLICATION_OVERLAY; older releases
            // fall back to TYPE_PHONE.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // 半透明背景
        format = PixelFormat.TRANSLUCENT
        // 设置淡入淡出动画
        windowAnimations = android.R.style.Animation_Toast

        // Touches outside the toast pass to the windows behind it, and the toast never takes key
        // focus.
        flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }

    /**
     * The main dispatcher keeps view removal on the UI thread, and SupervisorJob keeps one failed
     * child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var dismissJob: Job? = null

    private var isShowing = false

    fun show(text: String, delayTime: Long) {
        // Removes the toast already on screen before reusing the same root view, since that view
        // can only be attached once.
        if (isShowing) {
            dismiss()
        }

        // Only this string resource combined with a delay of exactly 5000 ms gets a clickable
        // link; any other text or delay is shown plain.
        if (text == AndroidUtils.getString(StringIds.stringLowerK3) && delayTime == 5000L) {
            val fullText = AndroidUtils.getString(StringIds.stringLowerK3)
            val clickableText = "登录" // 需要可点击的部分

            val spannable = SpannableString(fullText)
            // The underline and click span cover just the literal substring, found by its first
            // occurrence.
            val start = fullText.indexOf(clickableText)
            val end = start + clickableText.length

            // 添加下划线
            spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 添加可点击事件
            spannable.setSpan(object : ClickableSpan() {
                // Opens the login route and closes the toast right away instead of waiting for the
                // timer.
                override fun onClick(widget: View) {
                    // 跳转到登录页面
                    ARouter.getInstance().build("/login/activity/login").navigation()
                    dismiss()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // 设置文本颜色
                    ds.color = ResourceHelper.getColorById(MiscIds.miscLowerG)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置可点击的文本
            binding.tipToastTxt.text = spannable
            // Without LinkMovementMethod, the TextView would not forward touches to the
            // ClickableSpan.
            binding.tipToastTxt.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // 显示普通文本
            binding.tipToastTxt.text = text
        }

        // 添加到WindowManager并显示
        windowManager.addView(binding.root, layoutParams)
        isShowing = true

        // Keeps the job so a later dismiss() or show() can cancel the pending auto-dismiss.
        dismissJob = scope.launch {
            delay(delayTime)

            // Skips dismissing if the job was cancelled while it was waiting.
            if (isActive) {
                dismiss()
            }
        }
    }

    fun dismiss() {
        // Cancelling first stops an old timer from removing a toast shown later.
        dismissJob?.cancel()

        windowManager.removeView(binding.root)

        isShowing = false

    }

}
