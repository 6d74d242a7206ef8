/*
 * Mirrors keyboard events into LiveData. observeKeyboard subscribes, and each event sets
 * visibility to whether the keyboard is fully opened and records the vertical offset. onCleared
 * removes the subscription.
 */
package com.dalrarix.main.editor.vmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.dalrarix.main.editor.utils.keyboard.subscribeKeyboardEvents

class KeyboardViewModel: ViewModel() {


    /**
     * 监听软键盘是否弹起
     */
    private val keyboardVisibleState = MutableLiveData(false)

    /**
     * 监听Y轴方向偏移量
     */
    private val keyboardOffsetState = MutableLiveData(0)

    /**
     * 获取软键盘弹起状态
     */
    val keyboardVisible: MutableLiveData<Boolean>
        get() = keyboardVisibleState

    private var unsubscribeKeyboard: (() -> Unit)? = null

    /**
     * Each call replaces the previous subscriber; the unsubscribe function is kept until cleared.
     */
    fun observeKeyboard(){
        unsubscribeKeyboard?.invoke()
        // Visibility is true only for the Opened state, so it turns false as soon as any later
        // animation stage is published.
        val unsubscribe = subscribeKeyboardEvents { keyboardEventValue, _ ->

            keyboardVisibleState.setValue(keyboardEventValue.isOpened)

            // Per KeyboardInsetsCallback, offsetY is negative while the keyboard is raised.
            keyboardOffsetState.setValue(keyboardEventValue.offsetY)
        }
        unsubscribeKeyboard = { unsubscribe() }
    }

    override fun onCleared() {
        unsubscribeKeyboard?.invoke()
        unsubscribeKeyboard = null
        super.onCleared()
    }
}
