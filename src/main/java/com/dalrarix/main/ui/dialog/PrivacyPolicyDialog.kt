/*
 * Shows a consent dialog that cannot be cancelled and whose body text holds two bold, tappable
 * link titles, each opening its own policy page in a web view. initViews sizes the window, logs a
 * page view, installs the text from buildSpannableText and wires the two buttons. Each button logs
 * the choice, reports it through resultCallback and dismisses the dialog. buildSpannableText finds
 * each title in the localized body and uses applyLinkSpan to make that range clickable and bold.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseDialog.ThemeStyles
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setDoubleClick
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.LayoutProcyDialogLearnBinding
import com.dalrarix.network.event.EventTracker
import app.res.ColorRes
import app.lifecycle.ScreenUtils

/**
 * resultCallback is a public var, so it can be swapped after construction. It receives true on
 * agree and false on disagree.
 */
class PrivacyPolicyDialog(activity: FragmentActivity,var resultCallback: ((atAgree: Boolean) -> Unit)?):BaseDialogFragment.DialogBuilder<PrivacyPolicyDialog>(
    activity
) {

    private val binding = LayoutProcyDialogLearnBinding.inflate(LayoutInflater.from(getContext2()))

    private val privacyPolicyText = "《隐私政策》"
    private val userAgreementText = "《用户协议》"
    /**
     * Holds the same strings as the two fields above. The click action compares each entry with
     * those fields to choose which page to open.
     */
    private val linkTexts = listOf("《隐私政策》", "《用户协议》")

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        
        // 设置弹窗尺寸和动画
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(ThemeStyles.bottomStyle)
        setGravity(Gravity.CENTER)
        // Neither touching outside nor pressing back dismisses the dialog, so the user has to
        // choose with one of the buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)


        EventTracker.track("policyPageIn")
        // 设置富文本内容
        binding.tvContent.text = buildSpannableText()
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not respond to
        // taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // 设置按钮点击事件
        binding.tvDisagree.setDoubleClick {
            EventTracker.track("policyClick",
                mapOf("clickItem" to "disagree"))
            resultCallback?.invoke(false)
            dismiss()
            

        }

        binding.tvAgree.setDoubleClick {

            EventTracker.track("policyClick",
                mapOf("clickItem" to "agree"))
            resultCallback?.invoke(true)
            dismiss()
        }



    }

    fun buildSpannableText(): SpannableString {
        val spannableText = SpannableString(getString2(StyleIds.privacyPolicyContent))

        linkTexts.forEach { linkText ->
            val startIndex = spannableText.indexOf(linkText)
            if (startIndex >= 0) {
                // For example, a six-character title found at index 10 covers the range from 10 up
                // to 16.
                val endIndex = startIndex + linkText.length
                spannableText.applyLinkSpan(
                    startIndex = startIndex,
                    endIndex = endIndex,
                    action = {
                        if (linkText == privacyPolicyText) {
                            EventTracker.track("policyClick",
                                mapOf("clickItem" to "privacyPolicy"))
                            MainServiceProvider.toWebView(activity,
                                "${UrlConfig.host("portal.example")}/study-private-policy?noheader=1","隐私政策")
                        }else if (linkText == userAgreementText) {
                            EventTracker.track("policyClick",
                                mapOf("clickItem" to "userAgreement"))
                            MainServiceProvider.toWebView(activity,
                                "${UrlConfig.host("portal.example")}/study-user-policy?noheader=1","用户协议")

                        }
                    }
                )
            }
        }

        return spannableText
    }

    fun SpannableString.applyLinkSpan(
        startIndex: Int,
        endIndex: Int,
        action: () -> Unit
    ) {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            // After the superclass applies its link defaults, the accent color replaces the link
            // color and the underline is turned off.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(ColorRes.accent)
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // 添加加粗样式
        setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

}
