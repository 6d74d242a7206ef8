/*
 * Shows a bottom sheet that sends the given text to translatePdfContent and, on success, hides the
 * loader and shows the translation. On failure it shows the server message, or a fallback message
 * when that is empty, waits two seconds and dismisses, allowing state loss. With empty text no
 * request is made.
 */
package com.dalrarix.main.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.DialogTranslationBinding
import com.dalrarix.network.params.TranslateReq
import app.session.SessionManager
import app.lifecycle.ScreenUtils
import toast.ToastUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 翻译弹框
 */
class TranslationDialog(
    private val text: String = ""
) : BaseSheetDialogFragment<DialogTranslationBinding>() {

    /**
     * Portrait uses screen width and landscape uses screen height, multiplied by 3 and then
     * integer-divided by 7; for example, 1080 gives 462. The value is fixed when the dialog is
     * created.
     */
    private val dialogHeight: Int =
        (if (!ScreenUtils.isLandscape()) ScreenUtils.getScreenWidth() else ScreenUtils.getScreenHeight()) * 3/7

    override fun getHeight() = dialogHeight

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (text.isNotEmpty()) {
            translateText()
        }
    }

    /**
     * Runs in lifecycleScope, so the request and the two-second delay stop when the fragment's
     * lifecycle ends.
     */
    fun translateText(): Job = lifecycleScope.launch {
        val response = SessionManager.apiService.translatePdfContent(TranslateReq(text))
        if (response.isSuc()) {
            binding.apply {
                slLoading.hide()
                tvTranslation.text = response.data?.translate
                tvTranslation.show()
            }
        } else {
            val errMsg = response.errMsg
            ToastUtils.show(errMsg.ifEmpty { "翻译失败，请稍后再试" })
            delay(2000)
            dismissAllowingStateLoss()
        }
    }
}
