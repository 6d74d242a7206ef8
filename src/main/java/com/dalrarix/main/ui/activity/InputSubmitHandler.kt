/*
 * Handles a submitted input: a microphone result switches back to the keyboard panel and fills the
 * text box, while typed text starts a search.
 */
package com.dalrarix.main.ui.activity

// 输入提交处理
class InputSubmitHandler(val activity: ImageOptionsActivity) : (Boolean, Boolean, String) -> Unit {
    /**
     * Mic text is written into the box even when empty, whereas typed text must be non-empty to
     * launch a search.
     */
    fun onInputSubmit(type: Boolean, isMic: Boolean, text: String) {
        if (isMic) {
            // Simulates a tap on the keyboard icon before filling the box.
            activity.mBinding.ivKeyboard.performClick()
            activity.mBinding.etInput.setText(text)
        } else if (text.isNotEmpty()) {
            activity.launchSearch(input = text)
        }
    }

    override fun invoke(type: Boolean, isMic: Boolean, text: String) =
        onInputSubmit(type, isMic, text)
}
