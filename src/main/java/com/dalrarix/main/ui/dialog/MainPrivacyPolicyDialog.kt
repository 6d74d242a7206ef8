/*
 * Privacy consent dialog that cannot be cancelled. It builds its body text from a string resource
 * and turns the first occurrence of each bracketed title into a bold, coloured link. Tapping a
 * link logs an event and opens a web page. The agree and disagree buttons report the choice
 * through onPolicyChoice and then close the dialog; back presses and outside touches are disabled,
 * so these buttons are the only way out.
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
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.LayoutProcyDialogBinding
import com.dalrarix.network.event.EventTracker
import app.res.ColorRes
import app.lifecycle.ScreenUtils

/**
 * 隐私政策弹框
 */
class MainPrivacyPolicyDialog(
    activity: FragmentActivity,
    private var onPolicyChoice: ((Boolean) -> Unit)?
) : BaseDialogFragment.DialogBuilder<MainPrivacyPolicyDialog>(activity) {

    private val binding = LayoutProcyDialogBinding.inflate(LayoutInflater.from(context))

    private val privacyPolicyTitle = "《隐私政策》"
    private val userAgreementTitle = "《用户协议》"
    /**
     * These properties must stay above the init block: init calls setupViews, which reads this
     * list, and a Kotlin init placed earlier would run before these initializers.
     */
    private val linkTexts = listOf(privacyPolicyTitle, userAgreementTitle)

    init {
        setupViews()
    }

    /** 构建带 span 的文案 */
    private fun buildLinkedText(): SpannableString =
        SpannableString(getString2(StyleIds.styleUId)).apply {
            // Only the first match of each title becomes a link; a title missing from the string
            // (indexOf returns -1) is skipped without error.
            linkTexts.forEach { title ->
                val start = indexOf(title)
                if (start >= 0) {
                    // The spans cover the title including its brackets: a 6-character title found
                    // at index 10 gets spans from 10 up to 16.
                    applyLinkSpan(this, start, start + title.length) {
                        // Each action is built for one title and branches on it, so each link logs
                        // its own clickItem and opens its own page.
                        when (title) {
                            privacyPolicyTitle -> {
                                EventTracker.track("policyClick", mapOf("clickItem" to "privacyPolicy")) //隐私政策
                                MainServiceProvider.toWebView(activity, "${UrlConfig.host("app.example")}/private-policy?noheader=1", "隐私政策")
                            }

                            userAgreementTitle -> {
                                EventTracker.track("policyClick", mapOf("clickItem" to "userAgreement")) //用户协议
                                MainServiceProvider.toWebView(activity, "${UrlConfig.host("app.example")}/user-policy?noheader=1", "用户协议")
                            }
                        }
                    }
                }
            }
        }

    private fun setupViews() {
        binding.apply {
            setContentView(root)
            // The width is 80% of the screen width, truncated: a 1080-pixel screen gives 864.
            setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            setGravity(Gravity.CENTER)
            // Both are disabled together, so the dialog only closes through the agree or disagree
            // button.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            EventTracker.track("policyPageIn") //隐私政策进入

            binding.tvContent.apply {
                text = buildLinkedText()
                // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            tvDisagree.setThrottledClick {
                EventTracker.track("policyClick", mapOf("clickItem" to "disagree")) //隐私政策不同意
                // Here the callback runs before dismiss; a tapped link leaves the dialog open.
                onPolicyChoice?.invoke(false)
                dismiss()
            }
            tvAgree.setThrottledClick {
                EventTracker.track("policyClick", mapOf("clickItem" to "agree")) //隐私政策同意
                onPolicyChoice?.invoke(true)
                dismiss()
            }
        }
    }

    private fun applyLinkSpan(span: SpannableString, start: Int, end: Int, action: () -> Unit) {
        span.setSpan(PolicyClickableSpan(action), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /** 链接文字：点击执行 action，使用链接颜色且不加下划线 */
    private inner class PolicyClickableSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = action()

        /**
         * Keeps the default link paint from super, then changes the colour and removes the
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = getColor(ColorRes.colorLowerD)
            ds.isUnderlineText = false
        }
    }
}
