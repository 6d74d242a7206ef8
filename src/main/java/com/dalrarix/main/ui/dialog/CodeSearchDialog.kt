/*
 * Shows one CodeItem in a bottom sheet. Its code is rendered as a Markdown code block in a web
 * view, and its result text sits below on a rounded, tinted background. The constructor sizes the
 * window and then calls bindContent, which relies on the binding and codeItem already being set.
 */
package com.dalrarix.main.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogSearchCodeBinding
import com.dalrarix.network.bean.CodeItem
import app.lifecycle.ScreenUtils
import shape.ShapeUtils

class CodeSearchDialog(
    activity: FragmentActivity,
    private val codeItem: CodeItem,
) : BaseDialogFragment.DialogBuilder<CodeSearchDialog>(activity) {

    private val binding: DialogSearchCodeBinding =
        DialogSearchCodeBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setWidth(-1)
        // The height is 65% of the screen height, truncated to whole pixels, so a 2000 px screen
        // gives 1300.
        setHeight((ScreenUtils.getScreenHeight() * 0.65f).toInt())
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        bindContent()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun bindContent() = binding.apply {
        ivClose.setThrottledClick {
            dismiss()
        }
        wvContent.apply {
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            // Triple-backtick fences turn the whole code into one fenced block, so "a = 1" loads
            // as three lines: a fence, a = 1, and a fence.
            loadMarkdown("```\n" + codeItem.code + "\n```")
        }
        tvResult.apply {
            background = ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.codeResultBackground), 10.dp())
            text = codeItem.code_result
        }
    }
}
