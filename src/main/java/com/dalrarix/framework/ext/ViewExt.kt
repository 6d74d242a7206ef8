/*
 * Adds View, TextView, EditText and ImageView extensions for visibility, fades, click handling,
 * keyboard and focus, cursor drawable and tint. The click throttles keep the last fire time in a
 * view tag, not in the listener. As a result, every throttled helper set on the same view shares
 * one timer, while setDoubleClick keeps its own tag. The keyboard helpers post their work to the
 * view, so it runs later on the main thread and checks the view's state only at that point.
 * Masking state lives in two weak maps keyed by TextView.
 */
package com.dalrarix.framework.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.SoundPlayer
import res.Ids
import res.Sounds
import java.util.WeakHashMap

/**
 * Java-style entry for the throttled click: onSingleClick(500, view) { ... } runs the block at most once per interval.
 */
object ViewExt {
    @JvmStatic
    fun onSingleClick(interval: Long, view: View, block: () -> Unit) {
        view.setOnClickListener(throttledClickListener(interval) { block() })
    }
}

// 遮罩状态集合（弱引用确保View回收时自动清理）
private val maskedStates = WeakHashMap<TextView, Boolean>()
/**
 * Holds the text to put back on unmask. setTextMasked writes it back and removes the entry, so a
 * saved text is restored at most once.
 */
private val savedTexts = WeakHashMap<TextView, CharSequence>()

fun TextView.mask(){
    setTextMasked(true)
}
fun TextView.restoreText() {
    setTextMasked(false)
}

/** 记录遮罩状态；false 时恢复已保存的原文 */
fun TextView.setTextMasked(isMasked: Boolean) {
    maskedStates[this] = isMasked

    if (!isMasked) {
        // 恢复原文
        savedTexts[this]?.let {
            // Text is restored only if an original was saved. Unmasking with no saved entry leaves
            // the current text as it is.
            text = it
            savedTexts.remove(this)
        }
    }
}

// 显示视图
fun View?.show(){
    this?.visibility = View.VISIBLE
}
fun View?.setVisible(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}
/** 隐藏视图（GONE） */
fun View?.hide(){
    this?.visibility = View.GONE
}
/** 根据条件隐藏视图（GONE） */
fun View?.hideIf(shouldHide: Boolean) {
    // False leaves visibility untouched; this never makes the view visible.
    if (shouldHide) this?.visibility = View.GONE
}
/** 设置视图不可见（INVISIBLE） */
fun View?.setInvisible(){
    this?.visibility = View.INVISIBLE
}
/** 根据条件设置视图可见（VISIBLE）或不可见（INVISIBLE） */
fun View?.setVisibleOrInvisible(isVisible: Boolean){
    this?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
/**
 * A null view counts as neither gone nor visible. Both isGone and isVisible return false, because
 * null never equals a visibility constant.
 */
fun View?.isGone(): Boolean {
    return this?.visibility == View.GONE
}

fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}
/** 重新显示视图并重新布局 */
fun View?.refreshView() {
    this ?: return
    visibility = View.VISIBLE
    // A null receiver returns early. requestLayout asks for a new measure and layout pass after
    // the visibility change.
    requestLayout()
}
// 渐显动画
fun View.fadeIn(duration: Long) {
    val view = this
    // Alpha always starts from 0, whatever the current alpha is. The view is made visible before
    // the animation starts.
    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.VISIBLE
            }
        })
        view.alpha = 0f
        view.visibility = View.VISIBLE
        start()
    }
}

// 渐隐动画（最终隐藏视图）
fun View.fadeOut(duration: Long) {
    val view = this
    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // onAnimationEnd also runs after a cancel, so a cancelled fade still leaves the
                // view GONE. Resetting alpha to 1 lets a later show() display it fully opaque.
                view.visibility = View.GONE
                view.alpha = 1f // 重置透明度
            }
        })
        start()
    }
}

// 渐隐动画（最终设置为 INVISIBLE）
fun View.fadeOutInvisible(duration: Long) {
    val view = this
    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Uses the same end handling as fadeOut, but INVISIBLE keeps the view's space in
                // the layout.
                view.visibility = View.INVISIBLE
                view.alpha = 1f // 重置透明度
            }
        })
        start()
    }
}
// 执行 ValueAnimator 动画，并在开始/结束时回调
fun TextView.runAnimator(animator: ValueAnimator, onStart: (() -> Unit)?, onEnd: (() -> Unit)?) {
    // onStart runs synchronously, before the listener is added and before the animator starts.
    onStart?.invoke()
    // The listener stays on the animator. Passing the same animator here again adds another
    // listener, so each earlier onEnd runs as well.
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        // A cancel is followed by onAnimationEnd, so onEnd still runs after a cancel.
        override fun onAnimationCancel(animation: Animator) {}
    })
    animator.start()
}
// 点击事件
fun <T : View> T.click(block: (T) -> Unit) {
    // The cast holds because the listener is set on this view, so the clicked view passed in is
    // the receiver itself.
    setOnClickListener { block(it as T) }
}
fun View.setLongClick(action: View.() -> Boolean) {
    // The action's result goes back to the platform; true marks the long press as handled.
    setOnLongClickListener { view ->
        view.action()
    }
}

// 1. 基础节流防抖方法 (核心实现)
fun View.setThrottledClick(
    interval: Long = 500L, // 默认500ms间隔
    block: (view: View) -> Unit
) {
    // All throttled variants share one tag. Setting a different throttled helper on this view
    // replaces the listener but keeps the last fire time.
    setOnClickListener(throttledClickListener(interval, block))
}

// 防抖点击：间隔内只响应第一次（同 setThrottledClick）
fun View.setDebouncedClick(
    interval: Long = 500L,
    block: (view: View) -> Unit
) {
    // Same behaviour and tag as setThrottledClick; only the name differs.
    setThrottledClick(interval, block)
}

// 节流点击：间隔内只响应第一次（同 setThrottledClick）
fun View.throttleFirstClick(
    interval: Long = 500L,
    block: (view: View) -> Unit
) {
    setThrottledClick(interval, block)
}

// 节流点击并播放点击音效
fun View.setThrottledClickWithSound(
    soundResId: Int = Sounds.click,
    interval: Long = 500L,
    block: (view: View) -> Unit
) {
    setOnClickListener(throttledClickListener(interval) { view ->
        SoundPlayer.play(soundResId)
        block(view)
    })
}

// 防重复点击：首次点击即触发，interval 内的重复点击被忽略，上次触发时间保存在 View 的 tag 中
fun View.setDoubleClick(
    interval: Long = 500L,
    onDoubleClick: (view: View) -> Unit
) {
    // Uses wall-clock time and its own tag, unlike throttledClickListener's uptime and tag, so the
    // two timers never interact.
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // With no tag the view was never clicked, so the first click fires.
        val lastClickTime = view.getTag(Ids.doubleClickTag) as? Long
        // The time is stored only when the click fires. With interval 500, clicks at 0, 300 and
        // 600 fire at 0 and 600.
        if (lastClickTime == null || currentTime - lastClickTime >= interval) {
            view.setTag(Ids.doubleClickTag, currentTime)
            onDoubleClick(view)
        }
    }
}

// 节流点击监听：上次触发时间保存在 View 的 tag 中
fun throttledClickListener(interval: Long, block: (view: View) -> Unit): View.OnClickListener {
    return View.OnClickListener { view ->
        val currentTime = SystemClock.uptimeMillis()
        val lastClickTime = view.getTag(Ids.throttleClickTag) as? Long
        // With no tag, the last time counts as 0, so the first click fires once uptime exceeds
        // interval. The comparison is strict: with interval 500, clicks at 10000, 10500 and 10501
        // fire at 10000 and 10501.
        if (currentTime - (lastClickTime ?: 0L) > interval) {
            // The time is written before block runs, so a block that throws still starts the
            // interval.
            view.setTag(Ids.throttleClickTag, currentTime)
            block(view)
        }
    }
}

private fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val windowToken = windowToken

        // isActive(this) is true only when this view is the input method's current target, so a
        // keyboard opened for another view is left alone.
        if (imm != null && windowToken != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    } catch (e: Exception) {
        // Any failure is logged and swallowed, so callers never see an exception.
        Log.w("KeyboardUtils", "Error hiding keyboard: ${e.message}")
    }
}

/**
 * 延迟获取焦点并显示键盘
 * @param delayMillis 延迟时间（毫秒）
 * @param moveCursorToEnd 是否将光标移至末尾（默认 true）
 */
fun EditText?.requestFocusDelayed(delayMillis: Long = 100, moveCursorToEnd: Boolean = true) {
    val editText = this ?: return
    // The block runs after delayMillis through the view's message queue, not during this call.
    editText.postDelayed({
        editText.requestFocus()
        AndroidUtils.focusAndShowKeyboard(editText)
        if (moveCursorToEnd) {
            // A selection at text length puts the cursor after the last character; for "abc" it is
            // 3.
            editText.setSelection(editText.text.length) // 光标移至末尾
        }
    }, delayMillis)
}

/**
 * 延迟清除焦点并隐藏键盘
 * @param delayMillis 延迟时间（毫秒）
 */
fun EditText?.clearFocusDelayed(delayMillis: Long = 0) {
    val editText = this ?: return
    // With the default delay of 0, the work still waits for a later turn of the view's message
    // queue.
    editText.postDelayed({
        editText.clearFocus()
        AndroidUtils.hideKeyboard(editText)
    }, delayMillis)
}

/**
 * 延迟安全地隐藏键盘：
 * - 仅当 `EditText` 已附加到窗口且可见时才执行
 * - 先隐藏键盘
 * - 然后如果已有焦点，清除焦点
 */
fun EditText?.hideKeyboardDelayed(delayMillis: Long = 0) {
    val editText = this ?: return
    editText.postDelayed({
        try {
            // These conditions are checked when the runnable runs, not when it is posted, so a
            // view detached or hidden in between is skipped.
            if (editText.isAttachedToWindow && editText.visibility == View.VISIBLE) {
                editText.hideKeyboard()
                if (editText.hasFocus()) {
                    editText.clearFocus()
                }
            }
        } catch (e: Exception) {
            Log.w("KeyboardUtils", "Failed to hide keyboard safely: ${e.message}")
        }
    }, delayMillis)
}

/**
 * 设置光标 Drawable（API 29 以下通过反射设置）
 */
fun EditText?.setCursorDrawable(drawable: Drawable?) {
    this?: return
    // API 29 (Q) and up has a public setter; older versions go through reflection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setTextCursorDrawable(drawable)
    } else {
        runCatching {
            // Reads TextView's private mEditor field, then sets that editor's mCursorDrawable to a
            // two-element array holding the same drawable twice.
            TextView::class.java
                .getDeclaredField("mEditor")
                .apply { isAccessible = true }
                .get(this).let { editor ->

                    editor.javaClass.getDeclaredField("mCursorDrawable")
                        .apply { isAccessible = true }
                        .set(editor, arrayOf(drawable, drawable))
                }
        }.onFailure {
            // Reflection failures, such as a missing field, are printed and ignored, which leaves
            // the old cursor in place.
            it.printStackTrace()
        }
    }
}
/**
 * 扩展函数：直接对 ImageView 设置颜色资源
 * 需要 Android 6.0 (API 23) 及以上版本
 */
fun ImageView?.tintWithColorRes(@ColorRes resId: Int?): ImageView? {
    // Resolves the resource to a color and delegates to setTint. A null receiver or a null resId
    // passes null through, which clears the tint.
    return setTint(resId?.let { this?.context?.getColor(it) })
}

/**
 * 扩展函数：设置颜色值
 */
fun ImageView?.setTint(@ColorInt color: Int?): ImageView? {
    return this?.apply {
        // A null color sets imageTintList to null, removing any tint. Otherwise one color applies
        // to every state.
        imageTintList = color?.let { color }?.let { ColorStateList.valueOf(it) }
    }
}

/** Inflates layoutId with the fragment's inflater; the view is not attached to root. */
fun Fragment.inflateLayout(layoutId: Int, root: ViewGroup?): View {
    return layoutInflater.inflate(layoutId, root, false)
}
