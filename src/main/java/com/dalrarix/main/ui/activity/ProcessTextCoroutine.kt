/*
 * Passes the held text to the activity's translateText when invoked.
 */
package com.dalrarix.main.ui.activity

class ProcessTextCoroutine(private val activity: MetaPdfActivity, private val text: String) {
    operator fun invoke() {
        activity.translateText(text)
    }

}
