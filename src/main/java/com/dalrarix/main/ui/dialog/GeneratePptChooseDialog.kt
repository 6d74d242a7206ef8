/*
 * Bottom sheet that lets the user pick text, file or search input and passes that choice to a
 * CopyDialog. Picking an option hides this sheet and sets generating, so the resume callback keeps
 * the sheet hidden while CopyDialog is open. CopyDialog's callback then either clears the flag and
 * reshows the sheet, or dismisses it for good.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.DialogGeneratePptChooseBinding
import app.lifecycle.ScreenUtils
import log.LogUtil

/**
 * @DESC 生成ppt，选择内容
 */
class GeneratePptChooseDialog(activity: FragmentActivity) :
    BaseDialogFragment.DialogBuilder<GeneratePptChooseDialog>(activity) {

    val binding = DialogGeneratePptChooseBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        binding.clUploadText.setThrottledClick {
            startGenerate(CopyDialog.UploadType.TEXT)
        }
        binding.clUploadFile.setThrottledClick {
            startGenerate(CopyDialog.UploadType.FILE)
        }
        binding.clUploadSearch.setThrottledClick {
            startGenerate(CopyDialog.UploadType.SEARCH)
        }
    }

    /**
     * This flag is set before CopyDialog opens and cleared only on a zero result, so the sheet
     * stays hidden across resumes until it is reshown.
     */
    var generating = false
    fun startGenerate(type: CopyDialog.UploadType) {
        // The sheet is hidden rather than dismissed so that the same instance can come back
        // through showAgain if CopyDialog reports nothing.
        hide()
        generating = true
        // 结果为 0 时重新显示本弹窗，否则关闭
        CopyDialog(activity, type) { wordsLen ->
            if (wordsLen == 0) {
                generating = false
                showAgain()
            } else {
                dismiss()
            }
        }.createAndShow()
    }

    override fun createFragment(): BaseDialogFragment {
        return super.createFragment().apply {
            // While a generation is in progress, every resume hides this dialog again.
            setResumeCallback {
                if (generating) {
                    hide()
                }
                LogUtil.debug("onResume: GeneratePptChooseDialog")
            }
        }
    }
}
