/*
 * Builds a bottom-anchored sheet for choosing a payment method, with a notice text below the
 * choices. The init block sets the window's size, gravity and animation, wires the three buttons
 * and then fills the notice. Each choice button dismisses the sheet first and then hands its code
 * to onClickType: tvAliPay sends 0 and tvWx sends 1. Cancel only dismisses. The notice holds a
 * validity range built from today's date, plus a tappable agreement link that opens a web page.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogTopicChoosePayBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * onClickType gets only the integer codes 0 or 1; it is never called when the sheet is cancelled.
 */
class TopicChoosePayDialog(
    activity: FragmentActivity,
    onClickType: (type:Int) -> Unit
) : BaseDialogFragment.DialogBuilder<TopicChoosePayDialog>(activity) {

    /**
     * The binding is inflated when the builder is constructed, so init can attach its root and
     * find all views.
     */
    private val binding = DialogTopicChoosePayBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        binding.tvAliPay.setThrottledClick {
            dismiss()
            onClickType(0)
        }
        binding.tvWx.setThrottledClick {
            dismiss()
            onClickType(1)
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
        setupAgreementText()
    }

    /**
     * Returns today and the same calendar day one year later, joined by 至 and formatted as
     * yyyy/MM/dd. Calendar.add pins a Feb 29 start to Feb 28 of the next year.
     */
    private fun getValidityPeriod(): String {
        // 定义一个Calendar实例来获取当前日期
        val calendar = Calendar.getInstance()

        // 获取当前日期
        val currentDate = calendar.time

        // 增加一年
        calendar.add(Calendar.YEAR, 1)
        // 获取增加一年后的日期
        val oneYearLaterDate = calendar.time

        // 定义日期的格式
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        // 格式化两个日期
        val formattedCurrentDate = sdf.format(currentDate)
        // Both dates go through the same pattern with a fixed locale, so the digits and separators
        // stay the same whatever the device language.
        val formattedOneYearLaterDate = sdf.format(oneYearLaterDate)

        // 输出结果
        return "$formattedCurrentDate${"至"}$formattedOneYearLaterDate"
    }

    /**
     * Builds the notice each time the dialog is constructed, so the range always starts on the day
     * the sheet is opened.
     */
    private fun setupAgreementText() {
        val dateStr = getValidityPeriod()
        val text = "本专题由岛主自行创建，加入前请确认风险，示例平台不提供相关保证。若发现违反法律法规的专题，请勿加入。\n有效期:${dateStr}\n支付即视为您已同意《用户协议》"
        val spannableString = SpannableString(text)

        // endIndex is computed even when the marker is missing (-1), but it is only used inside
        // the guard below.
        val startIndex = text.indexOf("《用户协议》")
        val endIndex = startIndex + ("《用户协议》").length

        // If the marker text is not found, no span is added and the notice is still shown as plain
        // text.
        if (startIndex != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the hosted user-policy page with noheader=1 in the shared web view,
                    // using the dialog's activity.
                    MainServiceProvider.toWebView(activity, "${UrlConfig.host("app.example")}/user-policy?noheader=1", "用户协议")
                }

                // Keeps the default link styling, then overrides the colour and removes the
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = AndroidUtils.getColor2(MiscIds.linkColor)
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvContent.text = spannableString
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
