/*
 * Copies text to the clipboard when the copy button is clicked, then shows a success toast. The
 * checked radio button decides the text: the content view's text, the view model's selected tags,
 * or in every other case its console texts.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import app.res.StringRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.ActivityVoiceAnswerBinding
import toast.ToastUtils

class ShareClickHandler(
    private val binding:ActivityVoiceAnswerBinding,
    private val activity:VoiceAnswerActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        onCopyClick(it)
    }

    private fun onCopyClick(it: View) {
        when {
            binding.rbTimeOnline.isChecked -> {
                // 实时转录
                AndroidUtils.copyToClipboard(activity, binding.tvContent.text.toString())
                ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
            }
            binding.rbInterview.isChecked -> {
                // 面试助手
                val sb = StringBuilder()
                // Tags are joined with no separator, so the tags "a" and "b" are copied as "ab".
                activity.mViewModel.getSelectedTags().forEach { s ->
                    sb.append(s)
                }
                AndroidUtils.copyToClipboard(activity, sb.toString())
                ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
            }
            else -> {
                // This branch runs when neither of the two radio buttons is checked, including
                // when none is checked. Console texts are joined without separators as well.
                val sb = StringBuilder()
                activity.mViewModel.getConsoleTexts().forEach { s ->
                    sb.append(s)
                }
                AndroidUtils.copyToClipboard(activity, sb.toString())
                ToastUtils.show(AndroidUtils.getString(StringRes.copySuccess))
            }
        }
    }
}
