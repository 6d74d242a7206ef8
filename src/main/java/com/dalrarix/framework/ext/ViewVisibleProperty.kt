package com.dalrarix.framework.ext

import android.view.View

// A file of its own: its setter has the JVM signature of View?.setVisible (ViewExt.kt) and setVisible(view, Boolean)
// (ViewFunctions.kt).

/** 是否可见；设为 false 时隐藏（GONE） */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
