/*
 * Adapts the activity's switchTab into an (Int) -> Unit selection callback.
 */
package com.dalrarix.main.ui.activity

class IndexChangeHandler(
    private val activity: VoiceAnswerActivity

) : (Int) -> Unit {
    override fun invoke(selection: Int) {
        activity.switchTab(selection)
    }
}
