/*
 * A custom LinearLayout that builds an agreement sentence from XML attributes, underlines each
 * agreement title inside it with an AgreementSpan, and toggles a checkbox image. The checked state
 * lives in the button's tag as "0" or "1" and is reported through onCheckListener. All text and
 * span building happens once during construction; the setters only replace fields and do not
 * rebuild what is shown.
 */
package com.dalrarix.login.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.login.R
import com.dalrarix.login.databinding.AgreementLableBinding

class AgreementLabel @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var agreements: List<Agreement>
    private lateinit var agreementDes: String
    lateinit var binding: AgreementLableBinding
    private var onCheckListener: ((Boolean) -> Unit)? = null

    /**
     * With a null context nothing is read or inflated, so binding and the lateinit fields stay
     * unset until assigned.
     */
    init {
        if (context != null) {
            initAttrs(context, attrs)
        }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        //获取自定义属性条目集合
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AgreementLabel)
        val desResId =
            typedArray.getResourceId(R.styleable.AgreementLabel_agreementDes, 0)
        agreementDes = if (desResId != 0) {
            resources.getString(desResId)
        } else {
            ""
        }
        // This attribute names a typed array whose entries are string-array resource ids, each
        // read as [title, url].
        val agreementsResId =
            typedArray.getResourceId(R.styleable.AgreementLabel_agreements, 0) //需要解析
        val tempAgreements = ArrayList<Agreement>()
        if (agreementsResId != 0) {
            val agreements = resources.obtainTypedArray(agreementsResId)
            for (agreementIndex in 0 until agreements.length()) {
                val id = agreements.getResourceId(agreementIndex, 0)
                if (id != 0) {
                    // Each referenced string array needs at least two items; a shorter array
                    // throws when index 1 is read.
                    val agreement = resources.getStringArray(id)
                    // Every agreement read from XML gets the same fixed opaque color.
                    tempAgreements.add(
                        Agreement(
                            agreement[0],
                            agreement[1],
                            0xFF0090FF
                        )
                    )
                }
            }
            // The typed arrays are recycled after reading, since they come from a shared pool.
            agreements.recycle()
        }
        agreements = tempAgreements
        typedArray.recycle()

        binding = AgreementLableBinding.inflate(LayoutInflater.from(context), this)
        val spannableStringBuilder = SpannableStringBuilder(agreementDes)
        agreements.forEach { agreement ->
            val span = AgreementSpan(context, agreement)
            // indexOf finds only the first occurrence. If the title is absent, start is -1; for
            // "Terms" end becomes -1 + 5 = 4, and setSpan throws on the negative start.
            val start = agreementDes.indexOf(agreement.title)
            val end = agreementDes.indexOf(agreement.title) + agreement.title.length
            spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.text = spannableStringBuilder
        //链接事件支持
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.btnCheckBox.setThrottledClick {
            val btn = it as ImageButton
            // Any tag other than "0" counts as checked. For example, a first click on a "0" tag
            // sets "1", shows the checked icon and passes true to the listener.
            if (TextUtils.equals("0", btn.tag.toString())) {
                btn.tag = "1"
                btn.setImageResource(R.drawable.icon_checked)
            } else {
                btn.tag = "0"
                btn.setImageResource(R.drawable.icon_unchecked)
            }
            onCheckListener?.invoke(TextUtils.equals("1", btn.tag.toString()))
        }
    }

    /**
     * Only stores the value; the sentence and spans built in initAttrs are not rebuilt.
     */
    fun setAgreementDes(agreementDes: String) {
        this.agreementDes = agreementDes
    }

    /**
     * Replaces the list without touching the spans already applied to the text view.
     */
    fun setAgreements(agreements: List<Agreement>) {
        this.agreements = agreements
    }

    fun setOnCheckListener(listener: (Boolean) -> Unit) {
        onCheckListener = listener
    }
}
