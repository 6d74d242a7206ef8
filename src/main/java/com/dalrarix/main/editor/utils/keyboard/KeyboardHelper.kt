/*
 * Turns window inset animations into keyboard events on the EventBus. attachKeyboardListener
 * installs a KeyboardInsetsCallback on the decor view. Its listener keeps the current state and
 * the last offsets, and publishes a KeyboardEventValue on topic "HeightChange" at every stage. The
 * prepare stage chooses WillOpen or WillClose from the last vertical offset, and the later stages
 * map that choice to Opening/Closing and then Opened/Closed. subscribeKeyboardEvents delivers
 * those values to a callback and returns a function that removes the subscription.
 */
package com.dalrarix.main.editor.utils.keyboard

import androidx.core.view.ViewCompat
import com.dalrarix.main.editor.EditorActivity
import com.dalrarix.main.editor.utils.EventBus
import kotlin.math.abs

fun EditorActivity.attachKeyboardListener() {
    ViewCompat.setWindowInsetsAnimationCallback(
        window.decorView,
        KeyboardInsetsCallback(
            object : KeyboardListener {
                // state and the last offsets persist across animations, and the prepare step reads
                // the lastOffsetY left behind by the previous animation.
                var state = KeyboardState.WillOpen
                var lastOffsetX = 0
                var lastOffsetY = 0

                override fun onKeyboardPrepare() {
                    // Example: if the previous animation ended at offsetY -852, abs gives 852 > 0,
                    // so this animation counts as closing; at 0 it counts as opening.
                    state = if (abs(lastOffsetY) > 0) {
                        // 键盘已打开,则键盘将要关闭
                        KeyboardState.WillClose
                    } else { // 键盘未打开,则键盘将要打开
                        KeyboardState.WillOpen
                    }
                    EventBus.publish(
                        "HeightChange", KeyboardEventValue(
                            animDoing = true,
                            offsetX = 0,
                            offsetY = 0,
                            type = state
                        )
                    )
                }

                // height is not used, and the offsets stay 0 until the first progress callback
                // records real values.
                override fun onKeyboardStart(height: Int) {
                    EventBus.publish(
                        "HeightChange", KeyboardEventValue(
                            animDoing = true,
                            offsetX = 0,
                            offsetY = 0,
                            type = if (KeyboardState.WillOpen == state) {
                                KeyboardState.Opening
                            } else {
                                KeyboardState.Closing
                            }
                        )
                    )
                }

                // Reports the offsets last recorded by onKeyboardHeightChange, so the final event
                // carries the position the animation reached.
                override fun onKeyboardEnd() {
                    EventBus.publish(
                        "HeightChange", KeyboardEventValue(
                            animDoing = false,
                            offsetX = lastOffsetX,
                            offsetY = lastOffsetY,
                            type = if (KeyboardState.WillOpen == state) {
                                KeyboardState.Opened
                            } else {
                                KeyboardState.Closed
                            }
                        )
                    )
                }

                override fun onKeyboardHeightChange(offsetX: Int, offsetY: Int) {
                    // Stored so that onKeyboardEnd and the next onKeyboardPrepare can see the
                    // final position.
                    lastOffsetX = offsetX
                    lastOffsetY = offsetY
                    EventBus.publish(
                        "HeightChange", KeyboardEventValue(
                            animDoing = true,
                            offsetX = offsetX,
                            offsetY = offsetY,
                            type = if (KeyboardState.WillOpen == state) {
                                KeyboardState.Opening
                            } else {
                                KeyboardState.Closing
                            }
                        )
                    )
                }
            }
        )
    )
}

fun subscribeKeyboardEvents(
    cb: (KeyboardEventValue, unSubscribe: () -> Unit) -> Unit
): () -> Unit {
    // Declared before unSubscribe so that closure can capture it. The same lambda instance is
    // later passed to both subscribe and unsubscribe.
    var subscriber: ((Any) -> Unit)? = null
    val unSubscribe: () -> Unit = {
        subscriber?.let {
            EventBus.unsubscribe("HeightChange", it)
        }
    }
    subscriber = { topic ->
        (topic as? KeyboardEventValue)?.let {
            // cb receives unSubscribe so it can stop listening from inside the callback.
            cb(it, unSubscribe)
        }
    }
    EventBus.subscribe("HeightChange", subscriber)
    return unSubscribe
}
