/*
 * Hides the close row of the image options window when clicked, and can be passed wherever a
 * (View) -> Unit click callback is expected.
 */
package com.dalrarix.main.ui.floating

import android.view.View
import com.dalrarix.framework.ext.hide
import com.dalrarix.main.databinding.LayoutImageOptionsWindowBinding

// 点击时隐藏关闭按钮
class CloseClickHandler(
    private val binding: LayoutImageOptionsWindowBinding
)  : (View) -> Unit {

    /**
     * 当关闭操作被触发时执行，隐藏关闭按钮。
     * @param view 触发事件的视图。
     */
    fun onCloseClicked(view: View) {
        binding.llClose.hide()
    }

    /**
     * Lets an instance be used directly as a click lambda by delegating to onCloseClicked.
     */
    override fun invoke(view: View) {
        onCloseClicked(view)
    }

}
