package com.dalrarix.login.register

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.resources.ColorResources
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.utils.ResourceHelper.getColorById
import config.UrlConfig

/**
 * The links of the register screen's agreement line: each opens its policy page in the web view, drawn as the login
 * screen draws its agreement links (link colour, no underline).
 */
abstract class AgreementClickableSpan(
    private val context: Context,
    private val path: String,
    private val title: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        (widget as TextView).highlightColor = getColorById(ColorResources.linkHighlight)
        MainServiceProvider.toWebView(context, "${UrlConfig.host("app.example")}/$path?noheader=1", title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = getColorById(ColorResources.linkText)
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}

class PrivacyClickableSpan(context: Context) : AgreementClickableSpan(context, "study-private-policy", "隐私政策")

class UserAgreementClickableSpan(context: Context) : AgreementClickableSpan(context, "study-user-policy", "用户协议")
