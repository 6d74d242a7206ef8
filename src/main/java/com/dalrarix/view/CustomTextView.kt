package com.dalrarix.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.R

/**
 * A title that ends with a tappable icon: by default the plus icon that adds the item to a topic,
 * or another drawable (e.g. "added"), or a spinner while that request runs. The icon is an image
 * span after the text; tapping it calls the icon listener, and the view's own click listener does
 * not get that tap.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Marks the icon part appended to the text, so it can be taken off again. */
    private class IconMark

    private var iconShown = false
    private var iconWidth = 0
    private var iconHeight = 0
    private var iconDrawable: Drawable? = null
    private var spinner: CircularProgressDrawable? = null
    private var spinnerCallback: Drawable.Callback? = null
    private var onIconClick: ((View) -> Unit)? = null

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Called by the super constructor too, before the fields above are set: no icon then.
        super.setText(if (iconShown) withIcon(plainText(text)) else plainText(text), type)
    }

    /** The text without the appended icon. */
    private fun plainText(text: CharSequence?): CharSequence? {
        if (text !is Spanned) return text
        val marks = text.getSpans(0, text.length, IconMark::class.java)
        if (marks.isEmpty()) return text
        val start = marks.minOf { text.getSpanStart(it) }
        return text.subSequence(0, start)
    }

    private fun withIcon(text: CharSequence?): CharSequence {
        val drawable = (spinner ?: iconDrawable ?: ContextCompat.getDrawable(context, R.drawable.icon_topic_add))
            ?: return text ?: ""
        drawable.setBounds(0, 0, iconWidth, iconHeight)
        val builder = SpannableStringBuilder(text ?: "")
        val start = builder.length
        builder.append(" \uFFFC")
        val end = builder.length
        builder.setSpan(IconMark(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A running request shows the spinner; taps wait until it ends.
                if (spinner == null) onIconClick?.invoke(widget)
            }

            override fun updateDrawState(ds: TextPaint) {}
        }, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Shows ([show] true) or hides the end icon, [width] x [height] pixels; [drawable] null is the
     * plus icon. Stops a running spinner.
     */
    fun updateIcon(show: Boolean, width: Int = 24.dp(), height: Int = 24.dp(), drawable: Drawable? = null) {
        stopSpinner()
        iconShown = show
        iconWidth = width
        iconHeight = height
        iconDrawable = drawable
        text = plainText(text)
    }

    /** Replaces the icon with a turning spinner until the next [updateIcon]. */
    fun startSpinner() {
        stopSpinner()
        val size = maxOf(iconWidth, iconHeight, 16.dp())
        iconWidth = size
        iconHeight = size
        spinner = CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(Color.parseColor("#1570EF"))
            callback = object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) = invalidate()
                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                    postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
                }
                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                    removeCallbacks(what)
                }
            }.also { spinnerCallback = it }
            start()
        }
        iconShown = true
        text = plainText(text)
    }

    private fun stopSpinner() {
        spinner?.stop()
        spinner = null
    }

    fun setOnIconClickListener(listener: (View) -> Unit) {
        onIconClick = listener
    }

    /** A tap on the icon goes to the icon alone; the view's own click listener gets the other taps. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val text = text as? Spanned
        val layout = layout
        if (iconShown && text != null && layout != null) {
            val line = layout.getLineForVertical(event.y.toInt() - totalPaddingTop + scrollY)
            val x = event.x - totalPaddingLeft + scrollX
            val offset = layout.getOffsetForHorizontal(line, x)
            val icon = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
            if (icon != null && x <= layout.getLineRight(line)) {
                if (event.action == MotionEvent.ACTION_UP) icon.onClick(this)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** Lets the view take its content's height again after a fixed height was set on it. */
    fun resetHeightToWrap() {
        val params = layoutParams ?: return
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
    }

    override fun onDetachedFromWindow() {
        spinner?.stop()
        super.onDetachedFromWindow()
    }
}
