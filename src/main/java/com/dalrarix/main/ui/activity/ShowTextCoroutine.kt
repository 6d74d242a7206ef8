/*
 * Hands the held text to the activity's showText on each invoke.
 */
package com.dalrarix.main.ui.activity

class ShowTextCoroutine(private val activity: MetaPdfActivity, private val text: String) {
    operator fun invoke() {
        activity.showText(text)
    }
}
