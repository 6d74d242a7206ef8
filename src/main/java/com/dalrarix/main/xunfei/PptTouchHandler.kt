/*
 * Turns a press and hold on a view into voice input. On a press it opens either a floating
 * question panel or a side input panel, chosen by dialogMode, then forwards the press and each
 * following move, release or cancel event to that panel, which reports results through
 * onPptChanged. The touching flag ties the later events to an accepted press. In side panel mode a
 * press also cancels playback, and a release calls togglePlayback if voice was available when the
 * press began.
 */
package com.dalrarix.main.xunfei

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ui.dialog.PptAskQuestionDialog
import com.dalrarix.main.ui.dialog.VoiceStreamInputDialog
import com.dalrarix.main.utils.VibrationHelper

internal class PptTouchHandler(
    private val dialogMode: Boolean = false,
    private val fragmentManager: FragmentManager,
    private val onTap: (() -> Unit)? = null,
    private val onPptChanged: ((changed: Boolean, initSuc: Boolean, outline: String) -> Unit)? = null,
) {
    /** For callers that only want the recognised text: a cancelled panel or an empty text delivers nothing. */
    constructor(dialogMode: Boolean, fragmentManager: FragmentManager, onTap: (() -> Unit)?, onText: (String) -> Unit) :
        this(dialogMode, fragmentManager, onTap, { cancel: Boolean, _: Boolean, text: String -> if (!cancel && text.isNotEmpty()) onText(text) })

    /**
     * True from an accepted press until release or cancel. Move and release events that arrive
     * while it is false are consumed but not forwarded.
     */
    private var touching = false
    private var lastClickTime = 0L
    private var sidePanel: VoiceStreamInputDialog? = null
    private var floatPanel: PptAskQuestionDialog? = null

    /**
     * Read again at each press, before the debounce check, and consulted on release in side panel
     * mode.
     */
    private var wasPlaying: Boolean = false

    init {
        wasPlaying = currentViewModel()?.isVoiceAvailable ?: false
    }

    fun currentViewModel(): PptViewModel? {
        // An empty selected area means there is nothing to look up. Otherwise the area string is
        // the key into the activity-scoped store.
        if (PptUtils.selectedArea.isEmpty()) return null
        return AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                wasPlaying = currentViewModel()?.isVoiceAvailable ?: false
                // Ignore taps that follow the previous one too closely
                if (System.currentTimeMillis() - lastClickTime < 500) return false
                onTap?.invoke()
                lastClickTime = System.currentTimeMillis()

                touching = true
                if (dialogMode) {
                    floatPanel = PptAskQuestionDialog.show(fragmentManager,onPptChanged)
                    VibrationHelper.vibratePattern()
                    // The press is passed as a copy made by MotionEvent.obtain, because the
                    // framework reuses the original after dispatch. Later events are passed as
                    // they are.
                    floatPanel?.forwardTouchEvent(MotionEvent.obtain(event))
                }else {
                    // Playback is cancelled before the side panel opens. wasPlaying was captured
                    // above, before this call, so it still reflects the state at the moment of the
                    // press.
                    currentViewModel()?.cancelPlayback()
                    sidePanel = VoiceStreamInputDialog.show(fragmentManager,onPptChanged)
                    VibrationHelper.vibratePattern()
                    sidePanel?.forwardTouchEvent(MotionEvent.obtain(event))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if(!touching) return true
                if (dialogMode) {
                    floatPanel?.forwardTouchEvent(event)
                }else {
                    sidePanel?.forwardTouchEvent(event)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if(!touching) return true
                if (dialogMode) {
                    floatPanel?.forwardTouchEvent(event)
                }else {
                    if (wasPlaying) {
                        currentViewModel()?.togglePlayback()
                    }
                    sidePanel?.forwardTouchEvent(event)
                }
                touching = false
            }
        }
        // Other actions are consumed without being forwarded.
        return true
    }
}
