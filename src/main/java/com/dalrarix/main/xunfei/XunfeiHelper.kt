package com.dalrarix.main.xunfei

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dalrarix.main.ui.dialog.VoiceStreamInputDialog
import com.dalrarix.main.utils.VibrationHelper

/**
 * Press-and-hold voice input for a text field: pressing opens the streaming speech panel (VoiceStreamInputDialog),
 * the touch is handed on to it, and the recognised text arrives at handler as a Message whose obj is the String
 * (nothing is sent when the user slid to cancel). dialogMode is the PPT's floating panel, which PptTouchHandler
 * serves; input fields use the side panel.
 */
class XunfeiHelper(
    private val dialogMode: Boolean,
    private val fragmentManager: FragmentManager,
    private val handler: Handler,
) {
    private var panel: VoiceStreamInputDialog? = null

    fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                panel = VoiceStreamInputDialog.show(fragmentManager) { cancelled, _, text ->
                    if (!cancelled) handler.sendMessage(handler.obtainMessage(0, text))
                }
                VibrationHelper.vibratePattern()
                panel?.forwardTouchEvent(MotionEvent.obtain(event))
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> panel?.forwardTouchEvent(event)
        }
        return true
    }
}
