package com.dalrarix.framework.ext

import android.view.View

// The function forms of View?.show/hide/setVisible. They live in their own file: beside the extensions, in one
// file class, they would have the same JVM signatures.

/** 显示视图（函数形式，同 View?.show） */
fun show(view: View?) = view.show()
/** 隐藏视图（函数形式，同 View?.hide） */
fun hide(view: View?) = view.hide()

fun setVisible(view: View?, isVisible: Boolean) = view.setVisible(isVisible)

/** 节流点击（函数形式，同 View.setThrottledClick，默认间隔） */
fun setThrottledClick(view: View?, block: (view: View) -> Unit) {
    view?.setThrottledClick(block = block)
}
