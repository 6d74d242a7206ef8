/*
 * Passes the stored flag to setBarsVisible each time it is invoked.
 */
package com.dalrarix.main.ui.activity

class SetStateCoroutine(private val activity: MetaPdfActivity, private val state: Boolean) {
    operator fun invoke() {
        activity.setBarsVisible(state)
    }
}
