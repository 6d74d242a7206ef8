/*
 * A send-SMS button with a 60-second countdown. A click disables the button, builds a new timer,
 * starts it and then calls the send callback. Each tick shows the remaining seconds, and when the
 * timer finishes, or when reset runs, the text, color and enabled state are restored. Detaching
 * the view calls reset, which also cancels a running timer.
 */
package com.dalrarix.login.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.login.LoginColorRes
import com.dalrarix.login.LoginStrings
import com.dalrarix.login.databinding.VerifyCodeBinding

class VerifyCode(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var binding: VerifyCodeBinding

    private var countDownTimer: CountDownTimer? = null
    private var onSendSms: (() -> Unit)? = null

    init {
        binding = VerifyCodeBinding.inflate(LayoutInflater.from(context), this)

        binding.btnSendSms.setThrottledClick {
            // Disabled at once so further clicks cannot start another timer while this one counts
            // down.
            binding.btnSendSms.isEnabled = false
            startCountdown()
        }
    }

    private fun notifySmsSent() {
        // The timer starts before the send callback runs, so the countdown begins whether or not
        // the send later succeeds.
        countDownTimer?.start()
        onSendSms?.invoke()
    }

    private fun startCountdown() {
        // Each start builds a new 60 000 ms timer that ticks every 1 000 ms and replaces the
        // previous reference.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            init {
                binding.btnSendSms.setTextColor(resources.getColor(LoginColorRes.countdownTextColor, null))
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 59 400 ms left is shown as 59.
                binding.btnSendSms.text =
                    context.getString(LoginStrings.countdownFormat, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                binding.btnSendSms.text = resources.getString(LoginStrings.sendSms)
                binding.btnSendSms.setTextColor(resources.getColor(LoginColorRes.sendTextColor, null))
                binding.btnSendSms.isEnabled = true
            }
        }
        notifySmsSent()
    }
    // 重置按钮状态
    fun reset() {
        binding.btnSendSms.text = resources.getString(LoginStrings.sendSms)
        binding.btnSendSms.setTextColor(resources.getColor(LoginColorRes.sendTextColor, null))
        binding.btnSendSms.isEnabled = true
        // cancel does not call onFinish, which is why the button state is restored by hand first.
        countDownTimer?.cancel()
    }

    // 清除资源
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    fun setOnSendSmsListener(cb: () -> Unit) {
        onSendSms = cb
    }
}
