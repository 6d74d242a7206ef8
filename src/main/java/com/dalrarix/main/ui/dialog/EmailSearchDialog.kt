/*
 * Shows one EmailItem in a bottom sheet with a subject line, an addressee line, a time line and a
 * Markdown body in a web view. In the subject and addressee lines the value is coloured. The
 * constructor sets size and animation, then calls bindContent once, which fills every view from
 * the email passed in. The body text colour depends on dark mode as read at bind time, so it is
 * set once and not again while the sheet stays open.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogSearchEmailBinding
import com.dalrarix.main.utils.MarkdownCss
import com.dalrarix.network.bean.EmailItem
import app.res.StringRes
import app.lifecycle.ScreenUtils

class EmailSearchDialog(
    activity: FragmentActivity,
    private val email: EmailItem,
) : BaseDialogFragment.DialogBuilder<EmailSearchDialog>(activity) {

    private val binding: DialogSearchEmailBinding =
        DialogSearchEmailBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(-1)
        setHeight((ScreenUtils.getScreenHeight() * 0.65f).toInt())
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        bindContent()
    }

    fun bindContent() = binding.apply {
        ivClose.setThrottledClick { dismiss() }
        // The value is highlighted after its four-character label
        tvName.text = SpannedString(SpannableStringBuilder().apply {
            // setSpan needs its end inside the built text, so the formatted label must place the
            // subject starting at index 4. For a subject of "Hi" the span covers indices 4 to 6.
            append(getFormattedString(StringRes.emailSubjectLabel, email.subject))
            setSpan(
                ForegroundColorSpan(AndroidUtils.getColor2(MiscIds.emailHighlight)),
                4,
                4 + email.subject.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        tvAddressee.text = SpannedString(SpannableStringBuilder().apply {
            // The address uses the same rule: the span runs from 4 to 4 plus the address length,
            // so it lines up only if the format puts the address right after four characters.
            append(getFormattedString(StringRes.emailAddresseeLabel, email.address))
            setSpan(
                ForegroundColorSpan(AndroidUtils.getColor2(MiscIds.emailHighlight)),
                4,
                4 + email.address.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
        tvTime.text = getFormattedString(StringRes.emailTimeLabel, email.time)
        wvContent.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // The style sheet is added before loadMarkdown, so the body renders at font size 14 in
            // the colour picked for the current mode.
            addStyleSheet(
                MarkdownCss(
                    fontSize = 14,
                    textColor = if (ScreenUtils.isDarkMode()) {
                        "#98A2B3"
                    } else {
                        "#667085"
                    }
                )
            )
            loadMarkdown(email.content)
        }
    }
}
