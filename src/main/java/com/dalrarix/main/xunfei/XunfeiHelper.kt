package com.dalrarix.main.xunfei

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * Press-and-hold voice input for a text field, as PptTouchHandler gives it to the other input fields: the
 * recognised text arrives at handler as a Message whose obj is the String (nothing is sent when the user slid to
 * cancel).
 */
class XunfeiHelper(
    dialogMode: Boolean,
    fragmentManager: FragmentManager,
    private val handler: Handler,
) {
    private val touchHandler = PptTouchHandler(dialogMode, fragmentManager, null) { text: String ->
        handler.sendMessage(handler.obtainMessage(0, text))
    }

    fun onTouch(view: View, event: MotionEvent): Boolean = touchHandler.onTouch(view, event)
}
