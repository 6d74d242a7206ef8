/*
 * Lays out a row of code boxes. Each box is a RelativeLayout container holding one numeric
 * EditText whose tag is its index. Typing a digit moves focus onward, text with several characters
 * is spread over the following boxes, and delete on an empty box clears and focuses the previous
 * one. Every change resets the container's empty or filled background and reports the joined
 * digits through afterTextChanged. getEditText maps a child index to its EditText for the watcher,
 * the delete handler, getContent and clearAll.
 */
package com.dalrarix.common.view

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.dalrarix.common.R
import com.dalrarix.framework.ext.setCursorDrawable
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.utils.AndroidUtils

/**
 * 验证码输入关键view
 */
class VerifyInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The defaults below apply when no attributes are given: four boxes and a spacing of 20 px,
     * which is used unconverted as a margin.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        var count = 4
        var itemWidth = LayoutParams.WRAP_CONTENT
        var itemHeight = LayoutParams.WRAP_CONTENT
        var textSize = -1f
        var bold = false
        var textColor = 0
        var hintColor = 0
        var spacing = 20
        var emptyBackground = 0
        var filledBackground = 0
        var hint: CharSequence = ""

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.VerifyInputView).apply {
                count = getInt(R.styleable.VerifyInputView_count, 4)
                // Count is capped at 8 with no lower bound, so 0 or a negative value builds no
                // boxes.
                if (count > 8) {
                    count = 8
                }
                itemWidth = getDimensionPixelSize(R.styleable.VerifyInputView_itemWidth, LayoutParams.WRAP_CONTENT)
                itemHeight = getDimensionPixelSize(R.styleable.VerifyInputView_itemHeight, LayoutParams.WRAP_CONTENT)
                textSize = getDimension(R.styleable.VerifyInputView_textSize, -1f)
                bold = getBoolean(R.styleable.VerifyInputView_bold, false)
                // Colours and backgrounds are kept as resource ids, and 0 means unset.
                textColor = getResourceId(R.styleable.VerifyInputView_textColor, 0)
                hintColor = getResourceId(R.styleable.VerifyInputView_hintColor, 0)
                spacing = getDimensionPixelSize(R.styleable.VerifyInputView_spacing, 20)
                emptyBackground = getResourceId(R.styleable.VerifyInputView_emptyBackground, 0)
                filledBackground = getResourceId(R.styleable.VerifyInputView_filledBackground, 0)
                // Only the hint's first character is kept, so each box shows at most one hint
                // character. A missing hint becomes empty.
                hint = getString(R.styleable.VerifyInputView_hint)?.firstOrNull()?.toString() ?: ""
                recycle()
            }
        }

        for (i in 0 until count) {
            val editText =
                AppCompatEditText(context)
                    .apply {
                        // Resource ids are positive, so testing > 0 separates a set attribute from
                        // the default 0.
                        if (textColor > 0) {
                            setTextColor(context.getColor(textColor))
                        }
                        if (hintColor > 0) {
                            setHintTextColor(context.getColor(hintColor))
                        }
                        // textSize stays -1 unless given. getDimension already returns pixels,
                        // hence COMPLEX_UNIT_PX.
                        if (textSize > 0) {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        }
                        if (hint.isNotEmpty()) {
                            setHint(hint)
                        }
                        // Each container is added at child index i, so the tag also indexes this
                        // view's children. The watcher and handleDelKey find neighbouring boxes
                        // through it.
                        tag = i
                        setPadding(0, 0, 0, 0)
                        // The EditText gets no background, so the container's empty or filled
                        // drawable is what shows.
                        setBackground(null)
                        gravity = Gravity.CENTER
                        inputType = InputType.TYPE_CLASS_NUMBER
                        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        setCursorDrawable(
                            AndroidUtils.getDrawable2(R.drawable.cursor),
                        )
                        setOnKeyListener { v, keyCode, event -> handleDelKey(this, v, keyCode, event) }
                        addTextChangedListener(object : TextWatcher {
                            // Captured before each change so that afterTextChanged can tell typing
                            // after an existing digit from new or pasted text.
                            private var previousText: String = "" // 存储变化前的文本

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                previousText = s?.toString() ?: ""
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // 这里不需要实现
                            }

                            override fun afterTextChanged(s: Editable?) {
                                s ?: return
                                val text = s.toString()
                                (parent as View).setBackgroundResource(if (text.isEmpty()) emptyBackground else filledBackground)

                                if (text.isNotEmpty()) {
                                    val tag = tag as Int
                                    // With one character, focus is requested on the next
                                    // container. Past the last box getChildAt returns null and
                                    // focus stays put.
                                    if (text.length == 1) {
                                        val v = getChildAt(tag + 1)
                                        v?.requestFocus()
                                    } else {
                                        // The old digit must be non-empty and start the new text.
                                        // Example: "3" then typing 7 gives "37", which counts as
                                        // appended, and delete(0, 1) keeps "7". Pasting "1234"
                                        // into an empty box does not count as appended, and
                                        // delete(1, 4) keeps "1". Either delete re-runs this
                                        // watcher with one character, which moves focus on.
                                        val appended = previousText.isNotEmpty() && s.indexOf(previousText, 0, false) == 0
                                        if (appended) {
                                            s.delete(0, s.length - 1)
                                        } else {
                                            s.delete(1, s.length)
                                        }

                                        // 自动将分布的内容填至后续输入框
                                        for (j in 1 until (if (appended) 1 else text.length)) {
                                            // Characters beyond the last box are dropped.
                                            if (tag + j >= childCount) break
                                            getEditText(tag + j)?.apply {
                                                requestFocus()
                                                // Only empty boxes are filled; an occupied box keeps
                                                // its digit but still takes focus. Filling a box
                                                // fires that box's own watcher too.
                                                if (this.text.isEmpty()) {
                                                    this.text.replace(
                                                        0,
                                                        this.text.length,
                                                        text[j].toString()
                                                    )
                                                }
                                                setSelection(1)
                                            }
                                        }
                                    }
                                }
                                // This runs on every change, including clears. Empty boxes add
                                // nothing to the reported string.
                                afterTextChanged?.invoke(getContent())
                            }
                        })
                    }
            // The container's background is the one switched between empty and filled. Clicking it
            // focuses its child 0, the EditText.
            val frameLayout = RelativeLayout(context)
            frameLayout.setBackgroundResource(emptyBackground)
            frameLayout.setThrottledClick{
                (frameLayout.getChildAt(0) as? EditText)?.requestFocusDelayed()
            }
            // Weight 1 shares the row width. Each box after the first gets spacing as its start
            // margin.
            val frameLayoutParams = LayoutParams(itemWidth, itemHeight).apply {
                if (i > 0) marginStart = spacing
                weight = 1f
            }
            addView(frameLayout, frameLayoutParams)
            // The EditText spans the container's width and is centred vertically within it.
            val editTextParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            frameLayout.addView(editText, editTextParams)
        }
    }

    /**
     * Only DEL on ACTION_DOWN is consumed. Returning true skips the default deletion, so this
     * clears the text itself. On an empty first box preIndex is -1, getEditText returns null, and
     * nothing changes. Other keys return false.
     */
    private fun handleDelKey(
        editText: AppCompatEditText,
        v: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // 监听删除键事件
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if ((v as EditText).text.isEmpty()) {
                // 如果EditText为空，移动焦点到前一个EditText并清空
                val curIndex = editText.tag as Int
                val preIndex = curIndex - 1
                val preEditText = getEditText(preIndex)
                preEditText?.apply {
                    text.clear()
                    requestFocus()
                }
            } else {
                // 如果EditText不为空，清空当前EditText
                v.text.clear()
            }
            return true
        }
        return false
    }

    /**
     * Returns null for an index outside the children or a child that is not a ViewGroup. Otherwise
     * it returns the container's child 0 if that is an EditText.
     */
    fun getEditText(index: Int): EditText? {
        // 检查索引是否在合法范围内
        if (index in 0..<childCount) {
            // 获取可变数量子View的容器视图
            val containerView = getChildAt(index)
            if (containerView is ViewGroup) {
                // 从容器中获取EditText视图
                return containerView.getChildAt(0) as? EditText
            }
        }
        return null
    }

    /**
     * Boxes are joined in order without placeholders, so "1", "" and "3" give "13".
     */
    fun getContent(): String {
        val builder = StringBuilder()
        for (i in 0 until childCount) {
            builder.append(getEditText(i)?.text?.toString().orEmpty())
        }
        return builder.toString()
    }

    /**
     * Clearing a non-empty box runs its watcher, which restores the empty background and reports
     * the shorter content.
     */
    fun clearAll() {
        for (i in 0 until childCount) {
            getEditText(i)?.text?.clear()
        }
    }

    /**
     * Copies each container's layout-param width into its height, not the measured width.
     * itemWidth 48 px gives height 48 px, and WRAP_CONTENT (-2) stays WRAP_CONTENT. The cast
     * relies on the LinearLayout params set in init.
     */
    fun makeSquare() {
        // 设置每个输入框容器的宽高一致
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams: LayoutParams = child.layoutParams as LayoutParams
            layoutParams.height = layoutParams.width
            child.layoutParams = layoutParams
        }
    }

    /**
     * Receives the full joined content after any box changes.
     */
    var afterTextChanged: ((String) -> Unit)? = null
}
